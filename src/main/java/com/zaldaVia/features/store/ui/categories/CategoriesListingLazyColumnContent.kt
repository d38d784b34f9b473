/*
 * Fills the category listing's lazy column according to the current product-loading status: a
 * single empty-state item, a single shimmer placeholder, or a two-column grid of paged products.
 * The status is read from State each time the column content is invoked, so a recomposition after
 * a status change rebuilds the items. All grid cells share one ProductGridItemContent, built per
 * invocation from the forwarded dependencies.
 */
package com.zaldaVia.features.store.ui.categories

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.paging.compose.LazyPagingItems

import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.checkout.viewmodel.EPCartViewModel
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.api.response.BaseProduct
import com.zaldaVia.features.store.api.response.EPProductDetailResponse
import com.zaldaVia.features.store.ui.common.lazyGridItems
import com.zaldaVia.features.store.ui.discovery.BottomSheetContent
import com.zaldaVia.features.store.utils.ProductDataResult
import com.zaldaVia.features.store.viewmodel.DiscoveryProductsViewModel
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils

import kotlin.Pair

import kotlinx.coroutines.CoroutineScope

internal class CategoriesListingLazyColumnContent(

    private val resultStatus: State<ProductDataResult>,
    private val lazyProductItemData: LazyPagingItems<BaseProduct>?,
    private val openProductDetails: (EPProductDetailResponse) -> Unit,
    private val analyticsHelper: AnalyticsHelper,
    private val slugAndTitle: Pair<String, String>,
    private val bottomSheetContentType: MutableState<BottomSheetContent?>,
    private val coroutineScope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
    private val productsViewModel: DiscoveryProductsViewModel,
    private val context: DashboardActivity,
    private val appUtils: AppUtils,
    private val appPreferences: AppPreferences,
    private val cartViewModel: EPCartViewModel

    ) : Function1<LazyListScope, Unit> {

    /**
     * Any status other than Empty, Loading or Finished adds no items.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        if (resultStatus.value == ProductDataResult.Empty) {
            // Empty and Loading each add exactly one item, using composables defined alongside the
            // listing screen instead of building new ones here.
            lazyColumn.item(content = ComposableSingletons.CategoriesListingScreenKt.emptyProductsItem)
        } else if (resultStatus.value == ProductDataResult.Loading) {
            lazyColumn.item(content = ComposableSingletons.CategoriesListingScreenKt.loadingShimmerItem)
        } else if (resultStatus.value == ProductDataResult.Finished) {
            // A Finished status with null paging items adds nothing, so the column stays blank
            // rather than showing the empty-state item.
            if (lazyProductItemData != null) {
                // two products per grid row
                val productCell = ProductGridItemContent(openProductDetails, analyticsHelper, slugAndTitle, bottomSheetContentType, coroutineScope, modalBottomSheetState, productsViewModel, context, appUtils, appPreferences,cartViewModel)
                // Each cell calls the shared productCell with the current item scope (this) and
                // its product, so every product is drawn by the same configured content.
                lazyColumn.lazyGridItems(
                        data = lazyProductItemData,
                        nColumns = 2,
                        itemContent = { product -> productCell(this, product) }
                )
            }
        }

    }
}
