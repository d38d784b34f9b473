package com.zaldaVia.features.dpsummary.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * The content of one lazy-list item, as the item classes of the credit line summary write it.
 */
typealias IndexedLazyContent = @Composable LazyItemScope.() -> Unit
