/*
 * Composable callable that adds nothing of its own and only renders the components object's
 * Preview_AccountDetailsView.
 */
package com.zaldaVia.features.ncmc.view

import androidx.compose.runtime.Composable

internal class AccountDetailsPreviewContent(
    private val components: TransitWalletScreenComponents
) {
    @Composable
    operator fun invoke() {
        components.Preview_AccountDetailsView()
    }
}
