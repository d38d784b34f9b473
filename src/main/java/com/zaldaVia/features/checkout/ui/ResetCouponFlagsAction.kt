/*
 * Resets both coupon flags, the same two writes that CongratulationDismissAction makes.
 */
package com.zaldaVia.features.checkout.ui

class ResetCouponFlagsAction(
    private val screenState: StoreCartScreenState
) : () -> Unit {
    override fun invoke() {
        screenState.isFromApplyCoupon.value = false
        screenState.isShowCongratsDialog.value = false
    }
}
