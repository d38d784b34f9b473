package com.zaldaVia.features.card.mycard.view

import androidx.compose.material.TabPosition
import androidx.compose.runtime.Composable

/**
 * Accepts the tab positions and draws nothing, so tabs show no indicator.
 */
internal val NoTabIndicator: @Composable (List<TabPosition>) -> Unit = {
}
