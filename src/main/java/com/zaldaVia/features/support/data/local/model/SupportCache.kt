/*
 * Builds lists of SupportTile: nine loading placeholders first, then one loaded entry for each
 * received Tile.
 */
package com.zaldaVia.features.support.data.local.model

import com.zaldaVia.features.support.data.network.response.Tile

internal class SupportCache {

    /**
     * Nine placeholders with a null tile keep the list filled while the data loads.
     */
    val items: ArrayList<SupportTile> = arrayListOf(
        SupportTile(isLoading = true, tile = null),
        SupportTile(isLoading = true, tile = null),
        SupportTile(isLoading = true, tile = null),
        SupportTile(isLoading = true, tile = null),
        SupportTile(isLoading = true, tile = null),
        SupportTile(isLoading = true, tile = null),
        SupportTile(isLoading = true, tile = null),
        SupportTile(isLoading = true, tile = null),
        SupportTile(isLoading = true, tile = null),
    )

    /**
     * Returns a new list and leaves items unchanged. An empty input gives an empty list.
     */
    fun onTileDataReceived(tiles: List<Tile>): List<SupportTile> {
        val tempList = tiles.map {
            SupportTile(isLoading = false, tile = it)
        }
        return tempList
    }
}
