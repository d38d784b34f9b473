/*
 * Display data for one balance tile; its button is enabled unless set otherwise.
 */
package com.zaldaVia.features.dpsummary.ui.screens.common

data class BalanceTilesData(
    val amount: String,
    val title:String,
    val buttonText: String,
    val isWallet: Boolean,
    val isEnableButton: Boolean=true
)
