/*
 * Composable that draws the components object's top-up table with an empty entry list, so the
 * table's no-entries state can be viewed.
 */
package com.zaldaVia.features.ncmc.view

import androidx.compose.runtime.Composable

internal class EmptyWalletTopUpTablePreviewContent(
    private val components: TransitWalletScreenComponents
) {
    @Composable
    operator fun invoke() {
        components.WalletTopUpTableView(
            topUpEntries = listOf()
        )
    }
}
