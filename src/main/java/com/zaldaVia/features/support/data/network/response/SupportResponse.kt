/*
 * Support payload holding a cache lifetime and the tiles to show.
 */
package com.zaldaVia.features.support.data.network.response

data class SupportResponse(
    val cacheTTLinMilliSeconds: Int,
    val tiles: List<Tile>
)
