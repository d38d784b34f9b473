/*
 * Carries a return request's id and status, both nullable with defaults.
 */
package com.zaldaVia.features.order.api.response

data class ReturnOrderItemResponse(
    val returnRequestId: Int? = 0,
    val status: String? = ""
)
