/*
 * Wraps a FocusManager as an Offset callback that clears focus and ignores the offset itself.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset

class ClearFocusOnOffset(private val focusManager: FocusManager) : (Offset) -> Unit {
    override fun invoke(offset: Offset) = focusManager.clearFocus()
}
