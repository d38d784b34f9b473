/*
 * Holds an integer amount; txnMpin implements MPinRequest and defaults to null.
 */
package com.zaldaVia.features.onefreedomcard.model

import com.zaldaVia.model.MPinRequest

data class PayNowRequest(
    val amount: Int,
    override val txnMpin: String? = null
) : MPinRequest
