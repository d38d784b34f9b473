/*
 * A pointer-input handler that clears focus on each tap; detectTapGestures suspends, so it has to
 * run inside a pointer-input coroutine.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.detectTapToClearFocus(focusManager: FocusManager) {
    detectTapGestures(onTap = { focusManager.clearFocus() })
}
