/*
 * A lazy-list item that adds a 16dp vertical gap.
 */
package com.zaldaVia.features.transfermoney.view.transfertobank.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * With no size of its own, the Spacer measures 16dp tall and zero wide from the top padding alone.
 */
val bankProcessingFeeDetailsItemSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.padding(top = 16.dp))
}
