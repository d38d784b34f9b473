/*
 * Shows the product listing for one store category, plus a modal bottom sheet and a snackbar for
 * wishlist messages. The screen gets the category's paged search results from
 * DiscoveryProductsViewModel. It also listens to EPCartViewModel events and copies cart contents
 * and counts into preferences and the DashboardActivity cart badge. The top-level
 * addOrUpdateCartProduct sends a cart change to the server cart when a store session exists.
 * Otherwise it edits a JSON cart list kept in preferences, saves a new in-stock count and sets a
 * sync flag. Both paths use the same preference keys, "key_pharmacy_local_product" and
 * "key_local_cart_count", so the server and local carts stay in one place.
 */
package com.zaldaVia.features.store.ui.categories

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Observer
import androidx.paging.compose.collectAsLazyPagingItems
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.getStoreViewModel
import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.features.checkout.api.response.CartItem
import com.zaldaVia.features.checkout.event.CartEvent
import com.zaldaVia.features.checkout.ui.DividerByThickness
import com.zaldaVia.features.checkout.viewmodel.EPCartViewModel
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.api.response.BaseCategory
import com.zaldaVia.features.store.api.response.BaseProduct
import com.zaldaVia.features.store.api.response.EPProductDetailResponse
import com.zaldaVia.features.store.api.response.SearchProductResponse
import com.zaldaVia.features.store.theme.HomePageScrimColor
import com.zaldaVia.features.store.theme.Nunito600
import com.zaldaVia.features.store.theme.SortHeadingBackground
import com.zaldaVia.features.store.ui.discovery.BottomSheetContent
import com.zaldaVia.features.store.ui.discovery.ShowCustomSnackBar
import com.zaldaVia.features.store.utils.getLocalCartProductCount
import com.zaldaVia.features.store.utils.handleStoreApiError
import com.zaldaVia.features.store.viewmodel.DiscoveryProductsViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import org.koin.core.parameter.parametersOf

/**
 * Builds the category screen. slugAndTitle.first is the only category slug passed into the search,
 * and the whole pair is handed on to the sheet and content slots.
 */
@Composable
fun CategoriesListingScreen(
    onBackPressed: () -> Unit,
    openProductDetails: (EPProductDetailResponse) -> Unit,
    slugAndTitle: Pair<String, String>,
) {
    // The search data holds a one-element slug list, so results are limited to this category. The
    // leading false is passed as the view model's first parameter as it stands.
    val productViewModel: DiscoveryProductsViewModel =
        getStoreViewModel { parametersOf(false,  SearchProductResponse.SearchProductData(categorySlug = listOf(slugAndTitle.first))) }

    // This is a hard cast, so hosting the screen in any context other than DashboardActivity
    // throws ClassCastException.
    val dashboardActivity = LocalContext.current as DashboardActivity
    // Stays null until the searchResultData LiveData first emits. Until then the bottom of the
    // layout falls back to the empty-products view.
    val productData = productViewModel.searchResultData.observeAsState().value?.collectAsLazyPagingItems()
    val searchResult = productViewModel.searchResult.observeAsState()
    val cartViewModel = getStoreViewModel<EPCartViewModel>()
    val appUtils: AppUtils = get()
    val appPreferences: AppPreferences = get()
    val retrofitUtils: RetrofitUtils = get()
    val analyticsHelper: AnalyticsHelper = get()
    val snackBarHostState = remember { SnackbarHostState() }
    val scaffoldState = rememberScaffoldState(
        snackbarHostState = snackBarHostState
    )
    val bannerUrl = remember { mutableStateOf<String?>(null) }
    val modelSheetContent = remember { mutableStateOf<BottomSheetContent?>(null) }
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val coroutineScope = rememberCoroutineScope()
    // Held in remember, so the activity is asked for the banner data only once while the screen
    // stays in composition.
    val epCardBannerData = remember {
        dashboardActivity.getScratchCardBannerData()
    }
    // Keyed on Unit, so the "wishListProducts" preference is removed once each time the screen
    // enters composition, not on every recomposition.
    LaunchedEffect(key1 = Unit) {
        appPreferences.removePreferences("wishListProducts")
    }
    // Clears the sheet content type once the sheet is hidden
    LaunchedEffect(sheetState) {
        snapshotFlow { sheetState.isVisible }.collect { isVisible ->
            if (!isVisible) modelSheetContent.value = null
        }
    }

    // The effect is keyed on the message text. Resetting the message to "" after the snackbar
    // re-runs the effect, but the empty check stops a second snackbar. Later the same message can
    // appear again.
    LaunchedEffect(key1 = productViewModel.wishListMessage.value) {
        if (productViewModel.wishListMessage.value.isNotEmpty()) {
            snackBarHostState.showSnackbar(message = productViewModel.wishListMessage.value)
            productViewModel.wishListMessage.value = ""
        }
    }
    // This is rebuilt on every recomposition. It shares modelSheetContent, coroutineScope and
    // sheetState with the sheet slot below, so a filter-row click and the sheet work on the same
    // state.
    val filterRowClickInterface = CategoriesListingFilterRowClickInterface(modelSheetContent, coroutineScope, sheetState)

    val resultStatus = productViewModel.productDataResult.collectAsState()

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on lifecycleOwner, so exactly one cart observer is attached per owner. onDispose
    // removes it, which stops recompositions from stacking up duplicate observers.
    DisposableEffect(lifecycleOwner) {
    val cartObserver = Observer<Any?> { event ->
        when (event) {
            is CartEvent.OnCartResponseSuccess -> {
                // Writes the server cart items as JSON under the same key the no-session path of
                // addOrUpdateCartProduct reads. The local copy then matches what the server
                // returned.
                val localProducts = Gson().toJson(event.response.items)
                appPreferences.putStringInOtherPreference(
                    "key_pharmacy_local_product",
                    localProducts
                )
                // A null item list counts as empty, so the stored count and the badge become 0
                // instead of being skipped.
                val count: Int =
                    getLocalCartProductCount(event.response.items ?: arrayListOf(), appUtils)
                appPreferences.putStringInOtherPreference(
                    "key_local_cart_count",
                    "$count"
                )
                dashboardActivity.updateCartCount(
                    count
                )
            }
            is CartEvent.OnCartProductAddedSuccess -> {
                // An add only triggers a count refresh. The new number arrives later as
                // OnCartCountReceived, which updates the preference and the badge.
                cartViewModel.getUserCartCount()
            }
            is CartEvent.OnNoActiveStockProductFound -> {
                DialogUtils.showBottomPopUp(dashboardActivity, event.message)
            }
            is CartEvent.OnCartProductRemoveSuccess -> {
                cartViewModel.getUserCartCount()
            }
            is CartEvent.OnCartCountReceived -> {
                // The count is truncated with toInt before it is stored and shown. A null count
                // leaves both the preference and the badge unchanged.
                val count = event.response.count
                if (count != null) {
                    appUtils.userPreferences.appPreferences.putStringInOtherPreference(
                        "key_local_cart_count",
                        count.toInt().toString()
                    )
                    dashboardActivity.updateCartCount(count.toInt())
                }
            }

            else -> Unit
        }
    }
    cartViewModel.event.observe(lifecycleOwner, cartObserver)
    onDispose { cartViewModel.event.removeObserver(cartObserver) }
    }
    // The error is read as state, and the effect is keyed on the error object. Each new error is
    // passed to handleStoreApiError once, and a null value does nothing.
    val cartError = cartViewModel.errorEvent.observeAsState().value
    LaunchedEffect(cartError) {
    cartError?.let {
        handleStoreApiError(
            it,
            dashboardActivity,
            appUtils,
            appPreferences,
            retrofitUtils
        )
    }
    }
    // The snackbar host draws wishlist messages through ShowCustomSnackBar with an info icon, and
    // innerPadding is passed down to the listing content.
    Scaffold(
        scaffoldState = scaffoldState,
        snackbarHost = { ShowCustomSnackBar(snackBarHostState, R.drawable.ic_info_white_filled) },
    ) { innerPadding ->
        ModalBottomSheetLayout(
            sheetContent = { SheetContentSlot(modelSheetContent, slugAndTitle, productViewModel, coroutineScope, sheetState)(this) },
            sheetState = sheetState,
            sheetShape = SortHeadingBackground,
            scrimColor = HomePageScrimColor
        ) {
            // Until searchResultData emits, the empty-products view is shown instead of the list.
            productData?.let {
                // The call returns a composable lambda, and the trailing () runs it right away
                // with the paging items collected above.
                CategoriesListingScreenContent(innerPadding, slugAndTitle, onBackPressed, epCardBannerData, searchResult,
                    dashboardActivity, productViewModel, bannerUrl, modelSheetContent, coroutineScope, sheetState,
                    filterRowClickInterface, resultStatus, it, openProductDetails, analyticsHelper, appUtils,
                    appPreferences, cartViewModel)()
            } ?: EmptyProductsView()
        }
    }
}

/**
 * Draws the child categories of the current category as a horizontal strip of round icons with
 * names below. If the list is empty, nothing is drawn, not even the divider.
 */
@Composable
fun CategoryTile(productsViewModel: DiscoveryProductsViewModel, onCategoryClicked: (String, String?, BaseCategory) -> Unit) {
    val childCategoryList = productsViewModel.childCategoryList
    if (childCategoryList.isNotEmpty()) {
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(Color.White)
                .padding(top = 10.dp, bottom = 10.dp),
            contentPadding = PaddingValues(horizontal = 25.dp)
        ) {
            // A single lazy item holds a Row of every child. All children are composed together,
            // and the LazyRow only scrolls this one wide item.
            item {
                Row {
                    childCategoryList.forEach { item ->
                        Column(
                            modifier = Modifier
                                .wrapContentWidth()
                                .padding(horizontal = 10.dp)
                                .clickable(onClick = CategoryClickAction(onCategoryClicked, item)),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Box(
                                Modifier
                                    .height(50.dp)
                                    .width(50.dp)
                                    .clip(CircleShape)
                                    .background(Color.White)
                            ) {
                                // A missing icon URL or name becomes an empty string. The loading
                                // drawable is passed as the placeholder argument.
                                RaltevoImage(
                                    Modifier.fillMaxSize().clip(RoundedCornerShape(50.dp)),
                                    item.iconUrl.orEmpty(),
                                    item.name.orEmpty(),
                                    ContentScale.Fit,
                                    R.drawable.ic_raltevo_loading_small
                                )
                            }
                            Text(
                                item.name.orEmpty(),
                                fontSize = 12.sp,
                                color = Color.Black,
                                fontFamily = Nunito600,
                                modifier = Modifier.padding(top = 10.dp),
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }
            }
        }
        DividerByThickness(6.dp)
    }
}

/**
 * Shown when no paging data has been emitted yet: a "no match" icon and message on a white
 * background.
 */
@Composable
fun EmptyProductsView() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.white)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painterResource(
                id = R.drawable.ic_no_match_icon
            ),
            contentDescription = null,
            modifier = Modifier.padding(top = 50.dp),
        )
        Text(
            stringResource(id = R.string.no_matching_product_found),
            modifier = Modifier
                .padding(top = 20.dp)
                .align(Alignment.CenterHorizontally),
            color = colorResource(id = R.color.category_title),
            fontSize = 14.sp,
            fontFamily = Nunito600
        )
    }
}

/**
 * An empty URL draws nothing. Otherwise the banner is a cropped, rounded image with a fixed height
 * of 100dp inside 10dp padding.
 */
@Composable
internal fun SingleBannerView(data: String) {
    if (data.isNotEmpty()) {
        RaltevoImage(
            Modifier.fillMaxWidth().height(100.dp).padding(horizontal = 10.dp, vertical = 10.dp)
                .clip(RoundedCornerShape(10.dp)),
            data,
            "",
            ContentScale.Crop,
            R.drawable.ic_raltevo_grey_rounded
        )
    }
}

/**
 * A quantity that converts to 0 means remove. A null quantity is treated as 1. For example,
 * quantity 0 removes the item, null adds 1, and 3 adds or sets 3.
 */
fun addOrUpdateCartProduct(context: Context, appUtils: AppUtils, appPreferences: AppPreferences, product: BaseProduct, cartViewModel: EPCartViewModel) {
    if (appUtils.isStoreSessionExists(appPreferences)) {
        // With a session, the server cart is changed through cartViewModel. The local list is not
        // touched here, because the cart observer on the screen rewrites it when the server
        // responds.
        if (product.quantity != null && product.quantity!!.toInt() == 0)
            cartViewModel.getRemoveProduct(product.id)
        else
            cartViewModel.addProductToCart(
                com.zaldaVia.features.checkout.model.CartItem(
                    product.id,
                    product.quantity?.toInt() ?: 1
                )
            )
    } else {
        // Without a session, the cart is read from preferences as a JSON array of CartItem. A
        // missing value falls back to "[]", which gives an empty list.
        val type = Array<CartItem>::class.java
        val gson = Gson()
        val cartItemList = gson.fromJson(
            appUtils.userPreferences.appPreferences.getStringFromOtherPreference(
                "key_pharmacy_local_product"
            ) ?: "[]",
            type
        ).toList()

        val cartItemsArraylist: ArrayList<CartItem> = arrayListOf()
        cartItemsArraylist.addAll(cartItemList)
        // The scan runs through the whole list, so if ids repeat, the last matching position wins.
        // Entries with a null id never match.
        var productAlreadyExistIndex = -1
        cartItemsArraylist.forEachIndexed { pos, item ->
            if(item.id != null && item.id == product.id)
                productAlreadyExistIndex =  pos
        }
        if (productAlreadyExistIndex != -1) {
            // product already added to cart
            if (product.quantity != null && product.quantity!!.toInt() == 0) {
                cartItemsArraylist.removeAt(productAlreadyExistIndex)
            } else {
                cartItemsArraylist[productAlreadyExistIndex].quantity = product.quantity?.toInt()?:1
            }
        } else {

            // A product not yet in the list is added at the end, in the form produced by
            // toCartItem.
            val cartItem = product.toCartItem()
            cartItemsArraylist.add(cartItem)
        }
        // The list is saved first, then the count and badge are updated inside the save, and last
        // the sync flag is set.
        saveCartProductToLocalStorage(cartItemsArraylist, context, appUtils)
        onCartProductModified(appUtils)
    }
}


/**
 * Adds up quantity only for items whose inStock is exactly true, so a null inStock counts as out
 * of stock. For example, items of 2 in stock, 5 out of stock and 1 in stock give 3. The total is
 * stored as a string and returned.
 */
private fun saveCartProductCount(productList: ArrayList<CartItem>, appUtils:AppUtils): Int {
    var count: Int = 0
    productList.forEach {
        if (it.inStock == true) count += it.quantity
    }

    appUtils.userPreferences.appPreferences.putStringInOtherPreference(
        "key_local_cart_count",
        count.toString()
    )
    return count
}

/**
 * Marks the local cart as changed by setting "should_sync_with_be" to true. It is called only
 * after a no-session edit.
 */
private fun onCartProductModified(appUtils:AppUtils) {
    appUtils.userPreferences.appPreferences.putBooleanInOtherPreference(
        "should_sync_with_be",
        true,
        true
    )
}

/**
 * A non-empty list is saved as JSON with HTML escaping turned off, so characters like <, > and &
 * stay as they are. An empty list is saved as "[]". The in-stock count is then saved and shown on
 * the DashboardActivity badge, which requires context to be that activity.
 */
private fun saveCartProductToLocalStorage(
    productList: ArrayList<CartItem>,
    context: Context,
    appUtils:AppUtils
) {
    if (productList.isNotEmpty()) {
        val gson = GsonBuilder()
            .disableHtmlEscaping()
            .create()
        val data = gson.toJson(productList)
        appUtils.userPreferences.appPreferences.putStringInOtherPreference(
            "key_pharmacy_local_product",
            data ?: "[]"
        )
    } else
        appUtils.userPreferences.appPreferences.putStringInOtherPreference(
            "key_pharmacy_local_product",
            "[]"
        )
    val savedCount = saveCartProductCount(productList, appUtils)
    (context as DashboardActivity).updateCartCount(savedCount)
}
