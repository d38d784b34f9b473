/*
 * Carries an invoice file value and its extension, both defaulting to null rather than empty.
 */
package com.zaldaVia.features.order.api.response

data class OrderInvoiceResponse(
    val file: String? = null,
    val extension: String? = null
)
