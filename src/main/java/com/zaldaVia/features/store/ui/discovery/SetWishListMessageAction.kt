/*
 * Returns a lambda that stores each message it receives in the view model's wishListMessage state.
 */
package com.zaldaVia.features.store.ui.discovery

import com.zaldaVia.features.store.viewmodel.DiscoveryProductsViewModel

internal fun setWishListMessageAction(productsViewModel: DiscoveryProductsViewModel) = { it: String ->
    productsViewModel.wishListMessage.value = it
    Unit
}
