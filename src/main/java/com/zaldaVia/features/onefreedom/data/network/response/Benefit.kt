/*
 * Describes one benefit with text and image parts, nesting optional sub-benefits recursively.
 */
package com.zaldaVia.features.onefreedom.data.network.response

data class Benefit(
    val title: String,
    val description: String,
    val imageBaseUrl: String,
    val imageName: String,
    val subbenfits: List<Benefit>?
)
