/*
 * Selection handler for a listed promo code: it clears any typed code and stores the chosen code
 * (empty when null) in both the view model and selectedPromoCode. It then continues through
 * onContinueClicked.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.runtime.MutableState

import com.zaldaVia.features.checkout.api.response.PromoCode
import com.zaldaVia.features.checkout.viewmodel.EPCartViewModel
import com.zaldaVia.utils.AppUtils

internal class StoreCouponPromoCodeSelected(
    val cartViewModel: EPCartViewModel,
    val creditType: String,
    val appUtils: AppUtils
) : (PromoCode) -> Unit {
    override fun invoke(promoCodeItem: PromoCode) {
        promoCodeValue.value = ""
        cartViewModel.promoCode = promoCodeItem.promoCode ?: ""
        selectedPromoCode.value = promoCodeItem.promoCode ?: ""
        onContinueClicked(
            cartViewModel = cartViewModel,
            creditType = creditType,
            appUtils = appUtils
        )
    }
}
