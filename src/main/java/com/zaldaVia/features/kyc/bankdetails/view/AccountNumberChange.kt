/*
 * Stores each account-number edit in screen state unless it is too long.
 */
package com.zaldaVia.features.kyc.bankdetails.view

import com.zaldaVia.features.kyc.bankdetails.state.BankDetailsScreenState

internal class AccountNumberChange(
    private val screenState: BankDetailsScreenState,
) : (String) -> Unit {

    override fun invoke(newText: String) {
        // Edits over 25 characters are dropped, and the previous text stays.
        if (newText.length <= 25) {
            screenState.accountNumberTxt.value = newText
        }
    }
}
