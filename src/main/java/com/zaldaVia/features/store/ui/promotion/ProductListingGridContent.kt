/*
 * Fills a lazy grid with paged product cards, but only after product loading has finished. The
 * grid calls this object with its LazyGridScope. It then clears the refreshing flag and emits one
 * slot per paged item, showing a product card or a spacer for slots not loaded yet. Tapping a card
 * opens its details and logs analytics. Sharing fills the bottom-sheet content and then shows the
 * sheet, while wishlist messages go to the view model.
 */
package com.zaldaVia.features.store.ui.promotion

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.analytics.ProductLaunchType
import com.zaldaVia.common.ComposeUtils
import com.zaldaVia.features.store.api.response.BaseProduct
import com.zaldaVia.features.store.api.response.EPProductDetailResponse
import com.zaldaVia.features.store.theme.productColorBackground
import com.zaldaVia.features.store.ui.discovery.BottomSheetContent
import com.zaldaVia.features.store.ui.discovery.ProductItemDiscovery
import com.zaldaVia.features.store.ui.discovery.trackProductItemEvents
import com.zaldaVia.features.store.ui.share.ShareProductData
import com.zaldaVia.features.store.utils.ProductDataResult
import com.zaldaVia.features.store.viewmodel.ProductListingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Implements (LazyGridScope) -> Unit so an instance can be passed straight in as grid content. The
 * state objects, sheet state and scope it writes to are all passed in from outside.
 */
class ProductListingGridContent(
    private val resultStatus: State<ProductDataResult>,
    private val isRefreshing: MutableState<Boolean>,
    private val lazyProductItemData: LazyPagingItems<BaseProduct>?,
    private val openProductDetails: (EPProductDetailResponse) -> Unit,
    private val analyticsHelper: AnalyticsHelper,
    private val productsViewModel: ProductListingViewModel,
    private val bottomSheetContentType: MutableState<BottomSheetContent?>,
    private val coroutineScope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState

) : (LazyGridScope) -> Unit {
    override fun invoke(lazyGridScope: LazyGridScope) {
        // Any status other than Finished emits no items, so the grid stays empty for that pass.
        if (resultStatus.value == ProductDataResult.Finished) {
            // Clearing the flag here ends the pull-to-refresh indicator once results are in.
            isRefreshing.value = false
            // With no paging items, nothing is emitted even when finished.
            lazyProductItemData?.run {
                // Reading an index from LazyPagingItems gives null for a slot whose page is not
                // loaded and signals Paging to fetch it. Such a slot renders the spacer below.
                lazyGridScope.items(count = lazyProductItemData.itemCount, itemContent = { productItem ->
                    lazyProductItemData[productItem]?.let { itemData ->
                        ProductItemDiscovery(
                            modifier = Modifier
                                .background(productColorBackground)
                                .padding(start = 1.dp, end = 1.dp)
                                .clickable {
                                    // The title used as the tracking source falls back to an empty
                                    // string before decoding when the screen title is null.
                                    openProductDetails(itemData.toProductDetailsResponse())
                                    itemData.trackProductItemEvents(
                                        analyticsHelper = analyticsHelper,
                                        launchSlug = ProductLaunchType.PROMOTION.type,
                                        sourceSlug = productsViewModel.screenTitle.value.orEmpty().decodeTitle()
                                    )
                                }, baseProduct = itemData, onShareClicked = {
                                bottomSheetContentType.value = BottomSheetContent.Share(
                                    ShareProductData(
                                        itemData.name ?: "",
                                        if (itemData.images.isEmpty()) "" else itemData.images[0],
                                        itemData.shareText ?: "",
                                        itemData.slug ?: ""
                                    )
                                )
                                coroutineScope.launch {
                                    // The content is set before show(), so the sheet opens on the
                                    // share data. show() suspends, so it runs in the given scope.
                                    modalBottomSheetState.show()
                                }
                            }, displayWishListMessage = {
                                productsViewModel.wishListMessage.value = it
                            }
                        )
                    // Placeholder while the item is not loaded yet
                    } ?: ComposeUtils.heightSpacer(1f, Modifier)
                })
            }

        }

    }
}
