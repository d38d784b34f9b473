/*
 * Pairs a tile title with its click callback, and holds wallet type string constants.
 */
package com.zaldaVia.features.kyc.view

data class CommonCoinAndBalanceTileAction(
    val title: String,
    val action: () -> Unit
) {
    companion object {
        const val WALLET_TYPE_CASH = "cash"
        const val WALLET_TYPE_RALTEVO_POINTS = "dhanipoints"
    }
}
