/*
 * Shows MyCardTransitBalanceView with fixed sample values, an active wallet and a button handler
 * that does nothing, for preview rendering.
 */
package com.zaldaVia.features.card.mycard.view

import androidx.compose.runtime.Composable

internal val TransitBalancePreviewContent: @Composable () -> Unit = {
    MyCardTransitBalanceView(
        isTransitWalletActive = true,
        amount = "₹100.0",
        description = "This is transit balance",
        onButtonClicked = TransitBalancePreviewClick,
    )
}
