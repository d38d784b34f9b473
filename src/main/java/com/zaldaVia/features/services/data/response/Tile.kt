/*
 * Holds one tile with SubTile's fields except displayOrder, adding reKycRequired; the titles,
 * displayText and reKycRequired may be null.
 */
package com.zaldaVia.features.services.data.response

data class Tile(
    val actionPageTitle:String?,
    val actionType:String,
    val actionUrl:String,
    val displayText:String?,
    val displayTitle:String?,
    val imageBaseUrl:String,
    val imageName:String,
    val requiredKycLevel:String,
    val tileType:String,
    val reKycRequired:Boolean?
)
