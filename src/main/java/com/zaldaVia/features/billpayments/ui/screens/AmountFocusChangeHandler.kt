/*
 * When the field loses focus, sets the shared error flag from the screen state's amount check. An
 * amount of 0 is never flagged, so leaving an empty field shows no error.
 */
package com.zaldaVia.features.billpayments.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import com.zaldaVia.features.billpayments.ui.screens.state.RechargeFetchBillState
import com.zaldaVia.features.billpayments.viewmodel.FetchBillViewModel

class AmountFocusChangeHandler(
    private val isError: MutableState<Boolean>,
    private val screenState: RechargeFetchBillState,
    private val fetchBillViewModel: FetchBillViewModel
) : (FocusState) -> Unit {
    override fun invoke(it: FocusState) {
        if (!it.isFocused)
            isError.value = screenState.isAmountError() && fetchBillViewModel.amountTxt.value != 0
    }
}
