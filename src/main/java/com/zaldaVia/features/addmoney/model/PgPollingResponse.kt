/*
 * Immutable polling result; every field is nullable, with defaults of 0.0 for numbers, empty
 * strings for text and null for placeOrderData.
 */
package com.zaldaVia.features.addmoney.model

import com.zaldaVia.features.checkout.api.response.PlaceOrderResponse

data class PgPollingResponse(
    val amount: Double? = 0.0,
    val balance: Double? = 0.0,
    val message: String? = "",
    val status: String? = "",
    val subMessage: String? = "",
    val txnNum: String? = "",
    val placeOrderData: PlaceOrderResponse? = null,
    val launchFrom: String? = ""
)
