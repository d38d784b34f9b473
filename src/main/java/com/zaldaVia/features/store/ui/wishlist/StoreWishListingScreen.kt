/*
 * Shows the user's wish list as a paged list with pull-to-refresh, a loading shimmer, snackbar
 * messages and a modal bottom sheet. StoreWishListingScreen gathers view models and injected
 * helpers, builds one remembered StoreWishListingScreenState and collects the wish list paging
 * flow, then hands all of it to StoreWishListingScreenContent. Around that, effects refresh the
 * list on resume, restore and track the scroll position through the shared selectedPage and
 * retainingScrollState values, and show each wishListMessage once. On every composition the paging
 * load states set the state's isRefreshing and showShimmer flags. EmptyWishListView is the
 * empty-state view, whose button returns to the store.
 */
package com.zaldaVia.features.store.ui.wishlist

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.getStoreViewModel
import com.zaldaVia.features.checkout.viewmodel.EPCartViewModel
import com.zaldaVia.features.order.ui.orderMedicine.ContinueButton
import com.zaldaVia.features.profile.binding.ifTrue
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.api.response.EPProductDetailResponse
import com.zaldaVia.features.store.theme.homePageScrimColor
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.sortHeadingBackground
import com.zaldaVia.features.store.ui.discovery.BottomSheetContent
import com.zaldaVia.features.store.ui.discovery.ShowCustomSnackBar
import com.zaldaVia.features.store.ui.wishlist.model.StoreWishListingViewModel
import com.zaldaVia.features.store.viewmodel.DiscoveryProductsViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import kotlinx.coroutines.delay
import org.koin.androidx.compose.get
import org.koin.core.parameter.parametersOf

/**
 * Empty-state column of image, message and button; it needs the composition's context to be a
 * DashboardActivity, because the click handler casts it without a check.
 */
@Composable
internal fun EmptyWishListView() {
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = colorResource(R.color.white)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.ic_empty_wishlist),
            contentDescription = null,
            modifier = Modifier.padding(top = 50.dp)
        )
        Text(
            modifier = Modifier
                .padding(top = 10.dp)
                .align(Alignment.CenterHorizontally),
            text = stringResource(R.string.no_wishlist_product_added),
            color = colorResource(R.color.category_title),
            fontSize = 14.sp,
            fontFamily = nunito600
        )
        ContinueButton(
            buttonText = stringResource(id = R.string.add_products),
            isButtonEnabled = true,
            modifier = Modifier
                .padding(top = 10.dp)
                .height(52.dp)
        ) {
            // Uses the context captured when the view was composed, not one looked up at click
            // time.
            val activity = context as DashboardActivity
            activity.popBackToStore()
        }
    }
}

/**
 * Default view models come from getStoreViewModel, and the other helpers come from Koin through
 * get(); onBackPressed goes straight to the content, while openProductDetails is wrapped so null
 * items are dropped.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun StoreWishListingScreen(
    onBackPressed: () -> Unit,
    openProductDetails: (EPProductDetailResponse) -> Unit,
    cartViewModel: EPCartViewModel = getStoreViewModel(),
    storeWishListingViewModel: StoreWishListingViewModel = getStoreViewModel()
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Reads the lifecycle from the same LocalLifecycleOwner as lifecycleOwner above; it is the key
    // of the observer effect below.
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val appUtils: AppUtils = get()
    val appPreferences: AppPreferences = get()
    val analyticsHelper: AnalyticsHelper = get()
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // Holds the first visible item index, not a page number, and rememberSaveable keeps it across
    // recreation; 0 means there is no position to restore.
    var selectedPage by rememberSaveable {
        mutableStateOf(0)
    }
    // True only while the restore loop runs, so the tracking effect does not overwrite the saved
    // index with the positions passed on the way.
    val retainingScrollState = remember {
        mutableStateOf(false)
    }
    val snackBarHostState = remember {
        SnackbarHostState()
    }
    val scaffoldState = rememberScaffoldState(snackbarHostState = snackBarHostState)

    // Remembered without keys, so the state object keeps the arguments from the first composition
    // for as long as this screen stays composed.
    val screenState: StoreWishListingScreenState = rememberWishListScreenState(
        lifecycleOwner,
        context,
        appUtils,
        cartViewModel,
        storeWishListingViewModel
    )
    // Null whenever the sheet is hidden; the sheet content reads it to decide what to show.
    val bottomSheetContentType: MutableState<BottomSheetContent?> =
        remember { mutableStateOf(null) }
    val modalBottomSheetState =
        rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)

    val productList = storeWishListingViewModel.storeUserWishList.collectAsLazyPagingItems()

    // Clears the content type whenever the sheet becomes hidden, by swipe, scrim tap or code, so
    // stale content is not shown the next time it opens.
    LaunchedEffect(modalBottomSheetState) {
        snapshotFlow { modalBottomSheetState.isVisible }.collect { isVisible ->
            if (!isVisible) {
                bottomSheetContentType.value = null
            }
        }
    }

    // Keyed on lifecycle, so the observer is registered again if the owner changes, and it is
    // removed on dispose so the lifecycle holds no reference once the screen leaves.
    DisposableEffect(lifecycle) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // Checked on every ON_RESUME, including a return from product details; the
                // refreshScreen flag is read here but not reset.
                storeWishListingViewModel.refreshScreen.value.ifTrue {
                    productList.refresh()
                }
            }
        }
        lifecycle.addObserver(observer)
        onDispose {
            lifecycle.removeObserver(observer)
        }
    }
    // Restores the saved scroll position once enough items have been loaded.
    LaunchedEffect(key1 = Unit, block = {
        if (selectedPage != 0) {
            retainingScrollState.value = true
            // Lets the first page load and the list lay out before totalItemsCount is compared
            // with the saved index.
            delay(250)
            // Each pass waits 250 ms and scrolls to the saved index, so paging loads further
            // pages; it stops once four more items than the index are loaded, e.g. index 30 needs
            // a total of at least 34, or once there are no more pages.
            while (listState.layoutInfo.totalItemsCount - 4 < selectedPage &&
                !productList.loadState.append.endOfPaginationReached) {
                delay(250)
                listState.scrollToItem(selectedPage)
            }
            // Turns tracking back on, so the next scroll stores its index again.
            retainingScrollState.value = false
        }
    }
    )
    // Keeps the saved index in step with the list position, except while a restore is scrolling.
    LaunchedEffect(listState) {
        snapshotFlow { listState.firstVisibleItemIndex }.collect { index ->
            if (!retainingScrollState.value) {
                selectedPage = index
            }
        }
    }

    val viewModel: DiscoveryProductsViewModel = getStoreViewModel(parameters = { parametersOf() })

    // Keyed on the message text, so each new non-empty message starts the effect. showSnackbar
    // suspends until the snackbar is dismissed, and clearing the text afterwards lets the same
    // text show again later. A new message arriving mid-display cancels the running effect, which
    // also dismisses the current snackbar.
    LaunchedEffect(key1 = screenState.wishListMessage.value,
        block = {
            if (screenState.wishListMessage.value.isNotEmpty()) {
                snackBarHostState.showSnackbar(screenState.wishListMessage.value)
                screenState.wishListMessage.value = ""
            }
        })

    // When prepend has reached its end, the first load is done, so both the pull-refresh spinner
    // and the shimmer stop. A failed refresh stops both as well. Otherwise the shimmer follows the
    // refresh state.
    when (productList.loadState.prepend) {
        is LoadState.NotLoading -> {
            // For example, after the first page arrives prepend is NotLoading with
            // endOfPaginationReached true, so the spinner and shimmer both turn off even if
            // refresh has not yet reported NotLoading.
            if (productList.loadState.prepend.endOfPaginationReached) {
                screenState.isRefreshing.value = false
                screenState.showShimmer.value = false
            } else if (productList.loadState.refresh is LoadState.Error) {
                screenState.isRefreshing.value = false
                screenState.showShimmer.value = false
            }
        }
        else -> {
            // Reached while prepend is Loading or Error, so the refresh state decides the shimmer.
            when (productList.loadState.refresh) {
                is LoadState.Loading -> {
                    screenState.showShimmer.value = true
                }
                is LoadState.NotLoading -> {
                    screenState.showShimmer.value = false
                }
                is LoadState.Error -> {
                    screenState.isRefreshing.value = false
                    screenState.showShimmer.value = false
                }
            }
        }
    }

    // Sets the spinner flag before refreshing; it is reset by the end-of-pagination or the
    // refresh-error handling above.
    val pullRefreshState = rememberPullRefreshState(screenState.isRefreshing.value, {
        screenState.isRefreshing.value = true
        productList.refresh()
    })
    Scaffold(snackbarHost = {
        ShowCustomSnackBar(snackBarHostState, R.drawable.ic_info_white_filled)
    }, scaffoldState = scaffoldState) { paddingValues ->
        ModalBottomSheetLayout(
            sheetContent = {
                bottomSheetContentType.value?.let { type ->
                }
            },
            sheetState = modalBottomSheetState,
            sheetShape = sortHeadingBackground,
            scrimColor = homePageScrimColor
        )
        {
            // The lambda passed here drops null paging items, such as placeholders, so
            // openProductDetails only ever gets a product.
            StoreWishListingScreenContent(
                pullRefreshState, paddingValues, screenState, onBackPressed, listState, context, bottomSheetContentType,
                coroutineScope, modalBottomSheetState, productList, { product -> product?.let(openProductDetails) },
                storeWishListingViewModel, analyticsHelper, appUtils, appPreferences, cartViewModel
            )
        }
    }
}

/**
 * Builds the screen state once per composition lifetime; a later call with different arguments
 * returns the first instance unchanged.
 */
@Composable
private fun rememberWishListScreenState(
    lifecycleOwner: LifecycleOwner,
    context: Context,
    appUtils: AppUtils,
    cartViewModel: EPCartViewModel,
    storeWishListingViewModel: StoreWishListingViewModel
): StoreWishListingScreenState = remember {
    StoreWishListingScreenState(lifecycleOwner, context, appUtils, cartViewModel, storeWishListingViewModel)
}
