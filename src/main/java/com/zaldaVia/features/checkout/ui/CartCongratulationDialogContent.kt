/*
 * Renders the promo-code congratulation dialog from the screen state's checkout response, with a
 * dismiss action that clears the coupon flags.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.runtime.Composable
import com.zaldaVia.features.checkout.api.response.EPCheckoutResponse
import com.zaldaVia.mobile.R

class CartCongratulationDialogContent(
    private val screenState: StoreCartScreenState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Each popup line falls back to an empty string while no checkout response is loaded.
        CongratulationDialog(
            R.drawable.ic_right_icon_green,
            screenState.storeCheckoutResponse.value?.promoCodePopupLine1 ?: "",
            screenState.storeCheckoutResponse.value?.promoCodePopupLine2 ?: "",
            CongratulationDismissAction(screenState),
            screenState.storeCheckoutResponse.value?.promoCodePopupLine3 ?: ""
        )
    }
}
