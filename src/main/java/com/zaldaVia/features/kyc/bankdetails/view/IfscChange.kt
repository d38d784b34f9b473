/*
 * Stores each IFSC edit in screen state, upper-cased.
 */
package com.zaldaVia.features.kyc.bankdetails.view

import com.zaldaVia.features.kyc.bankdetails.state.BankDetailsScreenState

internal class IfscChange(
    private val screenState: BankDetailsScreenState,
) : (String) -> Unit {

    override fun invoke(newText: String) {
        // Input longer than 11 characters is dropped; shorter input such as "ab1" is stored as
        // "AB1".
        if (newText.length <= 11) {
            screenState.ifscTxt.value = newText.uppercase()
        }
    }
}
