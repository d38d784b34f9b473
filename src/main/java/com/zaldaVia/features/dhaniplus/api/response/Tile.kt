/*
 * Holds one icon string and one text string as an immutable pair.
 */
package com.zaldaVia.features.dhaniplus.api.response

data class Tile(
    val icon: String,
    val text: String
)
