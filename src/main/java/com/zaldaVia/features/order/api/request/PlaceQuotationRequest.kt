/*
 * Request body holding one address id, which defaults to zero when omitted.
 */
package com.zaldaVia.features.order.api.request

data class PlaceQuotationRequest(
    val address_id: Long = 0
)
