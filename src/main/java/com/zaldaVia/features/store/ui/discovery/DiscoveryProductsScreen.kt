/*
 * Builds the store's discovery home page in Jetpack Compose. DiscoveryScreen owns the scaffold,
 * the snackbar host and a modal bottom sheet, and hands them to a host composable.
 * DiscoveryFragmentContent draws the header, the search bar, image layouts taken from a remembered
 * screen-state model and a paged two-column product grid inside a pull-to-refresh box. Data comes
 * from Koin-provided view models through LiveData and Compose state, and shimmer placeholders fill
 * in while layouts load or while a saved scroll position is being restored. Cart counts are read
 * from a JSON cart kept in preferences, optionally pushed to the store session, and then
 * re-requested, with observers updating the activity's badge. Several paths cast the context to
 * DashboardActivity, so these composables throw a ClassCastException in any other host.
 */
package com.zaldaVia.features.store.ui.discovery

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Badge
import androidx.compose.material.BadgedBox
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import com.google.accompanist.pager.ExperimentalPagerApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.compose.runtime.saveable.rememberSaveable
import com.google.gson.Gson
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.features.checkout.model.CartItem
import com.zaldaVia.features.checkout.model.FECartItem
import com.zaldaVia.features.checkout.api.response.CartItem as LocalCartItem
import com.zaldaVia.features.home.viewmodel.UserProfileData
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.api.response.BaseProduct
import com.zaldaVia.features.store.api.response.ImageLayout
import com.zaldaVia.features.store.api.response.PharmacyProfileResponse
import com.zaldaVia.features.store.event.PharmacyHomeEvent
import com.zaldaVia.features.store.theme.HeaderCartBadgeColor
import com.zaldaVia.features.store.theme.HomePageScrimColor
import com.zaldaVia.features.store.theme.Nunito400
import com.zaldaVia.features.store.theme.Nunito600
import com.zaldaVia.features.store.theme.ProductColorBackground
import com.zaldaVia.features.store.theme.SortHeadingBackground
import com.zaldaVia.features.store.ui.categories.HomeCategoryTile
import com.zaldaVia.features.store.ui.common.lazyGridItems
import com.zaldaVia.features.store.ui.common.shimmerConfigure
import com.zaldaVia.features.store.ui.interface_.FilterRowClickInterface
import com.zaldaVia.features.store.ui.search.ProductGridShimmer
import com.zaldaVia.features.store.ui.toolbar.SearchBarView
import com.zaldaVia.features.store.utils.ImageLayoutsType
import com.zaldaVia.features.store.utils.getLocalCartProductCount
import com.zaldaVia.features.store.viewmodel.DiscoveryHomePageViewModel
import com.zaldaVia.features.store.viewmodel.DiscoveryProductsViewModel
import com.zaldaVia.features.store.viewmodel.PharmacyHomeViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.FirebasePerfUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.showQRDialog
import com.zaldaVia.utils.writeToClipboard
import org.koin.androidx.compose.get
import org.koin.androidx.compose.getViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Placeholder for one banner slot: a single 140dp rounded box painted with the shared shimmer
 * brush, inset by 20dp padding.
 */
@Composable
fun BannersShimmerView() {
    Column(
        Modifier
            .padding(20.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(140.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(brush = shimmerConfigure()),
        )
    }
}

/**
 * Horizontal placeholder row whose items are supplied by CategoriesAndTopViewsShimmerViewItems
 * rather than declared here.
 */
@Composable
fun CategoriesAndTopViewsShimmerView() {
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp, bottom = 10.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
    ) {
        // Passes this LazyRow's item scope so the helper can add its placeholder items directly
        // into the row.
        CategoriesAndTopViewsShimmerViewItems(this)
    }
}

/**
 * Outer frame of the page: it owns the bottom-sheet state, the snackbar host and the products view
 * model, and hands them to DiscoveryFragmentHost; the content slot draws each product card.
 */
@OptIn(ExperimentalMaterialApi::class)
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun DiscoveryScreen(
    content: @Composable (product: BaseProduct, displayWishListMessage: (msg: String) -> Unit, onShareClicked: () -> Unit) -> Unit
) {
    // Chooses which body SheetContent draws; it is passed to DiscoveryFragmentHost together with
    // the sheet state, and null means no body has been chosen.
    val bottomSheetContentType = remember { mutableStateOf<BottomSheetContent?>(null) }
    // The sheet starts hidden, so the reset effect below first sees Hidden and leaves the content
    // type at null.
    val modalSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val coroutineScope = rememberCoroutineScope()
    val currentContext = LocalContext.current
    val snackBarHostState = remember { SnackbarHostState() }
    // Shares the same SnackbarHostState that the wish-list effect posts to, so those messages are
    // drawn by ShowCustomSnackBar.
    val scaffoldState: ScaffoldState = rememberScaffoldState(snackbarHostState = snackBarHostState)
    val productsViewModel: DiscoveryProductsViewModel = getViewModel()
    val preferences = get<AppPreferences>()

    // snapshotFlow emits the sheet's settled value once at start and again on every distinct
    // change after that. Only an emission of the hidden value resets the chosen sheet content
    // to null.
    LaunchedEffect(key1 = modalSheetState, block = {
        snapshotFlow { modalSheetState.currentValue }.collect {
            if (it == ModalBottomSheetValue.Hidden) bottomSheetContentType.value = null
        }
    })

    // Keyed on the message text. A new non-empty message shows a snackbar, which suspends until it
    // is dismissed, and is then cleared to "". Because of the clear, sending "Added" twice still
    // works: the key goes "Added" to "" to "Added", and the second change shows it again.
    LaunchedEffect(key1 = productsViewModel.wishListMessage.value) {
        if (productsViewModel.wishListMessage.value.isNullOrEmpty().not()) {
            snackBarHostState.showSnackbar(productsViewModel.wishListMessage.value ?: "")
            productsViewModel.wishListMessage.value = ""
        }
    }

    val appUtils = get<AppUtils>()
    val analyticsHelper = get<AnalyticsHelper>()
    val retrofitUtils = get<RetrofitUtils>()

    // The content lambda does not use the scaffold's inner padding, which the
    // UnusedMaterialScaffoldPaddingParameter suppression on this function allows.
    Scaffold(scaffoldState = scaffoldState, snackbarHost = {
        ShowCustomSnackBar(
            snackBarHostState, R.drawable.ic_info_white_filled
        )
    }, content = {
        ModalBottomSheetLayout(sheetContent = {
            SheetContent(bottomSheetContentType.value, isFromHomeScreen = true) {
                // The sheet's close callback hides it on the remembered scope; once the sheet
                // settles at Hidden, the collector above clears the content type.
                coroutineScope.launch { modalSheetState.hide() }
            }
        }, sheetState = modalSheetState,
            sheetShape = SortHeadingBackground,
            scrimColor = HomePageScrimColor) {
            // DiscoveryFragmentHost returns a composable, and the trailing call invokes it here
            // inside the sheet layout.
            DiscoveryFragmentHost(bottomSheetContentType, productsViewModel, content, coroutineScope, modalSheetState,
                currentContext, appUtils, preferences, analyticsHelper, retrofitUtils)()
        }
    })
}

/**
 * Main page body. It maps profile events to the pin code, builds the screen-state model, saves and
 * restores the scroll position, and lays out the header, search bar, image layouts and product
 * grid. Navigation, sheets and sharing are left to the caller's callbacks.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
fun DiscoveryFragmentContent(
    productsViewModel: DiscoveryProductsViewModel,
    filterRowClickInterface: FilterRowClickInterface,
    openPinCodeBottomSheet: () -> Unit,
    onShareClicked: (BaseProduct) -> Unit,
    displayWishListMessage: (msg: String) -> Unit,
    onCartClicked: () -> Unit,
    onSettingsClicked: () -> Unit,
    onWishListClicked: () -> Unit,
    onUpiClicked: () -> Unit,
    content: @Composable (product: BaseProduct, displayWishListMessage: (msg: String) -> Unit, onShareClicked: () -> Unit) -> Unit
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    val viewModel: PharmacyHomeViewModel = getViewModel()
    val preferences = get<AppPreferences>()
    val appUtils = get<AppUtils>()
    val retrofitUtils = get<RetrofitUtils>()
    val userProfileData = get<UserProfileData>()
    val coroutineScope = rememberCoroutineScope()
    val lifecycle = lifecycleOwner.lifecycle

    // Registers the profile observer when this lifecycle owner enters composition and removes it
    // on dispose, so recompositions don't stack observers. A new owner gets a fresh registration.
    DisposableEffect(lifecycleOwner) {
        val profileObserver = Observer<Any?> {
            when (it) {
                is PharmacyHomeEvent.OnProfileResponseSuccess -> {
                    // A default pin code of 0 is skipped. Any other value is sent as text, so
                    // 110011 becomes "110011".
                    if (it.data.defaultPincode != 0) {
                        productsViewModel.setPinCode(it.data.defaultPincode.toString())
                    }
                }
                else -> {}
            }
        }
        viewModel.userProfileResponseEvent.observe(lifecycleOwner, profileObserver)
        onDispose { viewModel.userProfileResponseEvent.removeObserver(profileObserver) }
    }

    val homePageViewModel: DiscoveryHomePageViewModel = getViewModel()

    val screenModel =
        rememberDiscoveryScreenModel(context, appUtils, preferences, retrofitUtils, coroutineScope, productsViewModel, viewModel, homePageViewModel, lifecycleOwner, lifecycle)

    // searchResultData holds a paging source that is collected into LazyPagingItems; until the
    // LiveData has a value, data is null and the product grid is left out of the list.
    val productList = productsViewModel.searchResultData.observeAsState().value
    val data = productList?.collectAsLazyPagingItems()
    val result = productsViewModel.searchResult.observeAsState().value
    // Stores the first visible item index and survives configuration changes through
    // rememberSaveable; isScrolling below is not saved, so it starts false each time.
    val listState = rememberSaveable { mutableStateOf(0) }
    val isScrolling = remember { mutableStateOf(false) }
    val lazyListState = rememberLazyListState()

    // The effect is entered only for a non-empty id list and is keyed on that list, so each new
    // list triggers callImageLayoutApi again; a null or empty list never calls it.
    if (!screenModel.idsList.value.isNullOrEmpty()) {
        LaunchedEffect(screenModel.idsList.value) {
            screenModel.callImageLayoutApi()
        }
    }

    // Restores the saved scroll position; the shimmer is shown while it is being restored
    LaunchedEffect(Unit) {
        // 0 means the list was at the top, so there is nothing to restore and the grid is shown
        // right away. Otherwise the grid stays replaced by the shimmer for 250 ms before the jump.
        if (listState.value != 0) {
            isScrolling.value = true
            delay(250)
            lazyListState.scrollToItem(listState.value)
            isScrolling.value = false
        }
    }

    // Saves the index as the user scrolls, but not during a restore. The restore effect above sets
    // isScrolling before its delay, so with a saved index of 12 the list's starting index 0 is not
    // written over it.
    LaunchedEffect(lazyListState.firstVisibleItemIndex) {
        if (isScrolling.value.not()) {
            listState.value = lazyListState.firstVisibleItemIndex
        }
    }

    // initialize runs once per lifecycle object, not on each recomposition; onDispose is empty, so
    // nothing is torn down when it leaves.
    DisposableEffect(lifecycle) {
        screenModel.initialize()
        onDispose { }
    }

    // Read once and kept for the life of this composition; the context has to be a
    // DashboardActivity or the cast throws.
    val scratchCardBannerData = remember { (context as DashboardActivity).getScratchCardBannerData() }

    // The indicator follows only homePageViewModel.isRefreshing, with null treated as false, while
    // a pull refreshes both view models.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = homePageViewModel.isRefreshing.value ?: false,
        onRefresh = {
            homePageViewModel.refreshData()
            productsViewModel.refreshData()
        }
    )
    Box(modifier = Modifier.pullRefresh(pullRefreshState)) {
        Column {
            // The header shows only while item 0 (the first sticky header) is the first visible
            // item, and it collapses with an animation as soon as the list scrolls past it.
            AnimatedVisibility(visible = lazyListState.firstVisibleItemIndex == 0) {
                HomeScreenHeader(
                    userProfileData.userProfileResponse.value,
                    appUtils, preferences,
                    onCartClicked = onCartClicked,
                    onSettingsClicked = onSettingsClicked,
                    onWishListClicked = onWishListClicked,
                    onUpiClicked = onUpiClicked
                )
            }
            SearchBarView()
            // During a restore the whole LazyColumn is swapped for the grid shimmer, so the user
            // never sees the jump.
            if (isScrolling.value) {
                ProductGridShimmer()
            } else {
                LazyColumn(
                    state = lazyListState,
                ) {
                    // Item order: sticky header, scratch-card banner, pin code row, layouts or
                    // shimmer, divider, an optional title with a sort/filter sticky header,
                    // products, bottom spacer. The saved scroll index counts items in this order,
                    // so adding or removing items above the products shifts where a restore lands.
                    stickyHeader(content = ComposableSingletonsDiscoveryProductsScreen.stickyHeaderItem)
                    // The banner builder receives the enclosing Column's scope, and the resulting
                    // lambda is called with this item's scope.
                    item { AnimatedScratchCardBannerItem(this@Column, scratchCardBannerData).invoke(this) }
                    item { PinCodeHeaderItem(openPinCodeBottomSheet).invoke(this) }
                    // Layout rows appear only when loadShimmer is false and the layout response is
                    // non-null; either condition failing shows the same home shimmer.
                    if (!screenModel.loadShimmer.value) {
                        val storeHomeImageLayoutResponse = screenModel.storeHomeImageLayoutResponse.value
                        if (storeHomeImageLayoutResponse != null) {
                            // The rows come from homeScreenLayouts, not from the response itself;
                            // when that is null, the empty list adds no rows.
                            val layoutData = screenModel.homeScreenLayouts?.layouts ?: listOf()
                            // Each index builds a HomeLayoutItemContent over the full list and the
                            // response, then invokes it for that index.
                            itemsIndexed(layoutData) { index, _ ->
                                with(HomeLayoutItemContent(layoutData, storeHomeImageLayoutResponse)) { invoke(index) }
                            }
                        } else {
                            item { LoadHomeShimmer() }
                        }
                    } else {
                        item { LoadHomeShimmer() }
                    }
                    item(content = ComposableSingletonsDiscoveryProductsScreen.sectionDividerItem)
                    // The "products for you" title and the sort/filter sticky header appear once
                    // searchResult holds any value, whatever its contents.
                    if (result != null) {
                        item(content = ComposableSingletonsDiscoveryProductsScreen.productsForYouTitleItem)
                        stickyHeader { SortAndFilterStickyHeader(filterRowClickInterface).invoke(this) }
                    }
                    // lazyGridItems puts the paging items into rows of nColumns = 2; a slot whose
                    // item is not loaded yet comes back as null and draws nothing.
                    data?.let { lazyProductItemData ->
                        lazyGridItems(
                            data = lazyProductItemData,
                            nColumns = 2,
                        ) { product ->
                            product?.let {
                                content(product, displayWishListMessage, { onShareClicked(product) })
                            }
                        }
                        // This block runs again on every recomposition, but compareAndSet lets
                        // only the first pass with a non-empty snapshot stop the trace, once per
                        // view model instance.
                        if (lazyProductItemData.itemSnapshotList.isNotEmpty()) {
                            if (productsViewModel.isTraceLogged.compareAndSet(false, true)) {
                                FirebasePerfUtils.stopIfCompleted(FirebasePerfUtils.TracePath.HOME_SCREEN, FirebasePerfUtils.TraceStep.PRODUCTS_FOR_YOU)
                            }
                        }
                    }
                    item(content = ComposableSingletonsDiscoveryProductsScreen.bottomSpacerItem)
                }
            }
        }
        PullRefreshIndicator(
            refreshing = homePageViewModel.isRefreshing.value ?: false,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }
    // Runs once per lifecycle owner; each run registers new LiveData observers on that owner
    // inside executeCartCount.
    LaunchedEffect(lifecycleOwner) {
        executeCartCount(appUtils, preferences, homePageViewModel, lifecycleOwner, context)
    }
}

/**
 * Top bar with an avatar and name, an optional UPI address with QR and copy actions, and UPI, wish
 * list and cart icons. Profile details are used only when a store session exists and the profile
 * is non-null; otherwise it shows the default avatar and the welcome string.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HomeScreenHeader(
    userProfile: PharmacyProfileResponse?,
    appUtils: AppUtils,
    appPreferences: AppPreferences,
    onCartClicked: () -> Unit,
    onSettingsClicked: () -> Unit,
    onWishListClicked: () -> Unit,
    onUpiClicked: () -> Unit,
) {
    val context = LocalContext.current
    // Names are title-cased one part at a time: firstName "abc" and lastName "xyz" give "Abc Xyz".
    // With no last name the result is "Abc " with a trailing space, and an empty first name falls
    // back to the mobile number.
    val (nameResource, name) = if (appUtils.isStoreSessionExists(appPreferences) && userProfile != null) {
        val someProfilePic = when {
            // Gender is matched ignoring case, so "male" and "MALE" both pick the male picture;
            // any other value, null included, gets the default.
            userProfile.gender.equals("Male", true) -> R.drawable.ic_male_profile
            userProfile.gender.equals("Female", true) -> R.drawable.ic_female_profile
            else -> R.drawable.ic_default_profile
        }
        val someName = if (userProfile.firstName.isNullOrEmpty().not()) {
            val temp = if (userProfile.lastName.isNullOrEmpty()
                    .not()
            ) userProfile.lastName?.substring(
                0,
                1
            )?.uppercase() + userProfile.lastName?.substring(1) else ""
            (userProfile.firstName?.substring(0, 1)
                ?.uppercase() + userProfile.firstName?.substring(1) + " " + temp)
        } else {
            userProfile.mobile
        }
        Pair(someProfilePic, someName)
    } else {
        Pair(R.drawable.ic_default_profile, stringResource(R.string.welcome))
    }
    Row(
        Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.white))
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 14.dp, top = 14.dp, end = 19.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(modifier = Modifier.fillMaxWidth()) {
                Row(
                    Modifier
                        .padding(start = 2.dp, end = 0.dp)
                        .align(Alignment.CenterStart)
                ) {
                    // Tapping the avatar calls onSettingsClicked. The Box stacks the settings
                    // image over the avatar, and its 22dp start and top padding pushes it toward
                    // the avatar's lower-right corner.
                    Box(Modifier.clickable { onSettingsClicked() }) {
                        Image(
                            painter = painterResource(id = nameResource),
                            contentDescription = null,
                            modifier = Modifier.size(34.dp)
                        )
                        Image(painter = painterResource(id = R.drawable.ic_account_settings),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(start = 22.dp, top = 22.dp))
                    }
                    Column(
                        Modifier
                            .padding(start = 10.dp)
                            .align(Alignment.CenterVertically),
                        verticalArrangement = Arrangement.Top
                    ) {
                        Text(
                            text = name ?: "",
                            color = colorResource(id = R.color.user_name_color),
                            fontSize = 11.sp,
                            fontFamily = Nunito600
                        )
                        val ups = userProfile?.upiInfo
                        // The address row needs three things: UPI enabled, a status of "active" in
                        // any letter case, and a non-empty vpa. The icon further right needs only
                        // the first.
                        if (userProfile?.upiEnabledForUser == true) {
                            if (ups?.status.equals("active", true)
                                    .and(ups?.vpa.isNullOrEmpty().not())
                            ) {
                                Row {
                                    Text(
                                        text = userProfile.upiInfo?.vpa ?: "",
                                        modifier = Modifier.clickable {
                                            // Opens the QR dialog with the address and the static
                                            // QR URL, passing an empty string for either one when
                                            // it is missing.
                                            showQRDialog(
                                                userProfile.upiInfo?.vpa ?: "",
                                                userProfile.upiInfo?.staticQrUrl?:"",
                                                context
                                            )
                                        },
                                        color = colorResource(id = R.color.user_name_color),
                                        fontSize = 11.sp,
                                        fontFamily = Nunito400
                                    )
                                    Spacer(Modifier.width(8.dp))
                                    Image(
                                        painter = painterResource(id = R.drawable.ic_vpa_copy),
                                        contentDescription = "copy",
                                        modifier = Modifier.clickable {
                                            // The vibration and the "copied" popup happen only
                                            // when writeToClipboard returns true.
                                            if (writeToClipboard(
                                                    context,
                                                    userProfile.upiInfo?.vpa ?: ""
                                                )
                                            ) {
                                                DeviceUtils.vibrateDevice(context, 50)
                                                with(DialogUtils) {
                                                    showBottomPopUp(
                                                        context as DashboardActivity,
                                                        context.getString(R.string.upi_id_copied)
                                                    )
                                                }
                                            }
                                        }
                                    )
                                }
                            }
                        }
                    }
                }
                Row(
                    modifier = Modifier
                        .padding(start = 2.dp, end = 10.dp)
                        .align(Alignment.CenterEnd),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The UPI icon depends only on upiEnabledForUser, so it can appear even when
                    // the address row above is hidden.
                    if (userProfile?.upiEnabledForUser == true) {
                        Image(painter = painterResource(id = R.drawable.ic_new_upi_logo),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(end = 12.dp)
                                .clickable {
                                    onUpiClicked()
                                })
                    }
                    // The wish list icon shows only with a store session, the same check that
                    // decides whether profile details are used.
                    if (appUtils.isStoreSessionExists(appPreferences)) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_wishlist),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(end = 15.dp)
                                .clickable {
                                    onWishListClicked()
                                })
                    }
                    // The count is read from the activity's pharmacy view model at composition
                    // time, with null treated as 0, and the badge is drawn only above 0.
                    val cartCount: Int =
                        (context as DashboardActivity).getPharmacyViewModel().cartCount.value ?: 0
                    BadgedBox(
                        badge = {
                            if (cartCount > 0) {
                                Badge(backgroundColor = HeaderCartBadgeColor) {
                                    Text(
                                        "$cartCount"
                                    )
                                }
                            }
                        }, modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .clickable {
                                onCartClicked()
                            }) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_cart_products_home),
                            contentDescription = null
                        )
                    }
                }
            }
        }
    }
}

/**
 * Picks a renderer by matching type exactly and case-sensitively against the ImageLayoutsType
 * values, then stops the matching performance-trace step. CAROUSEL and SINGLE both use
 * SetCarouselBanners, SINGLE with a fixed 60dp height and no padding, and both stop BANNER_DATA.
 * An unknown type draws nothing and stops no trace.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun HomeScreenImageLayout(type: String, imageLayoutList: ImageLayout?) {
    if (type.equals(ImageLayoutsType.MULTIPLE_SMALL.type)) {
        HomeCategoryTile(context = LocalContext.current, healthCareCategories = imageLayoutList, isCategory = true)
        FirebasePerfUtils.stopIfCompleted(FirebasePerfUtils.TracePath.HOME_SCREEN, FirebasePerfUtils.TraceStep.CATEGORY_DATA)
    } else if (type.equals(ImageLayoutsType.MULTIPLE.type)) {
        ContentView(imageLayoutList)
        FirebasePerfUtils.stopIfCompleted(FirebasePerfUtils.TracePath.HOME_SCREEN, FirebasePerfUtils.TraceStep.TRENDING_NOW_DATA)
    } else if (type.equals(ImageLayoutsType.CAROUSEL.type)) {
        SetCarouselBanners(
            imageLayoutList?.images,
            imageSizeType = imageLayoutList?.size ?: "",
            contentPadding = PaddingValues(10.dp,0.dp))
        FirebasePerfUtils.stopIfCompleted(FirebasePerfUtils.TracePath.HOME_SCREEN, FirebasePerfUtils.TraceStep.BANNER_DATA)
    } else if (type.equals(ImageLayoutsType.SINGLE.type)) {
        SetCarouselBanners(
            imageLayoutList?.images,
            bannerHeight = 60.dp,
            bannerPadding = 0.dp,
            contentPadding = PaddingValues(0.dp,0.dp))
        FirebasePerfUtils.stopIfCompleted(FirebasePerfUtils.TracePath.HOME_SCREEN, FirebasePerfUtils.TraceStep.BANNER_DATA)
    }
}

/**
 * Stack of placeholders in the order of the real sections (categories, banner, trending,
 * categories), separated by 6dp dividers in the product background colour.
 */
@Composable
fun LoadHomeShimmer() {
    Column(modifier = Modifier, verticalArrangement = Arrangement.Top) {
        CategoriesAndTopViewsShimmerView()
        Divider(
            Modifier.height(6.dp),
            color = ProductColorBackground
        )
        BannersShimmerView()
        Divider(
            Modifier.height(6.dp),
            color = ProductColorBackground
        )
        TrendingNowShimmerView()
        Divider(
            Modifier.height(6.dp),
            color = ProductColorBackground
        )
        CategoriesAndTopViewsShimmerView()
    }
}

/**
 * Queues the given items in the view model's addToCartProductList and observes
 * addProductToStoreCart. When a Finished result arrives, it empties the queue, turns off
 * "should_sync_with_be" so the local cart is not uploaded again, and asks for a fresh cart count.
 * Each call adds another observer.
 */
private fun addProductToStoreCart(appUtils: AppUtils, viewModel: DiscoveryHomePageViewModel, cartProductList: List<CartItem>, lifeCycleOwner: LifecycleOwner){
    viewModel.addToCartProductList.addAll(cartProductList)
    viewModel.addProductToStoreCart.observe(
        lifeCycleOwner,
        Observer {
            when (it) {
                is ApiResult.Finished -> {
                    // Emptying the queue stops the same items from being sent again if another
                    // upload is made later.
                    viewModel.addToCartProductList.clear()
                    appUtils.userPreferences.appPreferences.putBooleanInOtherPreference(
                        "should_sync_with_be",
                        false, true
                    )
                    updateCartProductCount(viewModel)
                }
                else -> {}
            }
        }
    )
}

// Updates the cart badge from the locally stored cart, then syncs it with the store session
internal fun executeCartCount(
    appUtils: AppUtils,
    appPreferences: AppPreferences,
    homePageViewModel: DiscoveryHomePageViewModel,
    lifecycleOwner: LifecycleOwner,
    context: Context
) {
    // When a local cart is stored, its JSON is parsed into cart items, counted with
    // getLocalCartProductCount, saved as text under "key_local_cart_count" and shown on the badge
    // right away. When no cart is stored, the badge is left alone until the observer below fires.
    appUtils.userPreferences.appPreferences.getStringFromOtherPreference("key_pharmacy_local_product")
        ?.let { productList ->
            val list =
                Gson().fromJson(productList, Array<LocalCartItem>::class.java).toList()
            val productCount = getLocalCartProductCount(list, appUtils)
            appUtils.userPreferences.appPreferences.putStringInOtherPreference(
                "key_local_cart_count",
                productCount.toString(), true
            )
            (context as DashboardActivity).updateCartCount(productCount)
        }

    // Only a signed-in store session syncs with the server cart; without one, the badge keeps the
    // local count.
    if (appUtils.isStoreSessionExists(appPreferences)) {
        getUserCartList(appUtils, homePageViewModel, appPreferences, lifecycleOwner)
    }
    // Null emissions are ignored; other values overwrite the stored count and the badge, so a
    // server count replaces the local one set above.
    homePageViewModel.cartCountEvent.observe(lifecycleOwner, Observer {
        if (it != null) {
            appPreferences.putStringInOtherPreference(
                "key_local_cart_count",
                it.toString()
            )
            (context as DashboardActivity).updateCartCount(it as Int)
        }
    })
}
/**
 * Uploads the local cart only while "should_sync_with_be" is set. Items become CartItem(id,
 * quantity or 0), so stored quantities null and 3 turn into 0 and 3. An empty or missing cart
 * (read as "[]") clears the flag and requests the count. With the flag unset, it requests the
 * count directly.
 */
private fun getUserCartList(appUtils: AppUtils, viewModel: DiscoveryHomePageViewModel, appPreferences: AppPreferences, lifecycleOwner: LifecycleOwner){
        if (appPreferences.getBooleanFromOtherPreference("should_sync_with_be")) {
            Gson().fromJson(
                    appPreferences
                        .getStringFromOtherPreference("key_pharmacy_local_product")
                        ?: "[]",
                    Array<FECartItem>::class.java
                )
                .toList().let { localCartItemList ->
                    if (localCartItemList.isNotEmpty()) {
                        addProductToStoreCart(appUtils,viewModel,localCartItemList.map { feCartItem ->
                            CartItem(feCartItem.id, feCartItem.quantity ?: 0)
                        }, lifecycleOwner)
                    } else {
                        appUtils.userPreferences.appPreferences.putBooleanInOtherPreference(
                            "should_sync_with_be",
                            false, true
                        )
                        updateCartProductCount(viewModel)
                    }
                }
        } else {
            updateCartProductCount(viewModel)
        }
}

/**
 * Keeps one DiscoveryProductScreenState per combination of context, utilities and view models. The
 * scope, lifecycle owner and lifecycle are not keys, so a change to any of them alone keeps the
 * ones first passed. pharmacyHomeViewModel is a key only and is not given to the state.
 */
@Composable
fun rememberDiscoveryScreenModel(
    context: Context, appUtils: AppUtils,
    appPreferences: AppPreferences,
    retrofitUtils: RetrofitUtils,scope:CoroutineScope,
    productsViewModel: DiscoveryProductsViewModel,
    pharmacyHomeViewModel: PharmacyHomeViewModel,
    homePageViewModel: DiscoveryHomePageViewModel,
    lifecycleOwner: LifecycleOwner,
    lifecycle: Lifecycle
): DiscoveryProductScreenState {
    return remember(context, appUtils, appPreferences, retrofitUtils, productsViewModel, pharmacyHomeViewModel, homePageViewModel) {
        DiscoveryProductScreenState(
            context,
            appUtils,
            appPreferences,
            retrofitUtils,
            scope,
            productsViewModel,
            homePageViewModel
            , lifecycleOwner, lifecycle
        )
    }
}

/**
 * Single place where every sync path above asks the home-page view model for the user's cart
 * count.
 */
private fun updateCartProductCount(viewModel: DiscoveryHomePageViewModel){
    viewModel.getUserCartCount()
}
