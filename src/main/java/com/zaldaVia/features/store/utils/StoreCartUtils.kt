/*
 * Store helpers for redirect clicks, the count of orderable cart units and analytics events for
 * cart changes. The click handler catches one case before handing everything else to
 * openActionUrl. The three tracking functions share one payload builder, so they send the same six
 * keys and differ only in event name.
 */
package com.zaldaVia.features.store.utils

import android.content.Context
import android.net.Uri
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.checkout.api.response.CartItem
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DeepLinkUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.isMinKycNeeded
import com.zaldaVia.utils.openActionUrl

/**
 * Opens a banner's or tile's redirect as openActionUrl does. A link to the wallet set-up while the
 * wallet is already active opens nothing and calls onWalletActive instead.
 */
fun handleClickEvent(
    title: String,
    redirectTarget: String,
    redirectUrl: String?,
    context: Context,
    appUtils: AppUtils,
    appPreferences: AppPreferences,
    analyticsHelper: AnalyticsHelper,
    retrofitUtils: RetrofitUtils,
    onWalletActive: () -> Unit = {}
) {
    // All four conditions must hold: an "inapp" target, a non-null URL whose last path segment is
    // the wallet set-up key, an existing Raltevo session and no minimum KYC pending. For example,
    // an external target with the same URL goes straight to openActionUrl.
    if (redirectTarget == "inapp" && redirectUrl != null &&
        Uri.parse(redirectUrl).lastPathSegment == DeepLinkUtils.KEY_PATH_WALLET_SETUP &&
        appUtils.isRaltevoSessionExists() && !isMinKycNeeded(appUtils.userPreferences)
    ) {
        onWalletActive()
        // Returning here stops openActionUrl from also opening the set-up screen.
        return
    }
    openActionUrl(redirectTarget, redirectUrl, title, context, appUtils, appPreferences, analyticsHelper, retrofitUtils)
}

/** Units in the cart that can be ordered: the quantities of the in-stock items. */
fun getLocalCartProductCount(items: List<CartItem>, appUtils: AppUtils): Int =
    items.filter { it.inStock == true }.sumOf { it.quantity ?: 0 }

/**
 * A null item, or null fields, still yields all six keys, filled with 0, 0.0 or an empty string.
 * This keeps every cart event the same shape.
 */
private fun cartItemDetails(cartItem: CartItem?): HashMap<String, Any> = hashMapOf(
    "product_id" to (cartItem?.id ?: 0),
    "product_name" to cartItem?.name.orEmpty(),
    "sku" to cartItem?.sapCode.orEmpty(),
    "price" to (cartItem?.sellingPrice ?: 0.0),
    "mrp" to (cartItem?.mrp ?: 0.0),
    "quantity" to (cartItem?.quantity ?: 0),
)

fun trackAddStoreToCart(cartItem: CartItem?, analyticsHelper: AnalyticsHelper) =
    analyticsHelper.trackEvents("store_add_to_cart", cartItemDetails(cartItem))

fun trackCartModification(cartItem: CartItem?, analyticsHelper: AnalyticsHelper) =
    analyticsHelper.trackEvents("store_cart_modification", cartItemDetails(cartItem))

fun trackProductRemoveEvent(cartItem: CartItem?, analyticsHelper: AnalyticsHelper) =
    analyticsHelper.trackEvents("store_product_remove", cartItemDetails(cartItem))
