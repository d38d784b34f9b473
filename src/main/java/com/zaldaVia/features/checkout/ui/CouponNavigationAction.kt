/*
 * Opens the store coupon screen unless a promo code is already applied. It passes the quotation
 * order id, the credit type and a cart list, which is URL-encoded JSON for quotation orders only.
 */
package com.zaldaVia.features.checkout.ui

import com.google.gson.Gson
import com.zaldaVia.features.checkout.model.CartItem
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

internal class CouponNavigationAction(
    private val screenState: OrderSummaryScreenModel,
    private val context: DashboardActivity,
) : Function0<Unit> {
    override fun invoke() {
        // Tapping while a promo code is applied does nothing.
        if (!screenState.isPromoCodeApplied.value) {
            val cartList =
                if (screenState.quotationOrderId.isNotEmpty()) {
                    // A null item gives a null id, and a missing quantity defaults to 1.
                    val cartItemList =
                        screenState.quotationItemList.map { cartItem ->
                            CartItem(cartItem?.id, cartItem?.quantity ?: 1)
                        }
                    // Percent-encoding with UTF-8 turns JSON characters into escapes, so "{"
                    // becomes %7B.
                    URLEncoder.encode(
                        Gson().toJson(cartItemList),
                        StandardCharsets.UTF_8.name()
                    )
                } else {
                    ""
                }
            AppNav.StoreCoupon.navigate(
                context,
                screenState.quotationOrderId,
                screenState.paymentViewModel.creditType,
                cartList
            )
        }
    }
}
