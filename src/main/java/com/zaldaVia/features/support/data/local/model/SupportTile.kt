/*
 * Pairs a loading flag with a Tile that stays null in loading placeholders.
 */
package com.zaldaVia.features.support.data.local.model

import com.zaldaVia.features.support.data.network.response.Tile

data class SupportTile(
    val isLoading: Boolean,
    val tile: Tile?
)
