/*
 * Wraps a single DocumentContent as the content of a response.
 */
package com.zaldaVia.features.dhaniplus.api.response

data class RequiredDocContent(
    val content: DocumentContent
)
