/*
 * Wraps ProfileFooter in a LazyItemScope lambda so it can be added as one lazy list item.
 */
package com.zaldaVia.features.profile.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object ProfileFooterListItem {
    val content: @Composable LazyItemScope.() -> Unit = {
        ProfileFooter()
    }
}
