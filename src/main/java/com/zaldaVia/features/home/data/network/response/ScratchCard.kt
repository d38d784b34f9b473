/*
 * Holds a scratch card's display flag, image location and redeem link target.
 */
package com.zaldaVia.features.home.data.network.response

data class ScratchCard(
    val show: Boolean,
    val imageBaseUrl: String,
    val imageName: String,
    val actionPageTitle: String,
    val actionUrl: String
)
