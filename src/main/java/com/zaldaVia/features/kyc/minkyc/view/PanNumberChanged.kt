/*
 * Handles edits to the PAN number field: it accepts text up to the PAN card length, clears errors,
 * stores the value and rechecks the continue button.
 */
package com.zaldaVia.features.kyc.minkyc.view

import com.zaldaVia.features.kyc.minkyc.state.PrePaidWalletKycState

internal class PanNumberChanged(
    private val screenState: PrePaidWalletKycState
) : (String) -> Unit {
    override fun invoke(newValue: String) {
        // Longer input is ignored entirely, so the stored number and any shown errors stay as they
        // were.
        if (newValue.length <= PrePaidWalletKycState.PAN_CARD_LENGTH) {
            screenState.panNameErrorMessage.value = ""
            screenState.panNumberErrorMessage.value = ""
            screenState.panNumber.value = newValue
            screenState.shouldEnableContinueButton()
        }
    }
}
