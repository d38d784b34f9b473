/*
 * Function object that clears the screen's enableButton flag, then asks the screen state to fetch
 * debit info.
 */
package com.zaldaVia.features.billpayments.ui.screens

import com.zaldaVia.features.billpayments.ui.screens.state.BillPaymentDetailState

internal class BillPaymentCallDebitInfoAction(
    private val screenState: BillPaymentDetailState,
) : () -> Unit {
    override fun invoke() {
        // Cleared before the call, so the flag is already false while debit info is requested.
        screenState.enableButton.value = false
        screenState.callDebitInfo()
    }
}
