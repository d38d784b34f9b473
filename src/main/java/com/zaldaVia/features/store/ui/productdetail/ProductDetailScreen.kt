/*
 * Renders the store product detail screen and the pieces it is built from: a scaffold with a
 * custom snackbar, a modal bottom sheet whose content is chosen by a sealed sheet type, the
 * add-to-cart row, a read-more toggle and a translucent top bar with back, search and cart
 * buttons. ProductDetailScreen obtains both view models through Koin, wires their error LiveData
 * to toasts, and builds one remembered ProductDetailState that it passes down to every child.
 * Sheets open by first storing the wanted sheet in shared state and then animating the sheet in.
 * Hiding the sheet clears that state again.
 */
package com.zaldaVia.features.store.ui.productdetail

import com.zaldaVia.common.errorMessage
import android.content.Context
import android.widget.Toast

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.navigation.NavController

import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.checkout.viewmodel.EPCartViewModel
import com.zaldaVia.features.order.ui.common.RenderText
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.api.response.EPProductDetailResponse
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.features.store.ui.common.shimmerConfigure
import com.zaldaVia.features.store.ui.discovery.ShowCustomSnackBar
import com.zaldaVia.features.store.ui.productdetail.common.AddToCartButton
import com.zaldaVia.features.store.ui.productdetail.common.BottomSheetAddToCart
import com.zaldaVia.features.store.ui.productdetail.common.CreditAvailableBottomSheet
import com.zaldaVia.features.store.ui.productdetail.common.ViewCartRow
import com.zaldaVia.features.store.ui.productdetail.states.ProductDetailState
import com.zaldaVia.features.store.ui.share.ShareProductBottomSheetScreen
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.features.store.viewmodel.StoreProductDetailViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.FirebasePerfUtils
import com.zaldaVia.utils.RetrofitUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

const val KNOW_MORE_TAG = "knowmore"

/**
 * Entry composable for a product, identified by a slug or by a response already loaded by the
 * caller. Both values are forwarded to the store view model as Koin parameters.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ProductDetailScreen(
    slug: String?,
    productDetailResponse: EPProductDetailResponse?,
    appUtils: AppUtils,
    retrofitUtils: RetrofitUtils,
    appPreferences: AppPreferences,
    navController: NavController,
    cartViewModel: EPCartViewModel = run {
        // The default cart view model is resolved inside the composition, so its error toasts use
        // the context and lifecycle owner of the screen that asked for it.
        val viewModelContext = LocalContext.current
        // The remembered observer shows every non-empty message as a toast.
        val messageObserver = remember {
            Observer<String?> { message ->
                if (!message.isNullOrEmpty()) {
                    Toast.makeText(viewModelContext, message, Toast.LENGTH_SHORT).show()
                }
            }
        }
        // LiveData ignores a repeated observe call with the same owner and observer pair, so
        // running this on each recomposition adds no extra observers as long as the observer stays
        // remembered.
        koinViewModel<EPCartViewModel>().also {
            it.errorMessage.observe(LocalLifecycleOwner.current, messageObserver)
        }
    },
    onBackPressed: () -> Unit
) {

    val storeContext = LocalContext.current
    // The remembered observer keeps the variable from the first composition, so once a toast is
    // shown, later store error messages are dropped while that observer lives.
    var isStoreMessageShown = remember { false }
    val storeMessageObserver = remember {
        Observer<String?> { message ->
            if (!isStoreMessageShown && !message.isNullOrEmpty()) {
                isStoreMessageShown = true
                Toast.makeText(storeContext, message, Toast.LENGTH_SHORT).show()
            }
        }
    }
    // The response and the slug are passed positionally, so their order must match the view
    // model's constructor parameters.
    val storeProductDetailViewModel = koinViewModel<StoreProductDetailViewModel> {
        parametersOf(
            productDetailResponse,
            slug
        )
    }
    storeProductDetailViewModel.errorMessage.observe(LocalLifecycleOwner.current, storeMessageObserver)

    val owner = LocalLifecycleOwner.current
    val context = LocalContext.current

    val coroutineScope = rememberCoroutineScope()
    val analyticsHelper = get<AnalyticsHelper>()

    // True only when a response exists and its id is exactly 0. For example, id 0 gives true, id
    // 42 gives false, and a null id or a null response gives false. The value is fixed at first
    // composition.
    val getHideByDefault by remember {
        mutableStateOf(
            if (productDetailResponse != null) {
                productDetailResponse.id?.let {
                    it == 0
                } ?: false
            } else {
                false
            }
        )
    }

    // Snackbar state
    val snackBarHostState = remember { SnackbarHostState() }
    val scaffoldState = rememberScaffoldState(snackbarHostState = snackBarHostState)

    // Runs once per entry into composition and clears the response's wishlist flag before the
    // state object is initialised below.
    LaunchedEffect(key1 = Unit) {
        productDetailResponse?.isWishlistProduct = null
    }

    // The result is fed into ProductDetailState as isDeeplink, not as an expanded flag.
    val productDetailState = rememberProductDetailScreenModel(
        showExpanded = getHideByDefault,
        response = productDetailResponse, slug = slug, context = context,
        appUtils = appUtils, appPreferences = appPreferences, retrofitUtils = retrofitUtils,
        analyticsHelper = analyticsHelper, scope = coroutineScope,
        storeProductDetailViewModel = storeProductDetailViewModel, cartViewModel = cartViewModel,
        lifecycleOwner = owner
    )



    // initialize runs once when the screen enters composition. The block's last expression must be
    // a DisposableEffectResult, so the value returned by ProductDetailScreenOnDispose is what runs
    // when the screen leaves.
    DisposableEffect(Unit) {
        productDetailState.initialize()

        ProductDetailScreenOnDispose(productDetailState)
    }

    // The sheet starts hidden, and every value the sheet proposes to move to is first checked by
    // isNotHalfExpanded.
    val bottomSheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        confirmValueChange = isNotHalfExpanded
    )
    // Holds the sheet to draw. A null value means no sheet is chosen, and ModalBottomSheetContent
    // then draws only a spacer.
    val currentBottomSheet: MutableState<BottomSheet?> = remember {
        mutableStateOf(null)
    }

    // Watches visibility so that any way of closing, whether closeSheet, a swipe or a tap on the
    // scrim, resets the chosen sheet to null once the sheet is no longer visible.
    LaunchedEffect(bottomSheetState) {
        snapshotFlow { bottomSheetState.isVisible }.collect { isVisible ->
            if (!isVisible) {
                currentBottomSheet.value = null
            }
        }
    }

    // The sheet type is stored before show() is launched, so the sheet content is already composed
    // when the animation starts.
    val openSheet: (BottomSheet) -> Unit = { sheet ->
        currentBottomSheet.value = sheet
        coroutineScope.launch { bottomSheetState.show() }
    }

    val closeSheet: () -> Unit = {
        coroutineScope.launch {
            bottomSheetState.hide()
        }
    }
    // Starting opacity of the top bar's white background. It is handed to ProductDetailContent,
    // which may change it.
    val alpha: MutableState<Float> = remember { mutableStateOf(0.3f) }

    // Assumes the screen is hosted by DashboardActivity, because the cast throws for any other
    // context. The banner data is read once and kept across recompositions.
    val scratchCardBannerData = remember {
        (context as DashboardActivity).getScratchCardBannerData()
    }
    // The banner is shown unless the banner's slug equals this screen's slug. For example, banner
    // slug "x" on screen "x" gives false, while banner slug "x" on screen "y" gives true. A null
    // banner value against a non-null slug also gives true.
    val shouldShowScratchCardBanner = remember {
        mutableStateOf(
            scratchCardBannerData.value?.slug != slug
        )
    }
    // Keyed on the message text. showSnackbar suspends until the snackbar is dismissed, and the
    // message is then reset to an empty string. That reset restarts the effect with an empty key,
    // which does nothing, and it lets the same text trigger a snackbar again later.
    LaunchedEffect(key1 = productDetailState.productWishListDisplayMessage.value) {
        if (productDetailState.productWishListDisplayMessage.value.isNotEmpty()) {
            snackBarHostState.showSnackbar(productDetailState.productWishListDisplayMessage.value)
            productDetailState.productWishListDisplayMessage.value = ""
        }
    }
    // The snackbar host wraps the whole bottom-sheet layout, so snackbars draw above the page
    // content.
    Scaffold(scaffoldState = scaffoldState, snackbarHost = {
        ShowCustomSnackBar(
            hostState = snackBarHostState,
            drawableRes = R.drawable.ic_info_white_filled,
        )
    }, content = { paddingValues ->
        ModalBottomSheetLayout(
            sheetContent = {
                ModalBottomSheetContent(currentBottomSheet.value, productDetailState, closeSheet)

            },
            sheetState = bottomSheetState,
            sheetShape = RoundedCornerShape(
                topStart = 10.dp,
                topEnd = 10.dp
            ),
            content = {
                ProductDetailContent(
                    paddingValues, productDetailState, alpha, onBackPressed, context, openSheet,
                    scratchCardBannerData, shouldShowScratchCardBanner, navController, currentBottomSheet,
                    bottomSheetState, appUtils, appPreferences, analyticsHelper, retrofitUtils
                )()
            }
        )
    })

}

/**
 * Builds the screen state once for a given set of keys. The response is not one of the keys, so a
 * new response with all other inputs unchanged keeps the earlier state object.
 */
@Composable
fun rememberProductDetailScreenModel(
    showExpanded: Boolean = false,
    response: EPProductDetailResponse?,
    slug: String?,
    context: Context,
    appUtils: AppUtils,
    appPreferences: AppPreferences,
    retrofitUtils: RetrofitUtils,
    analyticsHelper: AnalyticsHelper,
    scope: CoroutineScope,
    storeProductDetailViewModel: StoreProductDetailViewModel,
    cartViewModel: EPCartViewModel,
    lifecycleOwner: LifecycleOwner
) = remember(
    showExpanded,
    slug,
    context,
    appUtils,
    appPreferences,
    retrofitUtils,
    analyticsHelper,
    scope,
    storeProductDetailViewModel,
    cartViewModel,
    lifecycleOwner
) {
    // The showExpanded argument is stored as isDeeplink.
    ProductDetailState(
        isDeeplink = showExpanded,
        productDetailResponse = response,
        context = context,
        appUtils = appUtils,
        appPreferences = appPreferences,
        retrofitUtils = retrofitUtils,
        analyticsHelper = analyticsHelper,
        scope = scope,
        storeProductDetailViewModel = storeProductDetailViewModel,
        cartViewModel = cartViewModel,
        lifecycleOwner = lifecycleOwner,
    )
}

/**
 * Chooses the sheet body from the sealed sheet type. Each branch receives onClose so the sheet can
 * hide itself after its action.
 */
@Composable
internal fun ModalBottomSheetContent(
    sheet: BottomSheet?, state: ProductDetailState, onClose: () -> Unit
) {
    when (sheet) {
        is BottomSheet.BottomSheetAddToCart -> {
            BottomSheetAddToCart(state) {
                onClose()
            }
        }

        is BottomSheet.CreditBreakUpSheet -> {
            // A credit sheet with no product draws nothing in the sheet.
            sheet.currentProduct?.let { currentProduct ->
                CreditAvailableBottomSheet(
                    product = currentProduct) {
                    onClose()
                }
            }
        }

        is BottomSheet.Share -> {
            ShareProductBottomSheetScreen(product = sheet.product, onClose = onClose)
        }

        else -> {
            // Used when no sheet is chosen, for example right after a dismissal clears the
            // selection, so the layout still has content to measure.
            Spacer(modifier = Modifier.height(1.dp))
        }
    }
}

/**
 * Shows one of three states. While showCartShimmer is true a shimmer placeholder is drawn.
 * Otherwise a quantity of 0 shows the add-to-cart button, and any other quantity shows the
 * view-cart row with a quantity stepper.
 */
@Composable
fun AddToCartButtonRow(
    showCartShimmer: Boolean,
    modifier: Modifier,
    quantityInCart: Int,
    isAddToCartEnable: Boolean,
    currentProductDetail: EPProductDetailResponse?,
    viewCartClicked: () -> Unit,
    addToCartOnClick: () -> Unit,
    updateCartWithMainItem: (Int) -> Unit
) {

    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = 7.dp)
            .background(Color.White),
        verticalArrangement = Arrangement.Top
    ) {

        // The shimmer takes priority over the quantity, so the cart controls stay hidden while
        // loading even if the item is already in the cart.
        if (showCartShimmer) {
            ShimmerRow(
                shimmerConfigure(),
                Modifier.height(60.dp)
            )
        } else {
            if (quantityInCart == 0) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 11.dp),
                    verticalArrangement = Arrangement.Top
                ) {
                    AddToCartButton(
                        21,
                        currentProductDetail,
                        isAddToCartEnable,
                        addToCartOnClick
                    )
                }
            } else {
                // The stepper is limited by the product's maxQuantity, and each change is reported
                // through updateCartWithMainItem with the new quantity.
                ViewCartRow(
                    maxQuantity = currentProductDetail?.maxQuantity,
                    currentProductDetail = currentProductDetail,
                    viewCartClicked = viewCartClicked,
                    updateCart = updateCartWithMainItem,
                    currentQuantity = quantityInCart,
                    horizontalPadding = 15.dp
                )
            }
        }
    }
}


/**
 * The label shows "read less" while the text is expanded and "read more" while it is collapsed.
 * The whole row is the click target, and the caller flips the state.
 */
@Composable
fun ReadMoreText(showExpanded: Boolean, onClick: () -> Unit) {
    Row(modifier = Modifier
        .padding(top = 5.dp, bottom = 12.dp)
        .clickable { onClick() }) {
        val stringResource = if (showExpanded) R.string.read_less else R.string.read_more
        RenderText(
            text = stringResource(id = stringResource),
            fontWeight = FontWeight.SemiBold,
            color = colorResource(id = R.color.cancel_order),
            fontSize = 11.sp
        )
    }

}


/**
 * The alpha argument sets only the opacity of the bar's white background. The three round buttons
 * keep a solid white background.
 */
@Composable
internal fun TopNavigationProductDetail(
    modifier: Modifier,
    onCartClicked: () -> Unit,
    onBackPressed: () -> Unit,
    onSearchClicked: () -> Unit,
    alpha: Float
) {
    Row(
        modifier = modifier
            .height(56.dp)
            .fillMaxWidth()
            .background(
                colorResource(id = R.color.white).copy(
                    alpha = alpha
                )
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier.padding(start = 9.dp),
            verticalArrangement = Arrangement.Center
        ) {
            Box(
                modifier = Modifier
                    .size(34.dp)
                    .background(
                        color = colorResource(
                            id = R.color.white
                        ), shape = CircleShape
                    )
                    .clickable {
                        // Each button stops the product-detail performance trace before running
                        // its callback, so leaving through back, search or cart all end that
                        // trace.
                        FirebasePerfUtils.stop(FirebasePerfUtils.TracePath.PRODUCT_DETAIL_SCREEN)
                        onBackPressed()
                    }
            ) {
                Image(
                    modifier = Modifier
                        .height(16.dp)
                        .width(16.dp)
                        .align(Alignment.Center),
                    painter = painterResource(id = R.drawable.ic_arrow_back_black),
                    contentDescription = null
                )
            }
        }

        // fillMaxSize with End arrangement pushes the search and cart buttons to the right edge,
        // after the back button.
        Row(
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxSize()
                .padding(end = 9.dp)
        ) {
            Column(
                modifier = Modifier.padding(end = 12.dp),
                verticalArrangement = Arrangement.Center
            ) {
                Box(
                    modifier = Modifier
                        .size(34.dp)
                        .background(
                            color = colorResource(
                                id = R.color.white
                            ), shape = CircleShape
                        )
                        .clickable {
                            FirebasePerfUtils.stop(FirebasePerfUtils.TracePath.PRODUCT_DETAIL_SCREEN)
                            onSearchClicked()
                        }
                ) {
                    Image(
                        modifier = Modifier
                            .size(17.dp)
                            .align(Alignment.Center),
                        painter = painterResource(id = com.zaldaVia.mobile.R.drawable.ic_search_ep),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(
                            colorResource(
                                id = R.color.store_product_title_color
                            )
                        )
                    )
                }
            }

            Column(
                verticalArrangement = Arrangement.Center
            ) {
                Box(
                    modifier = Modifier
                        .size(
                            34.dp
                        )
                        .background(
                            color = colorResource(
                                id = R.color.white
                            ), shape = CircleShape
                        )
                        .clickable {
                            FirebasePerfUtils.stop(FirebasePerfUtils.TracePath.PRODUCT_DETAIL_SCREEN)
                            onCartClicked()
                        }
                ) {
                    Column(
                        modifier = Modifier
                            .width(width = 30.dp)
                            .height(height = 40.dp),
                        verticalArrangement = Arrangement.Center
                    ) {
                        Image(
                            modifier = Modifier
                                .size(17.dp)
                                .align(Alignment.CenterHorizontally),
                            painter = painterResource(id = R.drawable.ic_cart),
                            contentDescription = null
                        )
                    }
                    // Like the banner lookup above, this assumes the host is DashboardActivity.
                    // The cart count is read as a Number and converted to Int, so any numeric type
                    // the view model stores is accepted.
                    val context = LocalContext.current
                    val cartItemCount = ((context as DashboardActivity).getPharmacyViewModel().cartCount.value as Number).toInt()
                    // The badge is drawn only for a positive count. A count of 0 shows the bare
                    // cart icon.
                    if (cartItemCount > 0) {
                        Box(
                            modifier = Modifier
                                .padding(top = 3.dp, end = 4.dp)
                                .align(Alignment.TopEnd)
                        ) {

                            // A 15 dp circle at the top-right corner of the cart button, holding
                            // the count in 8 sp bold white text.
                            Box(
                                modifier = Modifier
                                    .size(15.dp)
                                    .background(
                                        color = "#5B86F2".parseColor(),
                                        shape = CircleShape
                                    )
                                    .align(Alignment.TopEnd)
                            ) {
                                Text(
                                    modifier = Modifier
                                        .align(Alignment.Center),
                                    text = "$cartItemCount",
                                    textAlign = TextAlign.Center,
                                    color = colorResource(id = R.color.white),
                                    fontSize = 8.sp,
                                    fontFamily = fonts,
                                    fontWeight = FontWeight.Bold
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
