/*
 * Draws one product cell of the category grid through ProductItemDiscovery and wires its callbacks
 * to the injected collaborators. A tap on the cell opens the product details and then records an
 * analytics event. The share action fills the shared bottom-sheet content with share data and then
 * opens the modal sheet. Wishlist messages are written to the products view model. Cart changes go
 * to addOrUpdateCartProduct together with the activity, utilities, preferences and cart view
 * model.
 */
package com.zaldaVia.features.store.ui.categories

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.analytics.ProductLaunchType
import com.zaldaVia.features.checkout.viewmodel.EPCartViewModel
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.api.response.BaseProduct
import com.zaldaVia.features.store.api.response.EPProductDetailResponse
import com.zaldaVia.features.store.theme.productColorBackground
import com.zaldaVia.features.store.ui.discovery.BottomSheetContent
import com.zaldaVia.features.store.ui.discovery.ProductItemDiscovery
import com.zaldaVia.features.store.ui.discovery.trackProductItemEvents
import com.zaldaVia.features.store.ui.share.ShareProductData
import com.zaldaVia.features.store.viewmodel.DiscoveryProductsViewModel
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Of slugAndTitle, only the second element is read in this class, as the title passed to
 * analytics.
 */
class ProductGridItemContent(
    private val openProductDetails: (productDetail: EPProductDetailResponse) -> Unit,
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
) {
    @Composable
    operator fun invoke(scope: BoxScope, item: BaseProduct) {
        // The 1 dp start and end padding leaves a thin strip of productColorBackground between
        // neighbouring cells.
        ProductItemDiscovery(
            Modifier
                .background(color = productColorBackground)
                .padding(start = 1.dp, end = 1.dp)
                .clickable {
                    // The product is converted to a details response and opened first, and the
                    // tracking call runs only after that.
                    openProductDetails(item.toProductDetailsResponse())
                    // The event carries the CATEGORY launch type and the title, not the slug.
                    item.trackProductItemEvents(analyticsHelper,
                        ProductLaunchType.CATEGORY.type,
                        slugAndTitle.second)
                },
            item,
            {
                // Each null field becomes an empty string. The image URL is the first image only
                // when the list is non-empty, so images ["a","b"] give "a", and an empty list
                // gives "" without reading index 0.
                bottomSheetContentType.value = BottomSheetContent.Share(
                    ShareProductData(productName = item.name ?: "",
                        imageUrl = if (item.images.isEmpty()) "" else item.images[0],
                        shareText = item.shareText ?: "",
                        slug = item.slug ?: ""))
                // The share content is stored before the sheet opens, and the suspend show() call
                // runs in the coroutine scope.
                coroutineScope.launch {
                    modalBottomSheetState.show()
                }
            },
            item.addToCartForListing ?: false,
            displayWishListMessage = { message ->
                productsViewModel.wishListMessage.value = message
            },
            addOrUpdateCartProduct = { product ->
                addOrUpdateCartProduct(context, appUtils, appPreferences, product, cartViewModel)
            }
        )
    }
}
