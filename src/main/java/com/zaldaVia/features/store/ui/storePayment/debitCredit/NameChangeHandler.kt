/*
 * Stores the entered name and marks it valid whenever it is non-empty, including input made only
 * of spaces.
 */
package com.zaldaVia.features.store.ui.storePayment.debitCredit

class NameChangeHandler(
    private val screenState: AddVirtualCardScreenState
) : (String) -> Unit {

    override fun invoke(newValue: String) {
        screenState.nameOnCard.value = newValue
        screenState.isNameOnCardValid.value = screenState.nameOnCard.value.isNotEmpty()
    }
}
