/*
 * Builds the positional Koin parameters, false then null, for the wishlist view model.
 */
package com.zaldaVia.features.store.ui.wishlist

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal val StoreWishListingViewModelParams: () -> ParametersHolder = {
    parametersOf(false, null)
}
