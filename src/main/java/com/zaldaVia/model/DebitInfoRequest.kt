/*
 * Mutable request whose transaction and service types default to null and whose amount defaults to
 * 0.0.
 */
package com.zaldaVia.model

data class DebitInfoRequest(
    var txnType: String? = null,
    var serviceType: String? = null,
    var txnAmount: Double?= 0.0
)
