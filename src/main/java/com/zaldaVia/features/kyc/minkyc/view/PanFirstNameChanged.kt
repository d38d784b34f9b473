/*
 * Handles edits to the first-name field by storing the text, rechecking the continue button and
 * clearing the PAN card error.
 */
package com.zaldaVia.features.kyc.minkyc.view

import com.zaldaVia.features.kyc.minkyc.state.PrePaidWalletKycState

internal class PanFirstNameChanged(
    private val screenState: PrePaidWalletKycState
) :(String) -> Unit{
    override fun invoke(newValue: String) {
        // Input longer than 10 characters is dropped, so an 11-character paste leaves the previous
        // text in place.
        if (newValue.length <= 10) {
            screenState.panCardFirstName.value = newValue
            screenState.shouldEnableContinueButton()
            screenState.panCardErrorMessage.value = ""
        }
    }
}
