/*
 * Closes the bottom sheet first. When credit is chosen it marks the input bundle as coming from
 * credit use and requests checkout again; otherwise it clears both selected payment types.
 */
package com.zaldaVia.features.checkout.ui

internal class PaymentScreenCloseCallback(
    private val closeBottomSheet: () -> Unit,
    private val screenState: PaymentScreenState
) : (Boolean) -> Unit {
    override fun invoke(useCredit: Boolean) {
        closeBottomSheet()
        if (useCredit) {
            screenState.inputBundle?.putBoolean("from_use_credit", true)
            screenState.getUserCheckout()
        } else {
            screenState.selectedPaymentMethodType.value = ""
            screenState.clickedPaymentOptionType.value = ""
        }
    }
}
