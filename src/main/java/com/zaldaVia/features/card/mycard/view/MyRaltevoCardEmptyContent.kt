package com.zaldaVia.features.card.mycard.view

import androidx.compose.runtime.Composable

/**
 * A composable with an empty body; invoking it emits nothing.
 */
internal val MyRaltevoCardEmptyContent: @Composable () -> Unit = {
}
