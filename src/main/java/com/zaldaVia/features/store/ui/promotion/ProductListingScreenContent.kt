/*
 * Builds the product listing screen: a pull-to-refresh box holding a header, a banner area, a
 * status view and a two-column paged product grid, with the refresh indicator laid over the top.
 * The caller creates every piece of state and every callback and passes them in. This class reads
 * that state and hands most of it to ProductBannersContent and ProductListingGridContent. The grid
 * and the banner share gridScrollState, and the status view and the indicator share the
 * isRefreshing flag, so a change in one shows up in the other.
 */
package com.zaldaVia.features.store.ui.promotion

import androidx.compose.material.ExperimentalMaterialApi
import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.order.api.response.ScratchCardBannerData
import com.zaldaVia.features.store.api.response.BaseProduct
import com.zaldaVia.features.store.api.response.EPProductDetailResponse
import com.zaldaVia.features.store.ui.common.StoreCommonHeader
import com.zaldaVia.features.store.ui.discovery.BottomSheetContent
import com.zaldaVia.features.store.ui.search.ProductGridShimmer
import com.zaldaVia.features.store.utils.ProductDataResult
import com.zaldaVia.features.store.viewmodel.ProductListingViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The class keeps no remembered state of its own, so the caller must keep each passed value stable
 * across recompositions. openPage is composable and must be called from inside a composition.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class ProductListingScreenContent(
    private val pullRefreshState: PullRefreshState,
    private val paddingValues: PaddingValues,
    private val isRefreshing: MutableState<Boolean>,
    private val productsViewModel: ProductListingViewModel,
    private val onBackPressed: () -> Unit,
    private val context: Context,
    private val gridScrollState: LazyGridState,
    private val resultStatus: State<ProductDataResult>,
    private val scratchCardBannerData: MutableState<ScratchCardBannerData?>,
    private val lazyProductItemData: LazyPagingItems<BaseProduct>,
    private val openProductDetails: (productDetail: EPProductDetailResponse) -> Unit,
    private val analyticsHelper: AnalyticsHelper,
    private val bottomSheetContentType: MutableState<BottomSheetContent?>,
    private val coroutineScope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
) {

    /**
     * Draws the whole screen in one composable, reading the current values of resultStatus,
     * isRefreshing and the view model's screen title each time it recomposes.
     */
    @Composable
    fun openPage() {
        // pullRefresh on the outer box catches the pull gesture anywhere over the content. The box
        // also lets the indicator sit on top of the column.
        Box(
            modifier = Modifier
                .pullRefresh(pullRefreshState)
        ) {
            Column(
                modifier = Modifier.padding(paddingValues),
                verticalArrangement = Arrangement.Top
            ) {
                // A null screen title becomes an empty string before decodeTitle, so the header
                // always gets a non-null title.
                StoreCommonHeader(
                    title = productsViewModel.screenTitle.value.orEmpty().decodeTitle(),
                    onBackPressed = { onBackPressed() },
                    onWishListIconClicked = OpenWishlistAction(context = context),
                    onSearchIconClicked = StoreSearchAction(context = context),
                    onCartIconClicked = StoreCartAction(context = context)
                )
                // The product grid sits below the header inside the same column
                Column(
                    modifier = Modifier
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Top
                ) {
                    // The banners are shown only while item 0 is the first visible grid item.
                    // Scrolling down to index 1 or beyond hides them with an animation, and
                    // scrolling back to the top brings them back.
                    AnimatedVisibility(
                        visible = gridScrollState.firstVisibleItemIndex == 0
                    ) {
                        ProductBannersContent(productsViewModel, scratchCardBannerData).run { Content() }
                    }

                    // Only Loading and Empty draw anything here, and every other status draws
                    // nothing above the grid. The grid below is composed in every case.
                    when (resultStatus.value) {
                        ProductDataResult.Loading -> ProductGridShimmer()
                        ProductDataResult.Empty -> {
                            // An empty result ends any refresh in progress, so the indicator stops
                            // instead of spinning with nothing left to load.
                            isRefreshing.value = false
                            EmptyProductsView()
                        }
                        else -> Unit

                    }
                    // Fixed(2) lays out the products two per row. Passing gridScrollState here is
                    // what drives the banner visibility check above.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(2),
                        modifier = Modifier.fillMaxWidth(),
                        state = gridScrollState,
                        content = ProductListingGridContent(resultStatus, isRefreshing, lazyProductItemData, openProductDetails,
                            analyticsHelper, productsViewModel, bottomSheetContentType, coroutineScope, modalBottomSheetState)
                    )
                }
            }
            // The indicator is declared last in the box, so it draws above the column, pinned to
            // the top centre and shown while isRefreshing is true.
            PullRefreshIndicator(
                refreshing = isRefreshing.value,
                pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter),
            )
        }
    }
}
