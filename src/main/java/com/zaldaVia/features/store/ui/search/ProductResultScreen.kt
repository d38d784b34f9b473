/*
 * Builds the Compose screens that show store product search results. SearchResult gets its
 * dependencies and a DiscoveryProductsViewModel from Koin, then hands ProductResultScreen a slot
 * that draws each product card. ProductResultScreen holds the snackbar, the modal bottom sheet
 * state and the chosen sheet content type, and passes the same objects to both the sheet slot and
 * the main content. SearchResultScreenContent reads the view model's productDataResult and shows
 * one of three bodies: an empty message with popular searches, a shimmer placeholder while
 * loading, or a paged two-column grid. Tapping a popular search sends new search data to the view
 * model and changes the shared title.
 */
package com.zaldaVia.features.store.ui.search

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Observer
import androidx.paging.compose.collectAsLazyPagingItems
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.ComposeUtils
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.features.checkout.model.SearchInitiateFrom
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.api.response.BaseProduct
import com.zaldaVia.features.store.api.response.EPProductDetailResponse
import com.zaldaVia.features.store.api.response.PopularSearchResponse
import com.zaldaVia.features.store.api.response.SearchProductResponse
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.model.StoreScreenLaunchSource
import com.zaldaVia.features.store.theme.ProductColorBackground
import com.zaldaVia.features.store.theme.SortHeadingBackground
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.ui.common.StoreCommonHeader
import com.zaldaVia.features.store.ui.common.lazyGridItems
import com.zaldaVia.features.store.ui.common.shimmerConfigure
import com.zaldaVia.features.store.ui.discovery.BottomSheetContent
import com.zaldaVia.features.store.ui.discovery.getBottomSheetInterface
import com.zaldaVia.features.store.ui.share.ShareProductData
import com.zaldaVia.features.store.ui.discovery.ProductItemDiscovery
import com.zaldaVia.features.store.ui.discovery.ShowCustomSnackBar
import com.zaldaVia.features.store.ui.discovery.SortAndFilter
import com.zaldaVia.features.store.ui.interface_.FilterRowClickInterface
import com.zaldaVia.features.store.ui.search.utils.SearchUtil
import com.zaldaVia.features.store.ui.toolbar.PinCodeHeader
import com.zaldaVia.features.store.utils.ProductDataResult
import com.zaldaVia.features.store.utils.handleStoreApiError
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.features.store.viewmodel.DiscoveryProductsViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import java.util.ArrayList
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Shown as the only list item when productDataResult is Empty. screenTitle is the caller's state,
 * so writing to it in the click handler also changes the header title drawn above the list.
 */
@Composable
fun EmptyProductListingScreen(
    productsViewModel: DiscoveryProductsViewModel,
    screenTitle: MutableState<String?>,
    appPreferences: AppPreferences
) {
    Divider(
        modifier = Modifier
            .height(2.dp),
        color = ProductColorBackground,
    )


    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = colorResource(id = R.color.white)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Image(
            painter = painterResource(R.drawable.ic_no_match_icon),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 50.dp)
        )


        Text(
            text = stringResource(id = R.string.no_matching_product_found),
            color = colorResource(id = R.color.category_title),
            modifier = Modifier
                .padding(top = 20.dp)
                .align(Alignment.CenterHorizontally)
            ,
            fontFamily = nunito600,
            fontSize = 14.sp,
        )

        Text(
            text = stringResource(id = R.string.try_another_search_term_or_product_id),
            color = parseColor("#7D7D7D"),
            modifier = Modifier
                .padding(
                    top = 5.dp,
                    bottom = 12.dp,
                )
                .align(Alignment.CenterHorizontally),
            fontFamily = nunito600,
            fontSize = 12.sp,
        )

        // Reads and parses the stored JSON on every recomposition of this item. When the response
        // or its word list is null, the list comes back empty.
        val list = getPopularSearchList(appPreferences)
        // toMutableList gives ShowPopularSearches a new list, so the one built by
        // getPopularSearchList is not shared with it.
        ShowPopularSearches(
            popularSearchesList = list.toMutableList(),
            onPopularSearchClicked = {
                screenTitle.value = it.displayText
                // Only the three text fields are taken from the popular item. The remaining fields
                // are passed as an empty string, empty lists and false.
                productsViewModel.setSearchData(
                    searchData = SearchProductResponse.SearchProductData(
                        "",
                        ArrayList(),
                        ArrayList(),
                        arrayListOf(),
                        it.searchableText,
                        it.displayText,
                        it.searchQuery,
                        false
                    )
                )
            }
        )
    }
}

/**
 * Draws placeholder tiles: four rows of two boxes each, eight in all.
 */
@Composable
fun ProductGridShimmer() {
    Column (modifier = Modifier.fillMaxWidth()) {
        for(k in 0..3) {
            Row(
                modifier = Modifier.fillMaxWidth()

            ) {
                for (i in 0..1) {
                    // weight(1f) splits each row evenly between its two boxes, and
                    // aspectRatio(0.8f) sets height to width divided by 0.8; for example, a 180dp
                    // wide box is 225dp tall.
                    Box(
                        modifier = Modifier
                            .padding(1.dp)
                            .weight(1f)
                            .aspectRatio(0.8f)
                            .clip(RoundedCornerShape(4.dp))
                            .background(
                                shimmerConfigure()
                            )
                    )
                }

            }
        }
    }
}

/**
 * Owns the state that the sheet and the main content share: the snackbar host, the sheet state,
 * the chosen sheet content type and a coroutine scope tied to this composition.
 */
@OptIn(ExperimentalMaterialApi::class)
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun ProductResultScreen(
    productsViewModel: DiscoveryProductsViewModel,
    searchData: SearchProductResponse.SearchProductData?,
    onBackPress: () -> Unit,
    onSearchIconClicked: () -> Unit,
    searchInitiateFrom: String?,
    productItemContent: @Composable (product: BaseProduct, onShareButtonClicked: () -> Unit) -> Unit
) {
    val snackBarHostState = remember { SnackbarHostState() }
    val scaffoldState = rememberScaffoldState(snackbarHostState = snackBarHostState)
    // Null means no sheet content is selected; it is set back to null whenever the sheet heads to
    // Hidden.
    val bottomSheetContentType = remember { mutableStateOf<BottomSheetContent?>(null) }
    val modalBottomSheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    val coroutineScope = rememberCoroutineScope()

    // snapshotFlow emits each time targetValue changes, and targetValue is the state the sheet is
    // moving toward. The type is therefore cleared as soon as the sheet starts to hide, and a
    // later open does not pick up the previous content type.
    LaunchedEffect(modalBottomSheetState){
        snapshotFlow {
            modalBottomSheetState.targetValue
        }
            .collect {
                when(it){
                    // Opening states need no action; the when covers them only to name every sheet
                    // value.
                    ModalBottomSheetValue.HalfExpanded,
                    ModalBottomSheetValue.Expanded,
                    -> {
                    }
                    ModalBottomSheetValue.Hidden -> {
                        bottomSheetContentType.value = null
                    }
                }
            }
    }

    // Keyed on the message text. showSnackbar suspends until the snackbar is dismissed, and the
    // message is cleared after that. Without the clear, setting the same text again would not
    // change the key and no snackbar would appear. A new message that arrives while one is showing
    // restarts the effect, which cancels the running showSnackbar.
    LaunchedEffect(productsViewModel.wishListMessage.value) {
        if(productsViewModel.wishListMessage.value.isNotEmpty()) {
            snackBarHostState.showSnackbar(productsViewModel.wishListMessage.value)
            productsViewModel.wishListMessage.value = ""
        }
    }

    Scaffold(
        scaffoldState = scaffoldState,
        snackbarHost = {
            ShowCustomSnackBar(
                snackBarHostState,
                R.drawable.ic_info_white_filled
            )
        },
    ) {
        ModalBottomSheetLayout(
            sheetContent = {
                // Sort, filter, brand, pin-code and share content all come from the shared sheet
                // content, which hides the sheet when it is done.
                SheetContentSlot(bottomSheetContentType, searchData, coroutineScope, modalBottomSheetState)
                    .run { Content() }
            },
            sheetState = modalBottomSheetState,
            sheetShape = SortHeadingBackground,
        ) {
            // The trailing () calls the value that ProductResultScreenContent returns, inside the
            // sheet layout's content slot.
            ProductResultScreenContent(bottomSheetContentType, searchData, onBackPress, onSearchIconClicked,
                searchInitiateFrom, productsViewModel, productItemContent, coroutineScope, modalBottomSheetState)()
        }
    }
}

/**
 * Entry point for a search result. It reads analytics and preferences from Koin, creates the view
 * model and logs the search event before drawing the shared result screen.
 */
@Composable
fun SearchResult(
    searchData: SearchProductResponse.SearchProductData?,
    onBackPress: () -> Unit,
    openPdp: (response: EPProductDetailResponse) -> Unit,
    searchInitiateFrom: String?
){
    val analyticsHelper: AnalyticsHelper = get()
    val appPreferences: AppPreferences = get()
    // LaunchedEffect(Unit) runs once each time this enters composition, not on recompositions, so
    // the stored wishlist entry is removed once per visit.
    LaunchedEffect(Unit) {
        appPreferences.removePreferences("wishListProducts")
    }
    // The parameters reach the view model factory, which only runs when no instance exists yet for
    // the current ViewModel store owner.
    val productsViewModel: DiscoveryProductsViewModel =
        koinViewModel(parameters = { parametersOf(false, searchData) })
    SearchUtil.logSearchedEvent(searchData, analyticsHelper, StoreScreenLaunchSource.PRODUCT_DETAIL.type)
    // The search icon reuses onBackPress, so it leaves this screen the same way the back button
    // does.
    ProductResultScreen(
        productsViewModel = productsViewModel,
        searchData = searchData,
        onBackPress = onBackPress,
        onSearchIconClicked = onBackPress,
        searchInitiateFrom = searchInitiateFrom,
        productItemContent = { product, onShareClicked ->
            ProductItemDiscovery(
                modifier = Modifier
                    .background(
                        ProductColorBackground,
                    )
                    .padding(
                        start = 1.dp,
                        end = 1.dp,
                    )
                    .clickable(onClick = SearchResultItemClickAction(product, analyticsHelper, searchData, openPdp)),
                baseProduct = product,
                onShareClicked = onShareClicked,
                searchInitiateFrom = searchInitiateFrom,
                displayWishListMessage = { message -> productsViewModel.wishListMessage.value = message },
            )
        },
    )
}

/**
 * Loading placeholder: a 48dp full-width bar above the product grid shimmer.
 */
@Composable
fun ProductsShimmerView(){
    Column(modifier = Modifier
        .fillMaxWidth(),

    )
    {
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .padding(1.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(
                shimmerConfigure()
            )
        )

        ProductGridShimmer()
    }
}


/**
 * Lays out the header, then either a supplier banner or the pin-code header, then the sort and
 * filter row, then one scrolling list whose body depends on productDataResult.
 */
@Composable
internal fun SearchResultScreenContent(
    searchData: SearchProductResponse.SearchProductData?,
    filterRowClickInterface: FilterRowClickInterface,
    openPinCodeBottomSheet: () -> Unit,
    onBackPress: () -> Unit,
    onSearchIconClicked: () -> Unit,
    onShareClicked:(product: BaseProduct) -> Unit,
    searchInitiateFrom: String?,
    productsViewModel: DiscoveryProductsViewModel,
    content: @Composable (product: BaseProduct, onShareButtonClicked: () -> Unit) -> Unit
){
    val appPreferences: AppPreferences = get()
    val appUtils: AppUtils = get()
    val retrofitUtils: RetrofitUtils = get()
    // remember has no key, so a later change to searchData does not reset the title. After the
    // first composition, only a popular search click changes it.
    val screenTitle  = remember { mutableStateOf(searchData?.displayText) }
    // The LiveData holds a paging source that is only collected into lazy items once a value is
    // present. While it is null, the Finished state draws no products.
    val searchResultData = productsViewModel.searchResultData.observeAsState()
    productsViewModel.searchResult.observeAsState()
    val lazyProductItemData = searchResultData.value?.collectAsLazyPagingItems()
    // Reading .value here makes the whole content recompose when the view model moves between
    // Empty, Loading and Finished.
    val productDataResult = productsViewModel.productDataResult.collectAsState().value
    val currentContext = LocalContext.current

    // Observed while this content is composed, so recompositions add no observers.
    val lifecycleOwner = LocalLifecycleOwner.current
    // If the lifecycle owner or the view model changes, onDispose removes the old observer before
    // a new one is added, so only one handler reacts to each error event.
    DisposableEffect(lifecycleOwner, productsViewModel) {
        val errorObserver = Observer<ErrorEvent?> {
            handleStoreApiError(it, currentContext, appUtils, appPreferences, retrofitUtils)
        }
        productsViewModel.errorEvent.observe(lifecycleOwner, errorObserver)
        onDispose { productsViewModel.errorEvent.removeObserver(errorObserver) }
    }
    Column {
        val context = (LocalContext.current)
        val scrollState = rememberLazyListState()

        // it indicate that screen is at top or not
        val showPinCodeHeader: State<Boolean> = remember {
            // derivedStateOf only notifies readers when the result flips between true and false,
            // so scrolling inside the list does not recompose the header on every frame.
            derivedStateOf {
                scrollState.firstVisibleItemIndex == 0
            }
        }
        // Both the supplier search path and the cart icon cast the context to DashboardActivity,
        // so this content must be hosted in that activity or the cast throws.
        StoreCommonHeader(

            title = screenTitle.value ?: "",
            onBackPressed = onBackPress,
            onSearchIconClicked = { if(SearchInitiateFrom.SUPPLIER.value == searchInitiateFrom) {
                                    (context as DashboardActivity).navigateTo(AppNav.Search)
                                } else {
                                onSearchIconClicked()
                                }
            },
            onCartIconClicked = {
                (context as DashboardActivity).navigateTo(AppNav.Cart)
            },
        )

        // In supplier mode the screen shows a logo with the title and never shows the pin-code
        // header. In every other mode the pin-code header is shown instead.
        if(SearchInitiateFrom.SUPPLIER.value == searchInitiateFrom){
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = colorResource(id = R.color.white)),
                horizontalAlignment = Alignment.CenterHorizontally) {
                Image(
                    painter = painterResource(id = R.drawable.ic_store_supplier_logo),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(top = 30.dp)

                )
                Text(
                    text = screenTitle.value ?: "",
                    color = colorResource(id = R.color.category_title),
                    fontFamily =  nunito700,
                    fontSize = 14.sp,
                    modifier = Modifier
                        .padding(
                            top = 14.dp,
                            bottom = 20.dp
                        )
                    )
            }
        } else{
            // The header slides out once the first list item is no longer the first visible one,
            // and it comes back when the list returns to the top.
            AnimatedVisibility(
                visible = showPinCodeHeader.value,
            ) {
                PinCodeHeader(
                    openSheet = openPinCodeBottomSheet,
                    )
            }
        }

        // Sort and filter only appear after results have finished loading. They are hidden for the
        // Empty and Loading states.
        if(productDataResult == ProductDataResult.Finished) {
            // Modifier order matters here. The outer grey background shows only through the 1dp
            // bottom padding, and the white background fills the rest, which leaves a 1dp grey
            // line under the row.
            SortAndFilter(
                modifier = Modifier
                    .background(color = ProductColorBackground)
                    .padding(
                        bottom = 1.dp
                    )
                    .background(color = Color.White),
                filterRowClickInterface = filterRowClickInterface,
            )
        }

        LazyColumn (
            modifier = Modifier.fillMaxSize(),
            state = scrollState
            ){
            // Any other productDataResult draws an empty list body.
            when (productDataResult) {
                ProductDataResult.Empty -> {
                    item {
                        EmptyProductListingScreen(
                            productsViewModel = productsViewModel,
                            screenTitle = screenTitle,
                            appPreferences = appPreferences
                        )
                    }

                }
                ProductDataResult.Finished-> {
                    if (lazyProductItemData != null) {
                        // Items are laid out two per row. Null entries, which paging can return
                        // for items not yet loaded, are skipped, and each share callback captures
                        // its own product.
                        lazyGridItems(lazyProductItemData, 2) { product ->
                            if (product != null) {
                                content(product) { onShareClicked(product) }
                            }

                        }
                    }
                }
                ProductDataResult.Loading -> {
                    item{
                        ProductsShimmerView()
                    }
                }
                else -> {}
            }

        }
    }

}

/**
 * Turns the stored popular-search JSON into search data objects. Each word fills all three text
 * fields and the remaining fields are empty or false. For example, the word "shoes" becomes
 * searchableText, displayText and searchQuery all equal to "shoes". When clicked, "shoes" becomes
 * the screen title and the new search data.
 */
fun getPopularSearchList(appPreferences: AppPreferences) : List<SearchProductResponse.SearchProductData> {
    val json =
        appPreferences.getStringFromOtherPreference("popular_search_data")
    val popularSearchResponse: PopularSearchResponse? =
        ComposeUtils.parseJson(json, PopularSearchResponse::class.java)
    val list: MutableList<SearchProductResponse.SearchProductData>? = mutableListOf()
    popularSearchResponse?.popularSearchWords?.forEach {
        list?.add(
            SearchProductResponse.SearchProductData(
                "",
                ArrayList(),
                ArrayList(),
                arrayListOf(),
                it,
                it,
                it,
                false
            )
        )
    }
    return list ?: mutableListOf()
}
