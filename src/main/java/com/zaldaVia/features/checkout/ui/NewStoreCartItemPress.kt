/*
 * Handles a press on a checkout store cart item by dismissing the store discovery tooltip.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.ui.geometry.Offset
import com.zaldaVia.features.store.ui.discovery.dismissTooltip

/** Dismisses the store tooltip on press. */
suspend fun PressGestureScope.newStoreCartItemPress(offset: Offset) {
    // Neither the offset nor the press scope is used, so every press position dismisses it.
    dismissTooltip()
}
