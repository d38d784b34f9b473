package com.zaldaVia.features.ncmc.view

import androidx.compose.runtime.Composable

internal class TransitWalletScreenComponentsPreviewExpandableView1_1(
    private val components: TransitWalletScreenComponents
) {
    /**
     * Renders the account details preview through the shared components.
     */
    @Composable
    operator fun invoke() {
        components.Preview_AccountDetailsView()
    }
}
