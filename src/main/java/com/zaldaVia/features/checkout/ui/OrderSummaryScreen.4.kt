package com.zaldaVia.features.checkout.ui

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.gson.Gson
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.checkout.api.response.CartItem
import com.zaldaVia.features.checkout.api.response.StorePgPollingResponse
import com.zaldaVia.features.checkout.model.WalletMpinBottomSheetViewType
import com.zaldaVia.features.payment.viewmodel.EPPaymentViewModel
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.ui.common.StoreCommonHeader
import com.zaldaVia.features.store.utils.ShowCommonInfoDialog
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.mobile.R
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.launch

// This file is an excerpt: it shows one part of the checkout order summary file, and the other
// parts hold the rest of its members. This part lays out the order summary screen: the sheet
// state, the wallet and payment-result effects, the content sections, and the dialogs.
// Used here, declared in other parts:
//   private fun Address(response: EPharmacyAddressResponse, markDefault: Boolean, defaultSelected: Boolean, onSelect: () -> Unit, onChange: (Boolean) -> Unit)
//   @Composable fun BottomSheetContent(currentLayout: BottomSheetLayout, bundle: Bundle)
@ExperimentalMaterialApi
@Composable
private fun ScreenContent(
    bundle: Bundle,
    analyticsHelper: AnalyticsHelper,
    epPaymentViewModel: EPPaymentViewModel,
    screenState: OrderSummaryScreenModel,
    fromActivateRaltevoPlus: Boolean,
    moveToNextPageCallback: ((Bundle?, Boolean, Int) -> Unit)?,
    savedStateHandle: SavedStateHandle?,
    showOrderFailedBottomSheet: MutableState<Boolean>
) {
    // The cast means this screen must be hosted in DashboardActivity; any other host throws
    // ClassCastException.
    val context = LocalContext.current as DashboardActivity
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    val focusManager = LocalFocusManager.current

    val currentBottomSheetLayout = remember { mutableStateOf<BottomSheetLayout>(BottomSheetLayout.DummyLayout) }
    val currentCartItem = remember { mutableStateOf<CartItem?>(null) }
    val showBottomSheet: (BottomSheetLayout) -> Unit = { layout ->
        coroutineScope.launch {
            // The layout is set before show() so the sheet opens with the new content rather than
            // DummyLayout.
            currentBottomSheetLayout.value = layout
            sheetState.show()
        }
    }
    // Remembered once, so later changes to configResponse do not update the icon.
    val raltevoPlusProductIcon = remember { mutableStateOf(context.configResponse?.raltevoPlusCreditAvailableImage) }

    // This runs on every recomposition while the sheet is hidden, not only on the transition to
    // hidden.
    if (sheetState.currentValue == ModalBottomSheetValue.Hidden) {
        addressBack.value = true
    }

    if (screenState.showWalletMpinBottomSheet.value) {
        val mpinErrorMessage = screenState.mpinErrorMessage.value
        val mpinBottomSheetViewErrorType: WalletMpinBottomSheetViewType? =
            screenState.walletMpinBottomSheetViewErrorType.value
        showBottomSheet(
            BottomSheetLayout.WalletMpinBottomSheet(
                mpinBottomSheetViewErrorType,
                mpinErrorMessage,
                { mPin: String ->
                    coroutineScope.launch {
                        verifyWalletMpin(sheetState, screenState, epPaymentViewModel, mPin)
                    }
                },
                {
                    coroutineScope.launch {
                        dismissWalletMpinSheet(sheetState)
                    }
                }
            )
        )

        // The flag is cleared in the same composition that requests the sheet. Otherwise every
        // recomposition would launch another show.
        screenState.showWalletMpinBottomSheet.value = false
    }

    // Keyed on sheetState, so one collector lives for the whole composition. It clears the content
    // on every hide, whichever path hid the sheet.
    LaunchedEffect(sheetState) {
        snapshotFlow { sheetState.isVisible }
            // reset the sheet content once the sheet hides
            .collect { isVisible ->
                if (!isVisible) {
                    currentBottomSheetLayout.value = BottomSheetLayout.DummyLayout
                }
            }
    }

    // The result is read from the LiveData's current value without observing it, so it is handled
    // only when this screen recomposes for another reason. Gson throws on a string that is not
    // valid JSON.
    savedStateHandle?.let { handle ->
        val paymentSuccess = handle.getLiveData<String>("payment_success")
        if (!paymentSuccess.value.isNullOrEmpty()) {
            val order: StorePgPollingResponse? =
                Gson().fromJson(paymentSuccess.value, StorePgPollingResponse::class.java)
            LaunchedEffect(key1 = order) {
                // The key is removed before the status is acted on, so the same result is handled
                // once even if this composition runs again while the key is still set.
                handle.remove<String>("payment_success")
                order?.placeOrderData?.let {
                    // The status mapping: "pending" is tracked as "pending" and opens the pending
                    // page. "placed" is tracked as "confirm" and then completes the order.
                    // "delivered" completes the order without tracking. The two approval statuses
                    // open the pending page without tracking. Any other status, including null,
                    // shows the failure sheet. If placeOrderData is null, nothing follows the
                    // removal.
                    when (it.orderStatus) {
                        "pending" -> {
                            screenState.trackOrderConfirmationEvent(it, "pending")
                            AppNav.StoreOrderPending.navigate(
                                context,
                                it.displayTitle,
                                it.orderConfirmMessage,
                                screenState.quotationOrderId.isNotEmpty()
                            )
                        }

                        "placed" -> {
                            screenState.trackOrderConfirmationEvent(it, "confirm")
                            screenState.onOrderPlaceSuccess(it)
                        }
                        "delivered" -> {
                            screenState.onOrderPlaceSuccess(it)
                        }
                        "pending_for_approval", "waiting_for_approval" -> {
                            AppNav.StoreOrderPending.navigate(
                                context,
                                it.displayTitle,
                                it.orderConfirmMessage,
                                screenState.quotationOrderId.isNotEmpty()
                            )
                        }
                        else -> {
                            showOrderFailedBottomSheet.value = true
                        }
                    }
                }
            }
        }
    }
    // payment_pending result
    savedStateHandle?.let { handle ->
        val paymentPending = handle.getLiveData<String>("payment_pending")
            .observeAsState()

        // Gson returns null for a null string, so order is null whenever no pending result is set.
        // It is only dereferenced inside the non-null check below.
        val order = Gson().fromJson(
            paymentPending.value,
            StorePgPollingResponse::class.java
        )
        LaunchedEffect(key1 = paymentPending.value) {
            if (paymentPending.value != null) {
                AppNav.StoreOrderPending.navigate(
                    context,
                    order.placeOrderData?.displayTitle,
                    order.placeOrderData?.orderConfirmMessage,
                    screenState.quotationOrderId.isNotEmpty()
                )
                // Removing the key sets the observed value to null. The effect then restarts and
                // does nothing, so navigation happens once per result.
                handle.remove<String>("payment_pending")
            }
        }
    }

    // payment_failed result
    savedStateHandle?.let { handle ->
        val paymentFailed = handle.getLiveData<Boolean>("payment_failed")
            .observeAsState()
        LaunchedEffect(paymentFailed.value) {
            // Only true opens the failure sheet. A false value is left in the handle untouched.
            if (paymentFailed.value != null && paymentFailed.value == true) {
                showOrderFailedBottomSheet.value = true
                handle.remove<Boolean>("payment_failed")
            }
        }
    }

    if (showOrderFailedBottomSheet.value) {
        // The flag is cleared before the sheet is requested, so the sheet is requested once per
        // set. The message is empty when there is no checkout response.
        showOrderFailedBottomSheet.value = false
        val message = screenState.storeCheckoutResponse.value?.orderTotalDisplay ?: ""

        showBottomSheet(
            BottomSheetLayout.PaymentFailureLayout(
                message,
                {
                    coroutineScope.launch {
                        dismissOrderFailedSheet(sheetState)
                    }
                },
                {
                    coroutineScope.launch {
                        dismissOrderFailedSheetAndMove(sheetState)
                    }
                    // The page callback fires 500 ms later on the main thread. It does not wait
                    // for the dismiss coroutine to finish.
                    Handler(Looper.getMainLooper())
                        .postDelayed({
                            moveToNextPageCallback?.invoke(bundle, false, 2)
                        }, 500)
                },
                ContinueClickHandler(coroutineScope, sheetState, screenState)
            )
        )
    }

    ModalBottomSheetLayout(
        sheetContent = {
            BottomSheetContent(currentBottomSheetLayout.value, bundle)
        },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(Unit) {
                    // Keyed on Unit, so the tap handler is installed once and is not restarted on
                    // recomposition.
                    clearFocusOnTap(focusManager)
                }
                .background(colorResource(id = R.color.store_checkout_background)),
            verticalArrangement = Arrangement.Top
        ) {
            if (screenState.isRaltevoPlusOrderSummary) {
                // The header shows only on the Raltevo Plus summary. Back always sets RESULT_OK
                // first, then either calls the page callback or performs the system back.
                StoreCommonHeader(
                    stringResource(id = R.string.order_summary),
                    onBackClick = {
                        context.setResult(Activity.RESULT_OK)
                        if (fromActivateRaltevoPlus) {
                            moveToNextPageCallback?.invoke(
                                Bundle(),
                                false,
                                4
                            )
                        } else {
                            context.onBackPressedDispatcher.onBackPressed()
                        }
                    }
                )
            }

            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(scrollState)
                    .background(colorResource(id = R.color.store_checkout_background)),
                verticalArrangement = Arrangement.Top
            ) {
                // The freebie tile needs all three conditions. A null checkout response or a null
                // freebie hides it.
                AnimatedVisibility(
                    visible = screenState.storeCheckoutResponse.value?.freebie?.freebieFeatureActive == true
                            && screenState.storeCheckoutResponse.value?.freebie?.freebieText?.isNotEmpty() == true
                            && screenState.storeCheckoutResponse.value?.freebie?.showOnSummaryPage == true
                ) {
                    FreebieTile(screenState)
                }
                AnimatedVisibility(
                    visible = screenState.storeCheckoutResponse.value?.promotionDetails?.isNotEmpty() == true
                ) {
                    PromotionTile(screenState)
                }
                AnimatedVisibility(
                    visible = screenState.freeGiftCartProductMap.value?.isNotEmpty() == true
                ) {
                    FreeGiftsView(screenState)
                }
                AnimatedVisibility(
                    visible = screenState.cartProductListMap.value?.isNotEmpty() == true
                ) {
                    ProductDetailsView(
                        screenState,
                        raltevoPlusProductIcon,
                        showBottomSheet,
                        coroutineScope,
                        sheetState,
                        currentCartItem
                    )
                }
                val deliveryAddress = screenState.storeDeliveryAddress.value
                if (deliveryAddress != null) {
                    DividerByThickness(dividerHeight = 6.dp)
                    Address(
                        response = deliveryAddress,
                        screenState.markDefaultAsAddress.value,
                        screenState.isDefaultAddressSelected.value,
                        onSelect = {
                            if (screenState.tileClickEvent(
                                    sheetState,
                                    coroutineScope
                                )
                            ) {
                                // The sheet opens only when tileClickEvent returns true. On a
                                // change, the selection is applied at once while the hide runs in
                                // its own coroutine.
                                showBottomSheet(
                                    BottomSheetLayout.StoreAddressesLayout(
                                        onChanged = {
                                            coroutineScope.launch {
                                                sheetState.hide()
                                            }
                                            screenState.onSelectStoreDeliveryAddress(it)
                                        }
                                    )
                                )
                            }
                        },
                        onChange = { isChecked ->
                            screenState.onAddressCheckedChange(
                                isChecked,
                                deliveryAddress
                            )
                        },
                    )
                }
                // Both the method and the sub-method must be set for the section to show. The
                // non-null assertion relies on this check.
                if (screenState.selectedPaymentMethod.value != null && screenState.selectedSubPaymentMethod.value != null) {
                    DividerByThickness(dividerHeight = 6.dp)
                    PaymentMethodDisplay(
                        screenState.selectedPaymentMethod.value!!,
                        screenState.markDefaultAsPayment.value,
                        screenState.isDefaultPaymentSelected.value,
                        screenState.hideDefaultPaymentSelection.value,
                        screenState.selectedSubPaymentMethod.value,
                        onChangeChecked = { isChecked: Boolean ->
                            screenState.onPaymentCheckedChange(isChecked)
                        },
                        onClick = { moveToNextPageCallback?.invoke(bundle, false, 1) }
                    )
                    // The promo banner shows only when the selected sub-method has a non-empty
                    // offer title. The offer text falls back to an empty string.
                    if (screenState.selectedSubPaymentMethod.value?.onlinePaymentOfferTitle.isNullOrEmpty()
                            .not()
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth().background(Color.White),
                            horizontalArrangement = Arrangement.Start
                        ) {
                            val onlinePaymentOfferText =
                                screenState.storeCheckoutResponse.value?.onlinePaymentOfferText
                                    ?: ""
                            PaymentPromoBanner(
                                promoText = screenState.selectedSubPaymentMethod.value?.onlinePaymentOfferTitle,
                                onlinePaymentOfferText,
                                false
                            )
                        }
                    }
                }
                // The promo code tile needs the server flag and a non-empty cart.
                if (screenState.storeCheckoutResponse.value?.showPromoCodeTextbox == true) {
                    if (screenState.cartProductListMap.value?.isNotEmpty() == true &&
                        screenState.storeCheckoutResponse.value != null
                    ) {
                        Column(
                            verticalArrangement = Arrangement.Top
                        ) {
                            DividerByThickness(dividerHeight = 6.dp)
                            ApplyPromoCodeTileView(
                                isPromoCodeApplied = screenState.isPromoCodeApplied.value,
                                promoCode = epPaymentViewModel.promoCode,
                                onApplyClick = {
                                    screenState.onApplyPromoCode(context)
                                },
                                promoCodeErrorMessage = screenState.promoCodeErrorMessage,
                                ondPromoCodeChange = {
                                    screenState.onPromoCodeChange(it)
                                },
                                messageText =
                                screenState.storeCheckoutResponse.value?.promoCodeDisplayLine1 ?: ""
                            )
                        }
                    }
                }
                val checkoutResponse = screenState.storeCheckoutResponse.value
                if (checkoutResponse != null) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top
                    ) {
                        DividerByThickness(dividerHeight = 6.dp)
                        StoreCheckoutPriceDetails(
                            if (screenState.highLight.value) parseColor("#E7EEFF") else colorResource(
                                R.color.white
                            ),
                            checkoutResponse.orderTotalDetails,
                            screenState.highLight.value,
                            onInfoClick = {
                                coroutineScope.launch {
                                    // showBottomSheet launches its own coroutine, so this outer
                                    // launch only adds one more hop before the sheet opens.
                                    showBottomSheet(
                                        BottomSheetLayout.PriceInfoLayout(
                                            {
                                                coroutineScope.launch {
                                                    sheetState.hide()
                                                }
                                            }
                                        )
                                    )
                                }
                            }
                        )
                    }
                }
                // Bottom Margin
                DividerByThickness(dividerHeight = 6.dp)
            }
            Column(
                verticalArrangement = Arrangement.Bottom
            ) {
                // With from_use_credit the footer shows the credit pay-now text, which may be
                // null. Otherwise it shows the rupee symbol plus the order total; for example, a
                // total of "499" gives "₹499". A missing total leaves just the symbol.
                val fromUseCredit = screenState.bundle.getBoolean("from_use_credit")
                val cost = if (fromUseCredit) {
                    screenState.storeCheckoutResponse.value?.creditDetailsData?.creditDetails?.displayPayNow
                } else {
                    val rupeeSymbol = stringResource(id = R.string.rupee_symbol)
                    "$rupeeSymbol${screenState.storeCheckoutResponse.value?.orderTotalDisplay ?: ""}"
                }
                DividerByThickness(dividerHeight = 0.8.dp)
                // A non-empty supplier message replaces the continue footer entirely, so no
                // continue button is shown then.
                if (screenState.supplierMessage.isNotEmpty()) {
                    CheckoutAddSupplierFooterView(
                        screenState.suppliersList,
                        screenState.isSingleSupplier,
                        screenState.supplierMessage,
                        fromCheckout = true
                    )
                } else {
                    CheckoutOutFooterView(
                        cost,
                        {
                            screenState.onContinueButtonClick(analyticsHelper)
                        },
                        null,
                        fromUseCredit,
                        isContinueEnabled = screenState.isContinueButtonEnabled.value,
                        isContinueDisabled = !screenState.isContinueButtonEnabled.value,
                        onShowSummary = {
                            screenState.onScrollToBottom(coroutineScope, scrollState)
                        })
                }
            }
        }
        // This dialog is always composed and is driven by showRemoveConfirmation. The title is
        // empty when no item is selected, and confirm does nothing without a current item. Only
        // dismiss clears the flag here.
        ShowCommonInfoDialog(
            showDialog = screenState.showRemoveConfirmation,
            title = currentCartItem.value?.name ?: "",
            message = stringResource(R.string.store_product_remove_warning),
            buttonTextColor = parseColor("#5B86F2"),
            positiveButtonText = stringResource(R.string.caps_remove),
            onPositiveButtonClicked = {
                currentCartItem.value?.let { screenState.removeFromCart(it) }
            },
            negativeButtonText = stringResource(R.string.caps_cancel),
            onNegativeButtonClicked = {
                screenState.showRemoveConfirmation.value = false
            }
        )

        // The congrats dialog needs both flags. Dismissing clears only isShowCongratsDialog.
        if (screenState.isShowCongratsDialog.value && screenState.isFromApplyCoupon.value) {
            SimpleDialog(
                screenState.isShowCongratsDialog,
                onDismiss = { screenState.isShowCongratsDialog.value = false }
            ) {
                PromoCodeResponseView(screenState)
            }
        }
        if (screenState.showOutOfStockProductDialog.value) {
            ShowCommonInfoDialog(
                showDialog = screenState.showOutOfStockProductDialog,
                title = screenState.outOfStockItemTitle,
                message = screenState.outOfStockItemMessage,
                buttonTextColor = parseColor("#5B86F2"),
                positiveButtonText = stringResource(R.string.ok_text),
                onPositiveButtonClicked = {
                    screenState.onRemoveOutOfStockItemClick()
                },
                onDismissRequest = {

                }
            )
        }
        // Confirm moves to the same page as tapping the payment method row.
        if (screenState.showUpdatePaymentMethodDialog.value) {
            ShowCommonInfoDialog(
                showDialog = screenState.showUpdatePaymentMethodDialog,
                title = stringResource(R.string.text_alert),
                message = stringResource(R.string.store_cart_insufficient_funds_available_message),
                buttonTextColor = parseColor("#5B86F2"),
                positiveButtonText = stringResource(R.string.ok_text),
                onPositiveButtonClicked = {
                    moveToNextPageCallback?.invoke(bundle, false, 1)
                },
                onDismissRequest = {}
            )
        }
        // Confirm refreshes the order billing before moving to the address page.
        if (screenState.showInvalidAddressDialog.value) {
            ShowCommonInfoDialog(
                showDialog = screenState.showInvalidAddressDialog,
                title = stringResource(R.string.text_alert),
                message = screenState.alertDialogMessage.value,
                buttonTextColor = parseColor("#5B86F2"),
                positiveButtonText = stringResource(R.string.ok_text),
                onPositiveButtonClicked = {
                    screenState.refreshOrderBilling()
                    moveToNextPageCallback?.invoke(bundle, false, Page.ADDRESS.index)
                },
                onDismissRequest = {}
            )
        }
    }
}
