/*
 * Focus listener for the date-of-birth field that opens a date picker, passing it a focus-clearing
 * helper and a date-change helper built on the screen state.
 */
package com.zaldaVia.features.dhaniplus.ui

import android.content.Context
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusState
import com.zaldaVia.features.dhaniplus.ui.state.PanDetailsState

internal class PanDetailsDobFocusAction(
    private val screenState: PanDetailsState,
    private val context: Context,
    private val focusManager: FocusManager,
) : (FocusState) -> Unit {
    override fun invoke(state: FocusState) {
        // Both must hold: losing focus, or a read-only field, leaves the picker closed.
        if (state.isFocused && !screenState.isDOBReadOnly.value)
            showDatePicker(
                context,
                DobFocusClear(focusManager),
                DobDateChange(screenState)
            )
    }
}
