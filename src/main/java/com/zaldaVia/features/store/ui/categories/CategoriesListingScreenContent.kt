/*
 * Builds the category listing screen as one column: a header with back and wishlist actions, an
 * optional scratch-card banner, a category banner image, the sort and filter row, and the lazy
 * product list. Every input is a state holder or callback from the caller, and reading the holders
 * inside invoke lets the composition follow their changes. The search response decides whether the
 * sort and filter row appears and also supplies the category banner URL. The list's scroll state,
 * created here, decides whether that banner is visible.
 */
package com.zaldaVia.features.store.ui.categories

import com.zaldaVia.features.store.model.AppNav
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems

import com.zaldaVia.mobile.R
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.checkout.viewmodel.EPCartViewModel
import com.zaldaVia.features.order.api.response.ScratchCardBannerData
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.api.response.BaseProduct
import com.zaldaVia.features.store.api.response.EPProductDetailResponse
import com.zaldaVia.features.store.api.response.StoreProductSearchResponse
import com.zaldaVia.features.store.theme.EPTypography
import com.zaldaVia.features.store.theme.productColorBackground
import com.zaldaVia.features.store.theme.productColorOnError
import com.zaldaVia.features.store.theme.productColorSurface
import com.zaldaVia.features.store.ui.common.StoreCommonHeader
import com.zaldaVia.features.store.ui.discovery.BottomSheetContent
import com.zaldaVia.features.store.ui.discovery.SortAndFilter
import com.zaldaVia.features.store.utils.ProductDataResult
import com.zaldaVia.features.store.viewmodel.DiscoveryProductsViewModel
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils

import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.ShimmerParams
import com.skydoves.landscapist.glide.GlideImage

import kotlin.Pair

import kotlinx.coroutines.CoroutineScope

internal class CategoriesListingScreenContent(
    private val paddingValues: PaddingValues,
    private val slugAndTitle: Pair<String, String>,
    private val onBackPressed: () -> Unit,
    private val scratchCardBannerData: MutableState<ScratchCardBannerData?>,
    private val searchItems: State<StoreProductSearchResponse?>,
    private val context: DashboardActivity,
    private val productsViewModel: DiscoveryProductsViewModel,
    private val bannerUrl: MutableState<String?>,
    private val bottomSheetContentType: MutableState<BottomSheetContent?>,
    private val coroutineScope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
    private val filterRowClickInterface: CategoriesListingFilterRowClickInterface,
    private val resultStatus: State<ProductDataResult>,
    private val lazyProductItemData: LazyPagingItems<BaseProduct>,
    private val openProductDetails: (EPProductDetailResponse) -> Unit,
    private val analyticsHelper: AnalyticsHelper,
    private val appUtils: AppUtils,
    private val appPreferences: AppPreferences,
    private val cartViewModel: EPCartViewModel

) {
    /**
     * Must be called from a composable context because it reads State values and remembers the
     * list state.
     */
    @Composable
    operator fun invoke() {

        Column(
            Modifier
                .fillMaxWidth()
                .padding(paddingValues)
        ) {

            // Remembered so the scroll position survives recomposition, and created before the
            // banners so their visibility can depend on it.
            val listState = rememberLazyListState()

            // The header title is the second element of slugAndTitle, and the wishlist icon
            // navigates through the hosting activity.
            StoreCommonHeader(title = slugAndTitle.second,
                onBackPressed = onBackPressed,
                onWishListIconClicked = { context.navigateTo(AppNav.Wishlist) })

            // The scratch-card banner and its caption are shown only while banner data is present,
            // and they animate in or out when the data appears or is cleared.
            AnimatedVisibility(visible = (scratchCardBannerData.value!=null)) {
                Column {
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .padding(16.dp), Arrangement.Center
                    ) {
                        // The image model is a lambda with a safe call, so it yields null if the
                        // banner data is cleared while the hide animation is still running.
                        GlideImage(
    imageModel = { scratchCardBannerData.value?.image },
    imageOptions = ImageOptions(
        contentDescription = "",

    ),
    modifier = Modifier
        .fillMaxWidth()
        .height(145.dp),
    shimmerParams = ShimmerParams(
        baseColor = Color.Transparent,
        highlightColor = Color.LightGray,
        durationMillis = 350L,
        dropOff = 0f,
        tilt = 20f
    )
)
                    }

                    // The caption is limited to one line and ends with an ellipsis if it
                    // overflows.
                    Text(
                        text = stringResource(id = R.string.order_placed_ineligible_product_scratch_card_banner_text),
                        modifier = Modifier
                            .background(productColorSurface)
                            .padding(8.dp)
                            .fillMaxWidth(),
                        color = productColorOnError,
                        style = EPTypography.subtitle1,
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }


            // The category banner shows only while the first visible list item is index 0, so it
            // collapses once the user scrolls past the first row and returns at the top.
            AnimatedVisibility(
                visible = listState.firstVisibleItemIndex == 0
            ) {
                // The banner URL comes from shared state that this function sets further down from
                // the search response.
                GlideImage(
    imageModel = { bannerUrl.value },
    imageOptions = ImageOptions(
        contentDescription = "",
        contentScale = ContentScale.FillWidth

    ),
    modifier = Modifier
        .fillMaxWidth()
        .height(145.dp),
    shimmerParams = ShimmerParams(
        baseColor = Color.Transparent,
        highlightColor = Color.LightGray,
        durationMillis = 350L,
        dropOff = 0f,
        tilt = 20f
    )
)
            }

            // Read once into a local so that the null check and the later uses see the same
            // response.
            val data = searchItems.value

            if (data != null) {
                // Only the first category's banner is used; an empty category list leaves
                // bannerUrl at its previous value.
                if (data.categories.isNotEmpty()) {
                    bannerUrl.value = data.categories[0].bannerUrl
                }
                // Without a search response the sort and filter row is not shown. The background,
                // bottom padding and white background stack to draw a one-dp strip of
                // productColorBackground below the white row.
                SortAndFilter(modifier = Modifier
                    .background(productColorBackground)
                    .padding(bottom = 1.dp)
                    .background(Color.White),
                    filterRowClickInterface)
            }

            // It shares listState with the banner visibility check above, and its content object
            // is rebuilt from the current inputs on each recomposition.
            LazyColumn(
                Modifier
                    .fillMaxSize(),
                listState,
                content = CategoriesListingLazyColumnContent(resultStatus,lazyProductItemData,openProductDetails , analyticsHelper,slugAndTitle,bottomSheetContentType,coroutineScope,modalBottomSheetState,productsViewModel,context,appUtils,appPreferences,cartViewModel)
            )

        }
    }
}
