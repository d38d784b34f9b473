/*
 * Composes a promotion's product grid inside a Scaffold that holds a custom snackbar host and a
 * modal bottom sheet, plus a placeholder view for an empty result and a helper that strips HTML
 * from titles. ProductListingScreen gets ProductListingViewModel and DiscoveryProductsViewModel
 * from Koin, hands the promotion id to the first one once, and observes its paging LiveData,
 * result flow, wishlist message and error events. Scroll, pull-to-refresh, snackbar and sheet
 * state are all remembered here and passed into SheetContentSlot and ProductListingScreenContent,
 * which share them. A reload starts from the pull gesture, or when the grid comes to rest at the
 * top after having been scrolled away from it.
 */
package com.zaldaVia.features.store.ui.promotion

import android.text.Html
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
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
import androidx.lifecycle.Observer
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.getStoreViewModel
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.api.response.EPProductDetailResponse
import com.zaldaVia.features.store.api.response.SearchProductResponse
import com.zaldaVia.features.store.theme.HomePageScrimColor
import com.zaldaVia.features.store.theme.Nunito600
import com.zaldaVia.features.store.theme.SortHeadingBackground
import com.zaldaVia.features.store.ui.discovery.BottomSheetContent
import com.zaldaVia.features.store.ui.discovery.ShowCustomSnackBar
import com.zaldaVia.features.store.utils.handleStoreApiError
import com.zaldaVia.features.store.viewmodel.DiscoveryProductsViewModel
import com.zaldaVia.features.store.viewmodel.ProductListingViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import org.koin.core.parameter.parametersOf

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ProductListingScreen(
    promotionId: Int,
    onBackPressed: () -> Unit,
    openProductDetails: (EPProductDetailResponse) -> Unit
) {
    // The search data carries no filters; the promotion id reaches the view model below, through
    // setPromotionId.
    val productsViewModel = getStoreViewModel<ProductListingViewModel>(
        parameters = {
            parametersOf(
                false,
                SearchProductResponse.SearchProductData()
            )
        }
    )
    val appPreferences: AppPreferences = get()
    // Keyed on Unit, this runs once each time the screen enters composition, not on recomposition.
    // So the stored "wishListProducts" preference is cleared and the id is assigned only on entry,
    // and a different promotionId passed to the same composition is not handed on.
    LaunchedEffect(key1 = Unit) {
        appPreferences.removePreferences("wishListProducts")
        productsViewModel.promotionId = promotionId
    }
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val analyticsHelper: AnalyticsHelper = get()
    // The value is null until the LiveData first emits. Each new PagingData it emits is collected
    // into fresh lazy paging items.
    val lazyProductItemData =
        productsViewModel.searchResultData.observeAsState().value?.collectAsLazyPagingItems()
    // The returned state is never read. The call only keeps an observer on searchResult while the
    // screen is composed.
    productsViewModel.searchResult.observeAsState()
    val bottomSheetContentType = remember { mutableStateOf<BottomSheetContent?>(null) }
    val modalBottomSheetState =
        rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    val snackBarHostState = remember { SnackbarHostState() }
    val scaffoldState = rememberScaffoldState(
        snackbarHostState = snackBarHostState
    )
    val isRefreshing = remember { mutableStateOf(false) }
    val gridScrollState = rememberLazyGridState()
    /*Clearing the sheet content once the bottom sheet gets hidden*/
    LaunchedEffect(modalBottomSheetState) {
        // snapshotFlow emits on each change of the sheet's settled value. Resetting the content
        // type on Hidden keeps the next opening from showing the previous sheet's body.
        snapshotFlow { modalBottomSheetState.currentValue }
            .collect {
                if (it == ModalBottomSheetValue.Hidden) {
                    bottomSheetContentType.value = null
                }
            }
    }
    // Remembers that the grid has been scrolled off the top, so that a return to the top can
    // trigger a reload.
    var firstItemInvisible by remember { mutableStateOf(false) }
    /*Refreshing data when scroll will be completed*/
    LaunchedEffect(gridScrollState.isScrollInProgress) {
        when {
            !gridScrollState.isScrollInProgress &&
                    gridScrollState.firstVisibleItemIndex == 0 &&
                    firstItemInvisible -> {
                firstItemInvisible = false
                productsViewModel.refreshList()
            }

            !gridScrollState.isScrollInProgress &&
                    gridScrollState.firstVisibleItemIndex != 0 -> {
                firstItemInvisible = true
            }
        }
    }
    val resultStatus = productsViewModel.productDataResult.collectAsState()
    val viewModel = getStoreViewModel<DiscoveryProductsViewModel>(
        parameters = { parametersOf() }
    )
    // Read once per composition, because remember has no keys. The cast throws unless the hosting
    // activity is a DashboardActivity.
    val scratchCardBannerData = remember {
        (context as DashboardActivity).getScratchCardBannerData()
    }

    // Keyed on the message value. showSnackbar suspends until the snackbar is dismissed, and only
    // then is the message reset to "". That reset relaunches the effect, which then stops at the
    // isNotEmpty check.
    LaunchedEffect(productsViewModel.wishListMessage.value) {
        if (productsViewModel.wishListMessage.value.isNotEmpty()) {
            snackBarHostState.showSnackbar(productsViewModel.wishListMessage.value)
            productsViewModel.wishListMessage.value = ""
        }
    }
    // The flag is set before the reload starts. The grid clears it on a finished or empty result.
    val pullRefreshState = rememberPullRefreshState(isRefreshing.value, {
        isRefreshing.value = true
        productsViewModel.refreshList()
    })
    Scaffold(snackbarHost = {
        ShowCustomSnackBar(snackBarHostState, R.drawable.ic_info_white_filled)
    }, scaffoldState = scaffoldState, content = { paddingValues ->
        ModalBottomSheetLayout(
            sheetContent = {
                SheetContentSlot(bottomSheetContentType, promotionId, productsViewModel, viewModel, coroutineScope,
                    modalBottomSheetState).run { Content() }
            },
            sheetState = modalBottomSheetState,
            sheetShape = SortHeadingBackground,
            scrimColor = HomePageScrimColor
        ) {
            // The paging items stay null until the LiveData first emits; nothing is drawn until then.
            lazyProductItemData?.let {
                // The pull-refresh state and the isRefreshing flag are handed over together, so
                // the page can show the indicator and clear the flag.
                ProductListingScreenContent(pullRefreshState, paddingValues, isRefreshing, productsViewModel, onBackPressed,
                    context, gridScrollState, resultStatus, scratchCardBannerData, it, openProductDetails, analyticsHelper,
                    bottomSheetContentType, coroutineScope, modalBottomSheetState).openPage()
            }
        }

    })
    /*This block is used to handle the api response error, while the screen is composed*/
    val lifecycleOwner = LocalLifecycleOwner.current
    // Re-registers whenever the lifecycle owner or the view model changes. onDispose removes the
    // previous observer, so errors are never handled twice. Being tied to the lifecycle owner, the
    // observer receives events only while that owner is at least started.
    DisposableEffect(lifecycleOwner, productsViewModel) {
        val errorObserver = Observer<ErrorEvent?> { event ->
            event?.handleStoreApiError(context)
        }
        productsViewModel.errorEvent.observe(lifecycleOwner, errorObserver)
        onDispose { productsViewModel.errorEvent.removeObserver(errorObserver) }
    }
}

/**
 * Full-width white column with a centred no-match icon and a message, spaced 50dp and then 20dp
 * from the top.
 */
@Composable
internal fun EmptyProductsView() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.white)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_no_match_icon),
            contentDescription = null,
            modifier = Modifier.padding(top = 50.dp)
        )
        Text(
            text = stringResource(id = R.string.no_matching_product_found),
            modifier = Modifier
                .padding(top = 20.dp)
                .align(Alignment.CenterHorizontally),
            color = colorResource(id = R.color.category_title),
            fontSize = 14.sp,
            fontFamily = Nunito600
        )
    }
}

/*Converts an html formatted title into plain text*/
internal fun String.decodeTitle(): String = Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY).toString()
