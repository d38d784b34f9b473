/*
 * Response with display text and a list of transfer-money tiles, each of which can be mapped to
 * the shared Tile type.
 */
package com.zaldaVia.features.transfermoney.model

import com.zaldaVia.features.services.data.response.Tile

/**
 * tiles defaults to an empty list when it is not passed, while displayText has no default.
 */
data class TransferMoneyTilesResponse(val displayText: String?, val tiles: List<TransferMoneyTile> = emptyList()){
    data class TransferMoneyTile(
        val actionType: String?, val actionUrl: String?,
        val actionPageTitle: String?,
        val requiredKycLevel: String?, val displayTitle: String?,
        val tileType: String?, val displayText: String?,
        val imageBaseUrl: String?, val imageName: String?, val displayOrder: Int?
    ) {
        /**
         * Each null string becomes an empty string so Tile gets non-null values, displayOrder is
         * dropped, and the final positional argument is always false.
         */
        fun toClickable() = Tile(
            actionPageTitle = this.actionPageTitle.orEmpty(),
            actionType = this.actionType.orEmpty(),
            actionUrl = this.actionUrl.orEmpty(),
            displayText = this.displayText.orEmpty(),
            displayTitle = this.displayTitle.orEmpty(),
            imageBaseUrl = this.imageBaseUrl.orEmpty(),
            imageName = this.imageName.orEmpty(),
            requiredKycLevel = this.requiredKycLevel.orEmpty(),
            tileType = this.tileType.orEmpty(),
            false
        )
    }
}
