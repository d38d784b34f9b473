/*
 * Stores the typed name in screen state and marks it valid whenever it is non-empty, including
 * names of only spaces.
 */
package com.zaldaVia.features.walletpayment.ui

@Suppress("MagicNumber")
internal fun NameOnCardChanged(data: AddCardViewData) = object : (String) -> Unit {
    override fun invoke(it: String) {
        data.screenState.nameOnCard.value = it
        data.screenState.isNameOnCardValid.value = data.screenState.nameOnCard.value.length >= 1
    }
}
