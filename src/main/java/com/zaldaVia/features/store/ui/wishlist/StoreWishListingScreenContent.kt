/*
 * Builds the wishlist screen: a pull-to-refresh box holding a header, a pin-code strip shown only
 * while the list is at its top, and a lazy list filled by WishListContent, with the refresh
 * indicator drawn over the top centre. All state comes from the caller. screenState drives the
 * indicator. The same bottom-sheet state, content-type holder and coroutine scope go to both the
 * pin-code strip and the list, so either one can open and fill the one shared sheet.
 */
package com.zaldaVia.features.store.ui.wishlist

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.paging.compose.LazyPagingItems
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.checkout.viewmodel.EPCartViewModel
import com.zaldaVia.features.store.api.response.BaseProduct
import com.zaldaVia.features.store.api.response.EPProductDetailResponse
import com.zaldaVia.features.store.ui.common.StoreCommonHeader
import com.zaldaVia.features.store.ui.discovery.BottomSheetContent
import com.zaldaVia.features.store.ui.wishlist.model.StoreWishListingViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun StoreWishListingScreenContent(
    pullRefreshState: PullRefreshState,
    paddingValues: PaddingValues,
    screenState: StoreWishListingScreenState,
    onBackPressed: () -> Unit,
    listState: LazyListState,
    context: Context,
    bottomSheetContentType: MutableState<BottomSheetContent?>,
    coroutineScope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState,
    productList: LazyPagingItems<BaseProduct>,
    openProductDetails: (productDetailResponse: EPProductDetailResponse?) -> Unit,
    storeWishListingViewModel: StoreWishListingViewModel,
    analyticsHelper: AnalyticsHelper,
    appUtils: AppUtils,
    appPreferences: AppPreferences,
    cartViewModel: EPCartViewModel
) {
    // pullRefresh sits on the outer Box, so a pull gesture anywhere over the header or the list
    // reaches pullRefreshState.
    Box(
        modifier = Modifier
            .pullRefresh(pullRefreshState)
            .padding(paddingValues)
    ) {
        // Header, pin-code strip and list stack vertically. The indicator sits outside this Column
        // so it overlays the content instead of pushing it down.
        Column(modifier = Modifier.fillMaxWidth()) {
            // Tapping the cart icon runs the NavigateToCartAction built from this context.
            StoreCommonHeader(
                stringResource(id = R.string.wishlist),
                onBackPressed,
                onCartIconClicked = NavigateToCartAction(context = context)
            )
            // The strip stays visible while item 0 is even partly on screen. For example, when the
            // first wishlist row scrolls fully off, firstVisibleItemIndex becomes 1 and the strip
            // animates out. It animates back once the list returns to the top.
            AnimatedVisibility(visible = listState.firstVisibleItemIndex == 0) {
                // PinCodeHeaderContent returns a function that is called at once with this
                // AnimatedVisibility scope as its argument.
                PinCodeHeaderContent(
                    bottomSheetContentType = bottomSheetContentType,
                    coroutineScope = coroutineScope,
                    modalBottomSheetState = modalBottomSheetState
                )(this)
            }
            // The list shares listState with the visibility check above, so scrolling here is what
            // hides or shows the pin-code strip.
            LazyColumn(
                Modifier.fillMaxSize(),
                state = listState
            ) {
                // WishListContent returns a function that receives this LazyListScope and adds the
                // wishlist rows from productList into it.
                WishListContent(
                    screenState = screenState,
                    productList = productList,
                    openProductDetails = openProductDetails,
                    storeWishListingViewModel = storeWishListingViewModel,
                    analyticsHelper = analyticsHelper,
                    bottomSheetContentType = bottomSheetContentType,
                    coroutineScope = coroutineScope,
                    modalBottomSheetState = modalBottomSheetState,
                    context = context,
                    appUtils = appUtils,
                    appPreferences = appPreferences,
                    cartViewModel = cartViewModel
                )(this)
            }
        }

        // isRefreshing is a MutableState, so the indicator recomposes whenever
        // StoreWishListingScreenState flips it.
        PullRefreshIndicator(
            refreshing = screenState.isRefreshing.value,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }
}
