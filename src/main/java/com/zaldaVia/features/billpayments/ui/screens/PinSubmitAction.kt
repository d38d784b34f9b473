/*
 * PIN entry callback that closes the sheet, clears the earlier invalid-PIN message and limit flag,
 * and then starts the bill payment with the entered PIN.
 */
package com.zaldaVia.features.billpayments.ui.screens

import com.zaldaVia.features.billpayments.ui.screens.state.RechargeFetchBillState

class PinSubmitAction(
    private val closeSheet: () -> Unit,
    private val screenState: RechargeFetchBillState
) : (String) -> Unit {

    override fun invoke(it: String) {
        closeSheet()
        screenState.invalidMPInErrorMessage.value = null
        screenState.isMPinLimitReached.value = false
        screenState.billPay(it)
    }
}
