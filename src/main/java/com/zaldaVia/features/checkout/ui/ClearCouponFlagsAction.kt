/*
 * Turns off the apply-coupon marker and the congratulations-dialog flag on the shared screen
 * model.
 */
package com.zaldaVia.features.checkout.ui

internal class ClearCouponFlagsAction(private val screenState: OrderSummaryScreenModel) :
    Function0<Unit> {
    override fun invoke() {
        screenState.isFromApplyCoupon.value = false
        screenState.isShowCongratsDialog.value = false
    }
}
