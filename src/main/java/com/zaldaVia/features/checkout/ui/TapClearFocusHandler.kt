/*
 * A tap callback that clears focus through the given FocusManager and ignores where the tap
 * landed.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset

internal class TapClearFocusHandler(private val focusManager: FocusManager) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        focusManager.clearFocus()
    }
}
