/*
 * A pointer-input helper that keeps listening for taps while its input block runs and clears focus
 * on each tap.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.clearFocusOnTap(focusManager: FocusManager) {
    detectTapGestures(onTap = TapClearFocusHandler(focusManager))
}
