/*
 * Request naming an order, product, quantity and remove flag; every field is required.
 */
package com.zaldaVia.features.order.api.request

data class RemoveQuotationProductRequest(
    val order_uuid: String,
    val product_id: Int,
    val quantity: Int,
    val remove: Boolean
)
