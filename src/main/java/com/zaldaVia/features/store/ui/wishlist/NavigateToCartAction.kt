/*
 * A no-argument action that opens the store cart screen using the context it was given.
 */
package com.zaldaVia.features.store.ui.wishlist

import android.content.Context
import com.zaldaVia.features.store.utils.navigateToStoreCartScreen

internal class NavigateToCartAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        navigateToStoreCartScreen(context)
    }
}
