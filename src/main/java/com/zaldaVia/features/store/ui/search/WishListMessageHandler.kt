package com.zaldaVia.features.store.ui.search

import com.zaldaVia.features.store.viewmodel.DiscoveryProductsViewModel

/** Posts the given wishlist message to the view model. */
class WishListMessageHandler(
    private val productsViewModel: DiscoveryProductsViewModel
) : (String) -> Unit {

    /**
     * Overwrites any earlier message, so the last call wins.
     */
    override fun invoke(message: String) {
        productsViewModel.wishListMessage.value = message
    }
}
