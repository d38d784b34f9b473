/*
 * Renders the current sticky header message from screen state inside an animated visibility scope.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

@Composable
fun AnimatedVisibilityScope.HeaderMessageContent(screenState: StoreCartScreenState) {
    DisplayHeaderMessage(screenState.headerStickyMessage.value)
}
