/*
 * Bundles Document entries, display text and a minimum address length that defaults to 20.
 */
package com.zaldaVia.features.dhaniplus.api.response

data class DocumentContent(
    val documents: List<Document>,
    val displayText: String,
    val addressCharacterMinLimit: Int = 20
)
