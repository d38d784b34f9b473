/*
 * Holds screen text, image fields and three Tile entries for zero interest, cashback and free
 * delivery.
 */
package com.zaldaVia.features.dhaniplus.api.response

data class NoSubscriptionFee(
    val baseImageUrl: String,
    val headerImage: String,
    val title: String,
    val creditLimitText: String,
    val zeroInterestTile: Tile,
    val cashBackTile: Tile,
    val freeDeliveryTile: Tile,
    val note: String
)
