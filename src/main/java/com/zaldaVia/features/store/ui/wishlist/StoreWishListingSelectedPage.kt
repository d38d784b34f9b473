/*
 * Supplies a fresh page-index state that starts at 0.
 */
package com.zaldaVia.features.store.ui.wishlist

import androidx.compose.runtime.mutableStateOf

internal val StoreWishListingSelectedPage = { mutableStateOf(0) }
