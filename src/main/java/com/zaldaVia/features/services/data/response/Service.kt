/*
 * Pairs catageryType and display text with optional Tile and SubTile lists.
 */
package com.zaldaVia.features.services.data.response

data class Service(
    val catageryType: String,
    val displayText: String,
    val tiles: List<Tile>?,
    val subTiles: List<SubTile>?
)
