/*
 * Holds one sub-tile's title, text, image location, action, required KYC level and displayOrder,
 * all non-null.
 */
package com.zaldaVia.features.services.data.response

data class SubTile(
    val actionPageTitle:String,
    val actionType:String,
    val actionUrl:String,
    val displayOrder:Int,
    val displayText:String,
    val displayTitle:String,
    val imageBaseUrl:String,
    val imageName:String,
    val requiredKycLevel:String,
    val tileType:String
)
