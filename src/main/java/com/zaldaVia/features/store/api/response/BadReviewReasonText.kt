/*
 * Pairs a numeric id with its reason text, both nullable and defaulting to 0 and empty.
 */
package com.zaldaVia.features.store.api.response

data class BadReviewReasonText(
    val id: Int? = 0,
    val text: String? = ""
)
