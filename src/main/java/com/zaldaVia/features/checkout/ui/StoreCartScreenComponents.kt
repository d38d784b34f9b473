/*
 * Draws the store cart screen and a few pieces it uses: a shimmer placeholder row, a delivery
 * charges banner, and the Raltevo Plus sheet header. The file-level JvmName and JvmMultifileClass
 * put these top-level functions into the StoreCartScreenKt facade class along with any other file
 * that declares the same name. SetUpUserCartScreen hosts one ModalBottomSheetLayout, and which
 * sheet it shows depends on the shared currentSheet state. Three open lambdas each write their own
 * state (cart item, membership data, or title and summary list) before calling show(). A
 * LaunchedEffect resets currentSheet to null whenever the sheet hides. The rest of the screen is
 * fixed banners, a scrolling cart body, a footer and dialogs, all driven by flags in
 * StoreCartScreenState.
 */
@file:JvmName("StoreCartScreenKt")
@file:JvmMultifileClass

package com.zaldaVia.features.checkout.ui

import com.zaldaVia.features.store.ui.common.SimpleDialog
import android.os.Bundle
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.features.checkout.api.response.CartItem
import com.zaldaVia.features.checkout.api.response.EPCheckoutResponse
import com.zaldaVia.features.checkout.api.response.OrderTotalDetails
import com.zaldaVia.features.checkout.api.response.RaltevoPlusMembership
import com.zaldaVia.features.dhaniplus.ui.RaltevoPlusAdvantageComponent
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.ui.discovery.dismissTooltip
import com.zaldaVia.features.store.utils.ShowCommonInfoDialog
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get

// Composables that draw the cart shimmer placeholder and the delivery charges tile.
@Composable
fun CartShimmerItem(brush: Brush) {
    // The configuration gives the screen width in dp, and both placeholder bars take their widths
    // from it.
    val configuration = LocalConfiguration.current

    // One placeholder row: a square thumbnail on the left and a column of two bars on the right,
    // inset 20dp at the sides and 25dp from the top.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 25.dp, end = 20.dp)
    ) {

        // The 65dp thumbnail square is clipped to 10dp corners and painted with the caller's
        // brush, the same brush used for both bars.
        Spacer(
            modifier = Modifier
                .size(65.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(brush)
        )

        // The 20dp horizontal padding separates the bars from the thumbnail and keeps them off the
        // right edge.
        Column(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth(), verticalArrangement = Arrangement.Top) {

            // The divider is used only as a white 5dp by 5dp spacer that pushes the first bar
            // down.
            Divider(
                modifier = Modifier.size(5.dp), color = colorResource(id = R.color.white)
            )

            // Dividing the screen width by 1 asks for the full width, for example 360dp on a 360dp
            // screen. Because width() is coerced into the incoming constraints, the bar stops at
            // the column's padded edge instead of overflowing.
            Spacer(
                modifier = Modifier
                    .height(12.dp)
                    .width(configuration.screenWidthDp.dp / 1)
                    .clip(RoundedCornerShape(10.dp))
                    .background(brush)
            )

            // This 10dp white spacer separates the two bars.
            Divider(
                modifier = Modifier.size(10.dp), color = colorResource(id = R.color.white)
            )

            // The shorter bar asks for a third of the screen width, for example 360dp / 3 = 120dp.
            Spacer(
                modifier = Modifier
                    .height(12.dp)
                    .width(configuration.screenWidthDp.dp / 3)
                    .clip(RoundedCornerShape(10.dp))
                    .background(brush)
            )

        }
    }
}

/**
 * Shows the delivery charges image and description on a colored strip. A null bgColor gives white,
 * a null textColor gives black, and a null description gives empty text. Non-null colors go
 * through android.graphics.Color.parseColor, which throws IllegalArgumentException for strings it
 * cannot parse.
 */
@Composable
internal fun DeliveryChargesTile(details: EPCheckoutResponse.DeliveryChargesDetails) {
    // IntrinsicSize.Min sizes the row height from its children's minimum intrinsic heights. The
    // background is applied before padding, so the color also fills the 25dp and 10dp padding
    // area.
    Row(modifier = Modifier
        .fillMaxWidth()
        .height(IntrinsicSize.Min)
        .background(
            if (details.bgColor == null) Color.White
            else Color(android.graphics.Color.parseColor(details.bgColor)),
        )
        .padding(horizontal = 25.dp, vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {

        // The image is loaded from details.imgUrl and is as wide as its minimum intrinsic width,
        // so it does not take space from the text.
        RaltevoImage(
            modifier = Modifier
                .width(IntrinsicSize.Min),
            model = details.imgUrl
        )
        // This 13dp gap separates the image from the description.
        Spacer(modifier = Modifier.width(13.dp))

        // The text is drawn at 11sp with an 18sp line height, so wrapped descriptions keep even
        // spacing.
        Text(
            text = details.description ?: "",
            color = if (details.textColor == null) Color.Black
            else Color(android.graphics.Color.parseColor(details.textColor)),
            fontSize = 11.sp,
            lineHeight = 18.sp
        )
    }
}


/**
 * Builds the Raltevo Plus sheet body: a 50dp blue header with the logo and a close cross, then the
 * advantages component. dpProductId and both membership callbacks are passed through unchanged. A
 * null infoText is turned into an empty string before it is passed on.
 */
@Composable
fun RaltevoPlusBottomSheetComponent(
    dpProductId: Int,
    infoText: String? = "",
    onDPMembershipAdded: (Int?) -> Unit,
    onRaltevoPlushCancel: () -> Unit,
    addRaltevoMembershipClicked: (() -> Unit)? = null
) {

    // verticalScroll lets the header and advantages scroll when they are taller than the sheet.
    Column(
        Modifier.verticalScroll(
            rememberScrollState()
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // SpaceBetween pushes the logo to the start and the close cross to the end of the 50dp
        // bar.
        Row(
            Modifier
                .background(colorResource(id = R.color.order_status_blue))
                .fillMaxWidth()
                .height(50.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The logo is decorative, so contentDescription is null; it is drawn at 86dp by 25dp,
            // 18dp in from the start.
            Image(
                painter = painterResource(id = R.drawable.ic_raltevo_plus),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 18.dp)
                    .size(width = 86.dp, height = 25.dp),
                alignment = Alignment.CenterStart,
            )

            // The callback is remembered, keyed on onRaltevoPlushCancel, so recomposition reuses the
            // same click lambda until a different cancel callback is passed in.
            Image(
                painter = painterResource(id = R.drawable.ic_round_cross),
                contentDescription = null,
                modifier =
                Modifier
                    .padding(end = 12.dp)
                    .clickable(onClick = remember(onRaltevoPlushCancel) {
                        { onRaltevoPlushCancel() }
                    }),
                alignment = Alignment.CenterEnd
            )

        }

        /*Raltevo plus advantages*/
        RaltevoPlusAdvantageComponent(
            dpProductId = dpProductId,
            showThankYouUI = false,
            showNewRaltevoPlusAdvantages = true,
            infoText = infoText ?: "",
            onDPMembershipAdded = onDPMembershipAdded,
            addRaltevoMembershipClicked = addRaltevoMembershipClicked
        )
    }
}

/**
 * Preview renders the full StoreCartScreen with an empty Bundle, an empty quotationId, a null
 * savedStateHandle and currentlyVisible set to true.
 */
@Preview
@Composable
private fun Preview_DeliveryChargesTile() {
    // Surface supplies the background and content color that the previewed screen draws on.
    Surface {
        // Every callback is a no-op.
        StoreCartScreen(
            inputBundle = Bundle(),
            currentlyVisible = true,
            quotationId = "",
            savedStateHandle = null,
            handleIndicatorVisibility = {},
            moveToNextPageCallback = { _, _, _ -> },
            onLoggedInSuccess = {}
        )
    }
}


/**
 * Cart screen with its bottom sheets and its dialogs.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SetUpUserCartScreen(
    screenState: StoreCartScreenState,
    moveToNextPageCallback: (bundle: Bundle?, isRemoveAll: Boolean, popTo: Int) -> Unit
) {
    // The context must be a DashboardActivity, because the unchecked cast below throws
    // ClassCastException for any other context.
    val context = LocalContext.current
    // The focus manager is used by the tap detector on the main column to close the keyboard.
    val focusManager = LocalFocusManager.current
    // These helpers are resolved from Koin with get() and handed to the click actions further
    // down.
    val analyticsHelper: AnalyticsHelper = get()
    val appUtils: AppUtils = get()
    val retrofitUtils: RetrofitUtils = get()
    // One scroll state is shared by the scrolling cart body, the sheet layout and
    // ScrollAndHighlightLauncher. Its isScrollInProgress is also read to dismiss tooltips.
    val scrollState = rememberScrollState()
    val scope = rememberCoroutineScope()
    // openSheet writes the selected product here. The remove dialog title, CartBottomSheetLayout
    // and CartRemoveCartItemAction read it.
    val currentCartItem = remember {
        mutableStateOf<CartItem?>(null)
    }
    // openBottomSheet writes the membership data here, and may store null. The sheet layout reads
    // it.
    val raltevoPlusResponse: MutableState<RaltevoPlusMembership?> = remember {
        mutableStateOf(null)
    }
    // openOrderSummarySheet writes the sheet title here.
    val currentTitle = remember {
        mutableStateOf("")
    }
    val appPreferences: AppPreferences = get()
    // This flag controls the product remove dialog. The dialog's cancel button sets it back to
    // false, and the same state is passed to the sheet layout.
    val showDialog = remember {
        mutableStateOf(false)
    }
    // The sheet starts hidden, so the LaunchedEffect below sees isVisible false as soon as it
    // starts collecting.
    val modalBottomSheetState =
        rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    // The initial ModifyProductInfoPopUp value lasts only briefly: snapshotFlow first emits
    // isVisible false while the sheet starts hidden, and the collector then sets this to null.
    var currentSheet by remember {
        mutableStateOf<BottomSheetScreen?>(BottomSheetScreen.ModifyProductInfoPopUp)
    }
    // The icon string is null when the activity has no configResponse. It is passed to every
    // NewStoreCartItem.
    val raltevoPlusProductIconString =
        (context as DashboardActivity).configResponse?.raltevoPlusCreditAvailableImage

    // show() is a suspend call, so this runs in a coroutine. The state is written before show() so
    // the sheet composes with the new product and sheet type. If a sheet is already visible, the
    // call does nothing.
    val openSheet: (sheet: BottomSheetScreen, product: CartItem) -> Unit = { sheet, product ->
        scope.launch {
            if (!modalBottomSheetState.isVisible) {
                currentCartItem.value = product
                currentSheet = sheet
                modalBottomSheetState.show()
            }
        }
    }
    // Same guard and order as openSheet, but it stores the membership data instead of a cart item.
    val openBottomSheet: (sheet: BottomSheetScreen, data: RaltevoPlusMembership?) -> Unit =
        { sheet, data ->
            scope.launch {
                if (!modalBottomSheetState.isVisible) {
                    currentSheet = sheet
                    raltevoPlusResponse.value = data
                    modalBottomSheetState.show()
                }
            }
        }
    // Hides the sheet without checking whether it is visible. The LaunchedEffect below then clears
    // currentSheet.
    val closeBottomSheet : () -> Unit = {
        scope.launch {
            modalBottomSheetState.hide()
        }
    }
    //if any bottom sheet is opened and it is hidden, set sheet as null
    LaunchedEffect(modalBottomSheetState) {
        // The first emission is the current visibility. After that, each change emits again, and
        // every false value clears currentSheet. For example, show() emits true and is ignored,
        // then hide() emits false and sets currentSheet to null.
        snapshotFlow { modalBottomSheetState.isVisible }.collect { isVisible ->
            if (isVisible) return@collect
            currentSheet = null
        }
    }
    // Starts as an empty list. openOrderSummarySheet replaces it with the list for the order
    // summary sheet.
    val summaryListState = remember {
        mutableStateOf<List<OrderTotalDetails>>(ArrayList())
    }
    // Writes the sheet type, title and list together, so the sheet never opens with a title from
    // one summary and rows from another.
    val openOrderSummarySheet: (sheet: BottomSheetScreen, title: String, list: List<OrderTotalDetails>) -> Unit =
        { sheet, title, list ->
            scope.launch {
                if (!modalBottomSheetState.isVisible) {
                    currentSheet = sheet
                    currentTitle.value = title
                    summaryListState.value = list
                    modalBottomSheetState.show()
                }
            }
        }

    // toMutableList hands the sheet layout a new copy on every recomposition, so changes made to
    // that copy never reach summaryListState.
    ModalBottomSheetLayout(
        sheetContent = {
            CartBottomSheetLayout(
                currentSheet,
                screenState,
                scope,
                scrollState,
                currentCartItem,
                showDialog,
                modalBottomSheetState,
                summaryListState.value.toMutableList(),
                currentTitle,
                raltevoPlusResponse
            )
        },
        sheetState = modalBottomSheetState,
        sheetShape = RoundedCornerShape(
            topStart = 10f.dp,
            topEnd = 10f.dp,
            bottomStart = 0.dp,
            bottomEnd = 0.dp
        ),
    ) {
        // A tap anywhere in the column clears focus. The pointerInput(Unit) key installs the
        // detector once and keeps it for the life of the column.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .pointerInput(Unit) {
                    detectTapGestures(onTap = {
                        // dismiss keyboard
                        focusManager.clearFocus()
                    })
                }
                .background(colorResource(id = R.color.store_checkout_background))
        ) {

            // The delivery banner appears only when the checkout response has
            // flatDeliveryFeeDetails, and it stays outside the scrolling area.
            AnimatedVisibility(visible = screenState.storeCheckoutResponse.value?.flatDeliveryFeeDetails != null) {
                DeliveryChargesContent(screenState)
            }

            // isScrollInProgress is snapshot state, so reading it here recomposes the column while
            // scrolling starts and stops, and any open tooltip is dismissed.
            if (scrollState.isScrollInProgress) dismissTooltip()

            // The sticky header message shows only when its text is not empty.
            AnimatedVisibility(visible = screenState.headerStickyMessage.value.length > 0) {
                HeaderMessageContent(screenState)
            }

            if (scrollState.isScrollInProgress) dismissTooltip()

            // weight(1f, true) gives the scrolling body all the height left between the top
            // banners and the footer, which keeps the footer pinned to the bottom.
            Column(
                modifier = screenState.run {
                    Modifier
                        .weight(1f, true)
                        .verticalScroll(scrollState)
                        .background(
                            colorResource(id = R.color.store_checkout_background)
                        )
                }
            ) {
                // The freebie block needs freebieFeatureActive to be true and a non-empty
                // freebieText. A null text counts as length 0 and hides it.
                AnimatedVisibility(visible = ((screenState.storeCheckoutResponse.value?.freebie?.freebieFeatureActive == true)
                        && (screenState.storeCheckoutResponse.value?.freebie?.freebieText?.length
                    ?: 0) > 0)) {
                    FreebieContent(screenState)
                }
                // The promotions list is hidden when promotionDetails is null or empty.
                AnimatedVisibility(visible = (screenState.storeCheckoutResponse.value?.promotionDetails?.isNotEmpty() == true)) {
                    PromotionDetailsColumn(screenState)
                }
                screenState.run {
                    // An empty cart shows EmptyCartView stretched over the body. Otherwise one
                    // NewStoreCartItem is drawn for each map entry.
                    if (localCartProductList.isEmpty()) {
                        Column(
                            modifier = Modifier
                                .weight(1f, fill = true)
                                .fillMaxHeight(),
                            content = { EmptyCartView() }
                        )

                    } else

                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                        ) {
                            // Each entry's key is passed as primaryType and its value as
                            // secondaryType. openSheet is passed along too, so an item can open a
                            // sheet for its own product.
                            cartProductListMap.forEach { (primaryType, secondaryType) ->
                                NewStoreCartItem(screenState,
                                    primaryType,
                                    secondaryType,
                                    openSheet,
                                    raltevoPlusProductIconString
                                )
                            }
                        }

                    //promo code is visible on checkout
                    run {
                        // The promo tile needs showPromoCodeTextbox to be true and at least one
                        // cart product. A null checkout response hides it.
                        if (storeCheckoutResponse.value?.showPromoCodeTextbox == true
                            && localCartProductList.isNotEmpty()
                        ) {
                            Column {
                                // This 6dp divider separates the cart items from the promo tile.
                                DividerByThickness(6.dp)
                                // With Raltevo Plus applied, the stored code is applied in place.
                                // Otherwise the user goes to the promo code screen.
                                ApplyPromoCodeTileView(
                                    screenState.isPromoCodeApplied.value,
                                    _orderPromoCode = cartViewModel.promoCode,
                                    applyPromoCodeCallBack = { applyStoreCoupon(screenState, context) },
                                    orderPromoCodeError = promoCodeErrorMessage,
                                    removePromoCodeCallBack = { clearPromoCode(screenState) },
                                    promoCodeApplicableText = storeCheckoutResponse.value?.promoCodeDisplayLine1.orEmpty()
                                )
                            }
                        }
                    }
                    //order summary
                    run {
                        // StoreCartContentLambda builds a function that is invoked with this
                        // AnimatedVisibility scope as its receiver. It is shown only once a
                        // checkout response exists.
                        AnimatedVisibility(visible = storeCheckoutResponse.value != null) {
                            StoreCartContentLambda(screenState, openOrderSummarySheet, appPreferences, analyticsHelper, openBottomSheet).invoke(this)
                        }
                    }
                }
                // This 6dp divider is the last item inside the scrolling body.
                DividerByThickness(6.dp)
            }
            // The footer sits outside the scrolling column, so it stays visible while the cart
            // scrolls, and it is empty when the cart has no products.
            Column(verticalArrangement = Arrangement.Bottom) {
                if (screenState.localCartProductList.isNotEmpty()) {
                    // A non-empty supplier message replaces the whole checkout footer with the
                    // supplier footer.
                    if (screenState.supplierMessage.length > 0) {
                        CheckoutAddSupplierFooterView(
                            screenState.suppliersList,
                            screenState.isSingleSupplier,
                            supplierMessage = screenState.supplierMessage
                        )
                    } else {
                        screenState.run {
                            // The credit details may be null. In that case the Raltevo Plus button
                            // stays hidden and payNow does nothing.
                            val creditDetailsData = storeCheckoutResponse.value?.creditDetailsData
                            // The price is the rupee_symbol string followed by orderTotalDisplay,
                            // or the symbol alone without a total. The pay now button and the WPC
                            // text depend on the same flag in opposite ways, so exactly one of
                            // them is shown.
                            CheckoutOutFooterView(
                                stringResource(id = R.string.rupee_symbol) + (storeCheckoutResponse.value?.orderTotalDisplay ?: ""),
                                {
                                    // CartContinueClickAction builds a function, which is called
                                    // at once each time the continue button is clicked.
                                    CartContinueClickAction(analyticsHelper, appPreferences, screenState, moveToNextPageCallback)()
                                },
                                creditDetailsData?.header,
                                isHorizontalLineVisible = false,
                                isRaltevoPlusButtonVisible = creditDetailsData?.isActive ?: false,
                                isPayNowButtonVisible = isContinueButtonEnabled.value,
                                isWPCTextVisible = !isContinueButtonEnabled.value,
                                offerAppliedText = storeCheckoutResponse.value?.scratchCardDetails,
                                checkoutCallBacks = {
                                    ScrollAndHighlightLauncher(scope, scrollState, screenState)()
                                },
                                payNow = {
                                    creditDetailsData?.let { UseCreditClickAction(it, screenState, openBottomSheet,
                                        moveToNextPageCallback,
                                        context,
                                        appUtils,
                                        analyticsHelper,
                                        retrofitUtils,
                                        appPreferences,
                                        closeBottomSheet,
                                        scope,
                                        modalBottomSheetState)() }
                                },
                                payNowButtonText = stringResource(id = R.string.pay_now),
                                stripeInfoText = stringResource(id = R.string.cart_screen_stripe_info_message)
                            )
                        }
                    }
                }
            }
        }
        // The effect is keyed on the message. It runs PromoCodeErrorCheck once for each new
        // non-empty message, is cancelled when the message becomes empty, and does not run again
        // while the message stays the same.
        screenState.run {
            if (!promoCodeErrorMessage.value.isNullOrEmpty()) {
                LaunchedEffect(key1 = promoCodeErrorMessage.value) {
                    PromoCodeErrorCheck(screenState, context, appPreferences).run()
                }
            }
        }
        //out of stock dialog
        screenState.run {
            // The dialog shows while the flag is true, and only the OK button clears it. The empty
            // onDismissRequest means a dismiss request leaves the dialog open.
            if (showOutOfStockProductDialog.value) {
                ShowCommonInfoDialog(
                    showOutOfStockProductDialog,
                    outOfStockItemTitle,
                    outOfStockItemMessage,
                    positiveButtonText = stringResource(id = R.string.dialog_ok),
                    buttonTextColor = "#5B86F2".parseColor(),
                    onPositiveButtonClicked = {
                        showOutOfStockProductDialog.value = false
                    },
                    onDismissRequest = {}
                )
            }
        }


        //congrats dialog
        screenState.run {
            // The dialog needs both flags. Dismissing clears only isFromApplyCoupon, which is
            // enough to hide it and leaves isShowCongratsDialog unchanged.
            if (isShowCongratsDialog.value && isFromApplyCoupon.value) {
                SimpleDialog(
                    isShowCongratsDialog.value,
                    onDismissRequest = {
                        isFromApplyCoupon.value = false
                    }
                ) {
                    // CartCongratulationDialogContent builds the dialog body as a function, which
                    // is invoked here inside SimpleDialog.
                    CartCongratulationDialogContent(screenState).invoke()
                }
            }
        }
        //if product remove dialog
        ShowCommonInfoDialog(
            showDialog,
            currentCartItem.value?.name ?: "",
            stringResource(id = R.string.store_product_remove_warning),
            positiveButtonText = stringResource(id = R.string.caps_remove),
            negativeButtonText = stringResource(id = R.string.caps_cancel),
            buttonTextColor = "#5B86F2".parseColor(),
            onNegativeButtonClicked = { showDialog.value = false },
            onPositiveButtonClicked = {
                // Nothing happens when no product has been stored. The remove event is tracked before the
                // product is removed.
                CartRemoveCartItemAction(currentCartItem, analyticsHelper, screenState)()
            }
        )
    }
}
