/*
 * Takes edits to the last-name PAN field. It stores each edit, re-evaluates the continue button
 * and clears any PAN error message.
 */
package com.zaldaVia.features.kyc.minkyc.view

import com.zaldaVia.features.kyc.minkyc.state.PrePaidWalletKycState

class PanCardLastNameHandler(
    private val screenState: PrePaidWalletKycState,
) : Function1<String, Unit> {

    //****************************************
    // MEMBER METHODS
    //****************************************

    override fun invoke(name: String) {
        // Input longer than 10 characters is dropped whole, so the field keeps its previous value.
        // An 11-character paste, for example, changes nothing.
        if (name.length <= 10) {
            screenState.panCardLastName.value = name
            screenState.shouldEnableContinueButton()
            screenState.panCardErrorMessage.value = ""
        }
    }
}
