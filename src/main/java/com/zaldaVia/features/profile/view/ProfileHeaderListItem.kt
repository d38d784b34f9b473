/*
 * Wraps ProfileHeader in a LazyItemScope lambda so it can be added as one lazy list item.
 */
package com.zaldaVia.features.profile.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object ProfileHeaderListItem {
    val content: @Composable LazyItemScope.() -> Unit = {
        ProfileHeader()
    }
}
