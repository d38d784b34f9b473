/*
 * Supplies a lazy-list item body that emits only a Spacer adding 15 dp of vertical space, shared
 * as spacerItem.
 */
package com.zaldaVia.features.card.mycard.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val ActionOnCardSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(15.dp))
}
