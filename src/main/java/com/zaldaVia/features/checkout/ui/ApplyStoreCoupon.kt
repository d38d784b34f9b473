/*
 * Opens the store coupon screen from the cart. It passes the quotation order id and, when that id
 * is not empty, the cart's item ids and quantities as URL-encoded JSON.
 */
package com.zaldaVia.features.checkout.ui

import android.content.Context

import com.google.gson.Gson
import com.zaldaVia.features.checkout.model.CartItem
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav

import java.net.URLEncoder
import java.nio.charset.StandardCharsets

fun applyStoreCoupon(
    screenState: StoreCartScreenState,
    context: Context
) {
    // Runs only when the checkout response is loaded and promoApplicable is exactly false, so a
    // null response or a true value does nothing.
    if (screenState.storeCheckoutResponse.value?.promoApplicable == false) {
        val cartItems = mutableListOf<CartItem>().apply {
            screenState.localCartProductList.forEach { cartItem ->
                add(CartItem(cartItem.id, cartItem.quantity))
            }
        }
        var cartProductList = ""
        // With an empty quotation id, the item list stays an empty string.
        if (screenState.quotationOrderId.isNotEmpty()) {
            cartProductList = Gson().toJson(cartItems)
            cartProductList = URLEncoder.encode(cartProductList, StandardCharsets.UTF_8.name())
        }
        AppNav.StoreCoupon.navigate(
            context as DashboardActivity,
            screenState.quotationOrderId,
            quotationItemList = cartProductList
        )
    }
}
