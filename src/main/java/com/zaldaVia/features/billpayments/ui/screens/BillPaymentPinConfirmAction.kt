/*
 * Handles a confirmed PIN: it closes the sheet, clears the previous MPIN error and limit flags,
 * then submits the bill payment with the entered PIN.
 */
package com.zaldaVia.features.billpayments.ui.screens

import com.zaldaVia.features.billpayments.ui.screens.state.BillPaymentDetailState

internal class BillPaymentPinConfirmAction(
    private val screenState: BillPaymentDetailState,
    private val closeSheet: () -> kotlin.Unit,
) : (String) -> kotlin.Unit {
    override fun invoke(it: String) {
        closeSheet()
        screenState.invalidMPInErrorMessage.value = null
        screenState.isMPinLimitReached.value = false
        screenState.billPay(it)
    }
}
