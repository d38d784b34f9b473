/*
 * Holds an action, mpin and txnCode; isBlockUpiUser defaults to false.
 */
package com.zaldaVia.features.transfermoney.model

data class CollectActionRequest(
    val action: String,
    val mpin: String,
    val txnCode: String,
    val isBlockUpiUser: Boolean = false,
)
