/*
 * Opens a date picker when a field gains focus. It hands the picker a focus-clearing action and a
 * handler that writes the chosen date into the shared screen state.
 */
package com.zaldaVia.features.kyc.minkyc.view

import android.content.Context
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusState
import com.zaldaVia.features.dhaniplus.ui.showDatePicker
import com.zaldaVia.features.kyc.minkyc.state.PrePaidWalletKycState

class DatePickerFocusHandler(
    private val context: Context,
    private val focusManager: FocusManager,
    private val screenState: PrePaidWalletKycState,
) : Function1<FocusState, Unit> {

    //****************************************
    // MEMBER METHODS
    //****************************************

    override fun invoke(it: FocusState) {
        // Only gaining focus opens the picker. Once focus is cleared, the next call sees an
        // unfocused state and does nothing, so the picker is not reopened.
        if (it.isFocused) {
            showDatePicker(
                context,
                ClearFocusAction(focusManager),
                DobSelectedHandler(screenState),
            )
        }
    }
}
