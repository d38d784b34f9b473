/*
 * Polling response that carries the place-order result, null when absent.
 */
package com.zaldaVia.features.checkout.api.response

data class StorePgPollingResponse(
    val placeOrderData : PlaceOrderResponse? = null
    )
