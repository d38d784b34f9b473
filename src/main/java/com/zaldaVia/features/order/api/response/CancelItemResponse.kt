/*
 * Wraps one nullable message string that defaults to empty rather than null.
 */
package com.zaldaVia.features.order.api.response

data class CancelItemResponse(
    val message: String ? = ""
)
