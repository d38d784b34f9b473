/*
 * Holds one support tile's titles, its tile type, and its action type and URL, all as non-null
 * strings.
 */
package com.zaldaVia.features.support.data.network.response

data class Tile(
    val actionType: String,
    val actionUrl: String,
    val displayTitle: String,
    val headerTitle: String,
    val tileType: String
)
