/*
 * Supplies a 16dp vertical gap as a lazy-list item.
 */
package com.zaldaVia.features.transfermoney.view.transfertobank.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The LazyItemScope receiver means it can only be called inside a lazy-list item block. The top
 * padding is the only thing that gives the Spacer height.
 */
val enterAmountToTransferItemSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier = Modifier.padding(top = 16.dp),
    )
}
