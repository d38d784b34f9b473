/*
 * Handles a refresh request. It first passes false to the view model's shouldRefreshScreen and
 * then asks the paged product list to reload from its source.
 */
package com.zaldaVia.features.store.ui.wishlist

import androidx.paging.compose.LazyPagingItems
import com.zaldaVia.features.store.api.response.BaseProduct
import com.zaldaVia.features.store.ui.wishlist.model.StoreWishListingViewModel

internal class ProductListRefresher(
    private val storeWishListingViewModel: StoreWishListingViewModel,
    private val productList: LazyPagingItems<BaseProduct>,
) : () -> Unit {

    override fun invoke() {
        storeWishListingViewModel.shouldRefreshScreen(false)
        productList.refresh()
    }
}
