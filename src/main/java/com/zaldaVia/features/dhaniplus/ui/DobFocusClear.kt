/*
 * Callback that clears the focus manager's current focus each time it runs.
 */
package com.zaldaVia.features.dhaniplus.ui

import androidx.compose.ui.focus.FocusManager

internal class DobFocusClear(
    private val focusManager: FocusManager
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
    }
}
