/*
 * Draws the congratulations dialog from the three promo-code popup lines of the current checkout
 * response, with a fixed green icon.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.runtime.Composable
import com.zaldaVia.mobile.R

internal class CongratulationDialogContent constructor(private val screenState: OrderSummaryScreenModel) {
    @Composable
    fun invoke() {
        val drawable = R.drawable.ic_right_icon_green
        // A missing response or a missing line becomes an empty string, so the dialog still draws
        // with blank text.
        val line1 = screenState.storeCheckoutResponse.value?.promoCodePopupLine1 ?: ""
        val line2 = screenState.storeCheckoutResponse.value?.promoCodePopupLine2 ?: ""
        val line3 = screenState.storeCheckoutResponse.value?.promoCodePopupLine3 ?: ""
        // Dismissing clears the same two flags as ClearCouponFlagsAction. line3 is passed after
        // the callback.
        CongratulationDialog(drawable, line1, line2, {
            screenState.isFromApplyCoupon.value = false
            screenState.isShowCongratsDialog.value = false
        }, line3)
    }
}
