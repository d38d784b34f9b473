/*
 * Dismisses the congratulation dialog by clearing both the apply-coupon flag and the
 * dialog-visibility flag.
 */
package com.zaldaVia.features.checkout.ui

class CongratulationDismissAction(
    private val screenState: StoreCartScreenState
) : () -> Unit {
    override fun invoke() {
        screenState.isFromApplyCoupon.value = false
        screenState.isShowCongratsDialog.value = false
    }
}
