/*
 * Lazy-list item that emits a Spacer; Modifier.size sets width and height alike, so it takes 30 dp
 * on both axes.
 */
package com.zaldaVia.features.card.mycard.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val MyRaltevoCardSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.size(30.dp))
}
