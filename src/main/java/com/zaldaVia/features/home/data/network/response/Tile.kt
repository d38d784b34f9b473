/*
 * Holds a home tile's action target, display texts, tile type and required KYC level, all as
 * strings.
 */
package com.zaldaVia.features.home.data.network.response

data class Tile(
    val actionType: String,
    val actionUrl: String,
    val actionPageTitle:String,
    val requiredKycLevel: String,
    val displayTitle: String,
    val tileType: String,
    val displayText: String
)
