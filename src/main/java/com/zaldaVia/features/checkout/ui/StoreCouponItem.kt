/*
 * Composable list item that shows a PromoCodeView for a non-null code and renders nothing for
 * null; selecting the code runs StoreCouponPromoCodeSelected with the view model, credit type and
 * appUtils.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.zaldaVia.features.checkout.api.response.PromoCode
import com.zaldaVia.features.checkout.viewmodel.EPCartViewModel
import com.zaldaVia.utils.AppUtils

@Composable
fun LazyItemScope.StoreCouponItem(
    cartViewModel: EPCartViewModel,
    creditType: String,
    appUtils: AppUtils,
    code: PromoCode?,
) {
    code?.let {
        PromoCodeView(
            item = it,
            onPromoCodeSelected = StoreCouponPromoCodeSelected(cartViewModel, creditType, appUtils)
        )
    }
}
