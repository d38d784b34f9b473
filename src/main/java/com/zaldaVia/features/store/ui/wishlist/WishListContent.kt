/*
 * Builds the wishlist screen's lazy list content as a function object that a lazy list can call on
 * its scope. Based on screen state, it emits a shimmer placeholder, an empty-wishlist message, or
 * the paged products through lazyGridItems. It always appends a bottom spacer. Each product cell
 * links taps to product details and analytics, and its share action fills the bottom sheet state
 * and then opens the sheet. Cart changes go to the cart view model, and wishlist messages are
 * written to screen state before the paging data is refreshed.
 */
package com.zaldaVia.features.store.ui.wishlist

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.analytics.ProductLaunchType
import com.zaldaVia.features.checkout.viewmodel.EPCartViewModel
import com.zaldaVia.features.store.api.response.BaseProduct
import com.zaldaVia.features.store.api.response.EPProductDetailResponse
import com.zaldaVia.features.store.theme.productColorBackground
import com.zaldaVia.features.store.ui.categories.addOrUpdateCartProduct
import com.zaldaVia.features.store.ui.common.lazyGridItems
import com.zaldaVia.features.store.ui.discovery.BottomSheetContent
import com.zaldaVia.features.store.ui.discovery.ProductItemDiscovery
import com.zaldaVia.features.store.ui.discovery.trackProductItemEvents
import com.zaldaVia.features.store.ui.share.ShareProductData
import com.zaldaVia.features.store.ui.wishlist.model.StoreWishListingViewModel
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Implementing (LazyListScope) -> Unit lets an instance be passed wherever a lazy list content
 * lambda is expected. All state it reads or changes comes in through the constructor and is shared
 * with the caller.
 */
internal class WishListContent(
    private val screenState: StoreWishListingScreenState,
    private val productList: LazyPagingItems<BaseProduct>,
    private val openProductDetails: (EPProductDetailResponse) -> Unit,
    private val storeWishListingViewModel: StoreWishListingViewModel,
    private val analyticsHelper: AnalyticsHelper,
    private val bottomSheetContentType: MutableState<BottomSheetContent?>,
    private val coroutineScope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
    private val context: Context,
    private val appUtils: AppUtils,
    private val appPreferences: AppPreferences,
    private val cartViewModel: EPCartViewModel
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        with(scope) {
            when {
                // The shimmer check comes before the empty check, so an empty snapshot during
                // loading still takes this branch. Either branch emits one item (the shimmer or the
                // empty-wishlist message) instead of products.
                screenState.showShimmer.value -> {
                    item(content = ComposableSingletonsStoreWishListingScreen.shimmerItem)
                }

                // itemSnapshotList holds only the items loaded so far, so this branch runs
                // whenever no products are currently loaded.
                productList.itemSnapshotList.isEmpty() -> {
                    item(content = ComposableSingletonsStoreWishListingScreen.emptyWishListItem)
                }


                else -> {

                    // The cell lambda's it is the BaseProduct for that cell, and the nested
                    // callbacks below capture it.
                    lazyGridItems(productList, 2) {
                        // A null addToCartForListing is treated as false, so the cell always gets
                        // a non-null animation flag.
                        val animationStart = it.addToCartForListing ?: false
                        ProductItemDiscovery(
                            Modifier
                                .background(productColorBackground)
                                .padding(start = 1.dp, end = 1.dp)
                                .clickable {
                                    // On every tap, navigation is requested first, then the view
                                    // model's refresh flag is set, then the wishlist launch type
                                    // is tracked with "na" as the last argument.
                                    openProductDetails(it.toProductDetailsResponse())
                                    storeWishListingViewModel.shouldRefreshScreen(true)
                                    it.trackProductItemEvents(
                                        analyticsHelper,
                                        ProductLaunchType.WISHLIST.type, "na"
                                    )
                                }, it, {
                                // Null name, share text and slug fall back to empty strings. The
                                // first image is read only when the list is non-empty, so an
                                // image-less product shares an empty image instead of throwing.
                                bottomSheetContentType.value = BottomSheetContent.Share(
                                    ShareProductData(
                                        it.name ?: "",
                                        if (it.images.isEmpty()) "" else it.images[0],
                                        it.shareText ?: "",
                                        it.slug ?: ""
                                    )
                                )
                                // show() suspends while the sheet animates, so it runs in the
                                // supplied scope. The content type is set just before, so the
                                // sheet opens with the share data already in place.
                                coroutineScope.launch {
                                    modalBottomSheetState.show()
                                }
                            }, animationStart, addOrUpdateCartProduct = {
                                addOrUpdateCartProduct(
                                    context, appUtils, appPreferences, it, cartViewModel
                                )
                            }, displayWishListMessage = {
                                screenState.wishListMessage.value = it
                                productList.refresh()
                            })

                    }


                }

            }
            // This sits outside the when, so the 100 dp spacer follows the shimmer, empty or
            // product branch alike.
            item { Spacer(modifier = Modifier.height(100.dp)) }
        }
    }
}
