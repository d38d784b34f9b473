/*
 * Draws a wishlist toggle icon, with an optional label, for one product while a store session
 * exists, and keeps each product's last toggled state in preferences as a JSON array of "<id>-1"
 * or "<id>-0" strings. When the product id is first composed, the stored entry sets the starting
 * state, or the caller's isWishListed flag does when there is no entry. A tap flips the state at
 * once, asks the per-product view model to add or remove the product, and rewrites the stored
 * list. The view model's success events go to onWishListStateChanged and to analytics, and its
 * error events go to handleStoreApiError.
 */
package com.zaldaVia.features.store.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Observer
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.ComposeUtils
import com.zaldaVia.common.getStoreViewModel
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.features.order.ui.common.RenderText
import com.zaldaVia.features.store.api.response.BaseProduct
import com.zaldaVia.features.store.api.response.EPProductDetailResponse
import com.zaldaVia.features.store.ui.discovery.trackWishListItemEvents
import com.zaldaVia.features.store.ui.wishlist.event.StoreWishListEvent
import com.zaldaVia.features.store.ui.wishlist.model.StoreWishListingViewModel
import com.zaldaVia.features.store.utils.handleStoreApiError
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.LogUtils
import com.google.gson.Gson
import org.koin.androidx.compose.get

/**
 * Top-level state shared by every WishListView. Each composition overwrites both with its own
 * arguments just before the product id is read from them, so afterwards they hold whichever view
 * composed last.
 */
var baseProductData : BaseProduct? = null
var epProductDetail : EPProductDetailResponse? = null

@Composable
fun WishListView(
    modifier: Modifier = Modifier,
    baseProduct: BaseProduct? = null,
    epProductDetailResponse: EPProductDetailResponse? = null,
    isWishListed: Boolean = false,
    showText : Boolean? = false,
    onWishListStateChanged: (String, Boolean) -> Unit,
    addedToWishListIcon: Painter = painterResource(id = R.drawable.ic_product_wishlisted),
    plainWishListIcon: Painter = painterResource(id = R.drawable.ic_wishlist),
    appUtils: AppUtils = get(),
    appPreferences: AppPreferences = get(),
    // One per product: its add or remove result reaches this view, not another wishlist view on
    // the screen.
    viewModel: StoreWishListingViewModel = getStoreViewModel<StoreWishListingViewModel>(
        key = "wishlist-${baseProduct?.id ?: epProductDetailResponse?.id}"
    )
) {
    // Set on every composition, so the id read below comes from this call's arguments.
    epProductDetail = epProductDetailResponse
    baseProductData = baseProduct
    // Without a store session the view draws nothing and registers no observers.
    if (appUtils.isStoreSessionExists(appPreferences)) {
        val context = LocalContext.current
        val lifecycle = LocalLifecycleOwner.current
        // Kept across recompositions with no key. The LaunchedEffect below, keyed on productId,
        // sets it again when the product changes.
        val isProductWishListed = remember { mutableStateOf(false) }
        // baseProduct's id wins, then the detail response's id, else 0. With both null, entries
        // are stored as "0-1" or "0-0".
        val productId = baseProductData?.id ?: epProductDetail?.id ?: 0
        val analyticsHelper: AnalyticsHelper = get()
        // Stored entries look like "<productId>-1" (wishlisted) or "<productId>-0" (removed)
        LaunchedEffect(key1 = productId, block = {
            val wishList = getWishList(appPreferences)
            LogUtils.enter("WishList", wishList.toString())
            val checkProductStatus = wishList.filter { it.split("-")[0] == productId.toString() }
            if (checkProductStatus.isNotEmpty()) {
                // Only the first matching entry counts. For example, with the stored set {"12-1",
                // "7-0"} and productId 7, "7-0" matches, its second part is "0", and the state
                // becomes false.
                isProductWishListed.value = checkProductStatus[0].split("-")[1] == "1"
            } else {
                // The caller's flag applies only when this product has no stored entry.
                isProductWishListed.value = isWishListed
            }
        })
        Column(
            modifier = modifier
                .padding(3.dp)
                .wrapContentWidth()
                .wrapContentHeight()
                .composed {
                    // Wrapped in composed so that remember works inside the modifier. A null
                    // indication means a tap draws no ripple.
                    clickable(
                        indication = null,
                        interactionSource = remember { MutableInteractionSource() }
                    ) {
                        // The icon changes before the server answers. The add or remove result
                        // comes back later through the observers registered below.
                        isProductWishListed.value = !isProductWishListed.value
                        if (isProductWishListed.value) {
                            viewModel.addToWishListProduct(productId)
                            // The list is read again at tap time, so entries written by other
                            // wishlist views are kept when it is saved.
                            val list = getArrayWishList(appPreferences)
                            // The opposite entry is swapped out, so a list holding at most one
                            // entry for this id still holds one after the tap. For example,
                            // ["3-1", "7-0"] becomes ["3-1", "7-1"], with the new entry appended
                            // at the end.
                            if (list.contains("$productId-0")) {
                                list.remove("$productId-0")
                                list.add("$productId-1")
                            } else if (list.contains("$productId-1")) {
                                LogUtils.info("WishList", "Product Already In List")
                            } else {
                                list.add("$productId-1")
                            }
                            // The whole list is written back under the key that getWishList and
                            // getArrayWishList read.
                            appPreferences.putStringInOtherPreference(
                                "wishListProducts",
                                Gson().toJson(list)
                            )
                        } else {
                            // This mirrors the add branch. For example, ["7-1"] becomes ["7-0"],
                            // and an id with no entry gets "<id>-0" appended.
                            viewModel.removeWishListProduct(productId)
                            val list = getArrayWishList(appPreferences)
                            if (list.contains("$productId-1")) {
                                list.remove("$productId-1")
                                list.add("$productId-0")
                            } else if (list.contains("$productId-0")) {
                                LogUtils.info("WishList", "Product Already removed from List")
                            } else {
                                list.add("$productId-0")
                            }
                            appPreferences.putStringInOtherPreference(
                                "wishListProducts",
                                Gson().toJson(list)
                            )
                        }
                    }
                },
            horizontalAlignment = Alignment.CenterHorizontally,
            content = {
                Image(
                    painter = if (isProductWishListed.value) addedToWishListIcon else plainWishListIcon,
                    contentDescription = "",
                )
                if (showText == true){
                    // The label follows the same state as the icon.
                    RenderText(
                        text = if (isProductWishListed.value) stringResource(R.string.text_wishlisted) else stringResource(
                            R.string.text_wishlist
                        ),
                        fontWeight = FontWeight.Medium,
                        color = colorResource(id = R.color.store_light_gray_text),
                        fontSize = 9.sp
                    )
                }
            }
        )
        // Observed while this view is composed (again when its product or view model changes), and
        // removed when it leaves, so recompositions add no observers.
        DisposableEffect(lifecycle, viewModel, baseProduct, epProductDetailResponse) {
            // The effect restarts when the lifecycle, the view model or either product argument
            // changes. onDispose removes the old observers before new ones are added.
            val eventObserver = Observer<StoreWishListEvent?> { screenState ->
                if (screenState is StoreWishListEvent.OnWishListAddedSuccess) {
                    // True marks an add. The event's message is passed on to the caller unchanged.
                    onWishListStateChanged(screenState.message, true)
                    // This view's own product is tracked: baseProduct, or when it is null,
                    // epProductDetailResponse.
                    if (baseProduct != null) {
                        baseProduct.let { it1 ->
                            it1.trackWishListItemEvents(
                                "store_add_to_wishlist",
                                analyticsHelper = analyticsHelper
                            )
                        }
                    } else {
                        epProductDetailResponse?.let { it1 ->
                            it1.trackWishListItemEvents(
                                "store_add_to_wishlist",
                                analyticsHelper = analyticsHelper
                            )
                        }
                    }

                } else if (screenState is StoreWishListEvent.OnWishListRemovedSuccess) {
                    onWishListStateChanged(screenState.message, false)
                    // When baseProduct is null, the removal is tracked against
                    // epProductDetailResponse.
                    if (baseProduct != null) {
                        baseProduct.let { it1 ->
                            it1.trackWishListItemEvents(
                                "store_remove_to_wishlist",
                                analyticsHelper = analyticsHelper
                            )
                        }
                    } else {
                        epProductDetailResponse?.let { it1 ->
                            it1.trackWishListItemEvents(
                                "store_remove_to_wishlist",
                                analyticsHelper = analyticsHelper
                            )
                        }
                    }
                }
            }
            // LiveData delivers events only while the lifecycle is at least started. A newly added
            // observer also receives the latest value already held, so a restarted effect can see
            // the last event again.
            viewModel.event.observe(lifecycle, eventObserver)

            // Null values are ignored. Any other error event is handed to handleStoreApiError with
            // the current context.
            val errorObserver = Observer<ErrorEvent?> { screenState ->
                screenState?.let {
                    screenState.handleStoreApiError(context)
                }
            }
            viewModel.errorEvent.observe(lifecycle, errorObserver)
            // Observers are removed when this composition leaves, not only when the lifecycle
            // ends, so a view that is dropped stops getting callbacks.
            onDispose {
                viewModel.event.removeObserver(eventObserver)
                viewModel.errorEvent.removeObserver(errorObserver)
            }
        }
    }


}

/**
 * Reads the stored JSON, using "[]" when the key is absent, and returns a set. Duplicates collapse
 * and order is lost, which suits the lookup done on first composition.
 */
private fun getWishList(appPreferences: AppPreferences): Set<String> {
    val data = appPreferences.getStringFromOtherPreference("wishListProducts") ?: "[]"
    return Gson().fromJson(data, Array<String>::class.java).toHashSet()
}

/**
 * Returns the same stored data as a mutable list that keeps order and duplicates. The tap handler
 * edits this list and saves it back as JSON.
 */
internal fun getArrayWishList(appPreferences: AppPreferences): ArrayList<String> {
    val data = appPreferences.getStringFromOtherPreference("wishListProducts") ?: "[]"
    return arrayListOf<String>().apply {
        this.addAll(Gson().fromJson(data, Array<String>::class.java).toList())
    }
}
