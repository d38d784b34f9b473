/*
 * Composable that delegates entirely to the components object's Preview_WalletTopUpTableView and
 * has no state or parameters of its own.
 */
package com.zaldaVia.features.ncmc.view

import androidx.compose.runtime.Composable

internal class WalletTopUpTablePreviewContent(
    private val components: TransitWalletScreenComponents
) {
    @Composable
    operator fun invoke() {
        components.Preview_WalletTopUpTableView()
    }
}
