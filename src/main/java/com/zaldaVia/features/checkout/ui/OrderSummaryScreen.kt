/*
 * Shows the checkout order summary and turns its events into sheets, dialogs and page changes.
 * OrderSummaryScreen builds a remembered OrderSummaryScreenModel and runs effects that match the
 * saved default address and payment against the current selection. It also applies coupon results
 * taken from the SavedStateHandle and calls initialize when the page becomes visible, then hands
 * drawing to ScreenContent. ScreenContent owns one modal sheet state and one BottomSheetLayout
 * value: showBottomSheet sets the layout, then opens the sheet, and BottomSheetContent maps that
 * layout to its composable. When the sheet hides, the layout goes back to DummyLayout. Payment
 * results left in the handle are read, removed and routed to the pending page, order completion or
 * the payment failure sheet, while flags on the model drive the dialogs.
 */
package com.zaldaVia.features.checkout.ui

import com.zaldaVia.features.store.ui.common.SimpleDialog
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import com.google.gson.Gson
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.address.api.response.EPharmacyAddressResponse
import com.zaldaVia.features.checkout.api.response.CartItem
import com.zaldaVia.features.checkout.api.response.EPCheckoutResponse
import com.zaldaVia.features.checkout.api.response.StorePgPollingResponse
import com.zaldaVia.features.checkout.common.CreditLimitExhaustedBottomSheetContent
import com.zaldaVia.features.checkout.common.SetupCreditLineBottomSheetView
import com.zaldaVia.features.checkout.common.UseCreditBottomSheetContent
import com.zaldaVia.features.checkout.model.SavePaymentMethodOption
import com.zaldaVia.features.checkout.model.WalletMpinBottomSheetViewType
import com.zaldaVia.features.checkout.utils.deleteDefaultMarkedPref
import com.zaldaVia.features.checkout.utils.getPreferenceKey
import com.zaldaVia.features.checkout.viewmodel.EPCartViewModel
import com.zaldaVia.features.payment.model.PharmacyPaymentType
import com.zaldaVia.features.payment.viewmodel.EPPaymentViewModel
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.ui.common.StoreCommonHeader
import com.zaldaVia.features.store.utils.ShowCommonInfoDialog
import com.zaldaVia.features.store.utils.StoreCommonFullButton
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

// Draws the bottom sheet content that matches the current layout.
@Composable
fun BottomSheetContent(
    currentLayout: BottomSheetLayout,
    bundle: Bundle
) {
    // Both are resolved from Koin on every composition of the sheet, whatever the layout; only the
    // three credit branches below use them, passing them to their tracking calls.
    val appPrefs: AppPreferences = get()
    val analyticsHelper: AnalyticsHelper = get()

    when (currentLayout) {
        is BottomSheetLayout.ModifyProductLayout -> {
            // The scope and sheet state come from the layout rather than from this function, so
            // the product sheet works on whichever sheet state the layout was built with.
            ModifyProductBottomSheet(
                cartItem = currentLayout.cartItem,
                coroutineScope = currentLayout.scope,
                isCartFlow = currentLayout.isCartFlow,
                modalBottomSheetState = currentLayout.modalBottomSheetState,
                removeTriggered = currentLayout.onRemoveClicked,
                onContinue = currentLayout.onContinueClicked
            )
        }

        is BottomSheetLayout.AddressSelectionLayout -> {
            AddressSelectionBottomSheet(
                bundle,
                currentLayout.screenState,
                currentLayout.coroutineScope,
                currentLayout.modalBottomSheetState,
                onContinueClicked = {
                    currentLayout.onContinueClicked.invoke(it)
                }
            )
        }

        is BottomSheetLayout.SubOrderSummaryLayout -> {
            // ScreenContent builds this layout with an empty label and the checkout's
            // orderTotalDetails, or an empty list when those are null.
            SubOrderSummaryContent(
                pharmacyName = currentLayout.label,
                children = currentLayout.children,
                coroutineScope = currentLayout.coroutineScope,
                bottomSheetState = currentLayout.modalBottomSheetState
            )
        }

        is BottomSheetLayout.PaymentFailureLayout -> {
            // ScreenContent passes orderTotalDisplay here, or an empty string when no checkout
            // response is loaded.
            PaymentFailureBottomSheet(
                orderValue = currentLayout.orderValue,
                onChangePaymentClicked = {
                    currentLayout.onChangePaymentClicked.invoke()
                },
                onRetryClicked = {
                    currentLayout.onRetryClicked.invoke()
                },
                onCancelClicked = {
                    currentLayout.onCancelClicked.invoke()
                }
            )
        }
        is BottomSheetLayout.RaltevoPlusAdvantageSheet -> {
            // A missing product id becomes 0, and missing advantage text becomes an empty string.
            // A null value reported on membership add is also turned into 0 before it reaches the
            // layout callback.
            RaltevoPlusBottomSheetComponent(
                dpProductId = currentLayout.raltevoPlusMembership.productId?.toInt() ?: 0,
                infoText = currentLayout.paymentScreenState.storeCheckoutResponse.value?.scratchCardDetails?.raltevoPlusAdvantageText
                    ?: "",
                onDPMembershipAdded = {
                    currentLayout.onRaltevoMembershipAdded.invoke(it ?: 0)
                },
                addRaltevoMembershipClicked = currentLayout.addRaltevoMembershipClicked,
                onRaltevoPlushCancel = currentLayout.closeBottomSheet
            )
        }
        is BottomSheetLayout.SetupCreditLineBottomSheet -> {
            // Both buttons record an analytics event with the checkout's order total before
            // running their layout callback; the total is 0.0 when the response or its total is
            // null. Pay-without-credit and set-up-credit-line reach different callbacks.
            SetupCreditLineBottomSheetView(
                payNow = currentLayout.payNow,
                onClose = currentLayout.closeBottomSheet,
                onPayWithoutCreditClicked = {
                    val orderTotal = currentLayout.checkoutResponse?.orderTotal ?: 0.0
                    trackDpPayNowWithoutCredit(
                        analyticsHelper, appPrefs, orderTotal
                    )
                    currentLayout.onButtonClicked.invoke()
                },
                onSetupCreditLineClicked = {
                    val orderTotal = currentLayout.checkoutResponse?.orderTotal ?: 0.0
                    trackStoreDpSetupCreditLine(
                        analyticsHelper, appPrefs, orderTotal
                    )
                    currentLayout.onSetupCreditLineClicked.invoke()
                }
            )
        }
        is BottomSheetLayout.UseCreditBottomSheet -> {
            // The pay-with-credit event also carries the available credit and pay-later amounts,
            // each falling back to 0.0. For example, a null creditDetails sends 0.0, 0.0 and the
            // order total, and then onButtonClicked runs.
            UseCreditBottomSheetContent(
                creditDetailsData = currentLayout.creditDetailsData,
                useCreditTnCMessage = currentLayout.useCreditTnCMessage,
                onPayWithCreditClicked = {
                    val creditAvl =
                        currentLayout.checkoutResponse?.creditDetailsData?.creditDetails?.availableCredit
                            ?: 0.0
                    val paylater =
                        currentLayout.checkoutResponse?.creditDetailsData?.creditDetails?.payLater
                            ?: 0.0
                    val orderTotal = currentLayout.checkoutResponse?.orderTotal ?: 0.0
                    trackStoreDpWithCredit(
                        creditAvl, paylater, analyticsHelper, appPrefs, orderTotal
                    )
                    currentLayout.onButtonClicked.invoke()
                },
                onUseCreditTnCClicked = currentLayout.openUserCreditTnC,
                onClose = currentLayout.closeBottomSheet
            )
        }
        is BottomSheetLayout.CreditLimitExhaustedBottomSheet -> {
            // Offers only the pay-without-credit path, tracked the same way as in the set-up sheet
            // and ending in the same onButtonClicked callback.
            CreditLimitExhaustedBottomSheetContent(
                payNow = currentLayout.payNow,
                onClose = currentLayout.closeBottomSheet,
                onPayWithoutCreditClicked = {
                    val orderTotal = currentLayout.checkoutResponse?.orderTotal ?: 0.0
                    trackDpPayNowWithoutCredit(
                        analyticsHelper, appPrefs, orderTotal
                    )
                    currentLayout.onButtonClicked.invoke()
                }
            )

        }
        is BottomSheetLayout.WalletMpinBottomSheet -> {
            // The error type and message are the model's values at the moment ScreenContent opened
            // the sheet. Verifying hands the entered MPIN to placeOrderAfterHide; closing runs
            // hideWalletMpinSheet.
            TwoFactorAuthBottomSheetScreen(walletMpinBottomSheetErrorView = currentLayout.walletMpinBottomSheetErrorView, onVerifyMpinClicked = currentLayout.onVerifyMpinClicked, closeBottomSheet = currentLayout.closeBottomSheet, errorMessage = currentLayout.errorMessage)

        }
        is BottomSheetLayout.DummyLayout -> {
            // Placeholder used while no real sheet is requested. ScreenContent switches back to it
            // whenever the sheet becomes invisible, so a hidden sheet keeps no old content.
            Text(text = "")
        }
    }
}


/**
 * Entry composable for the order summary. It builds or reuses the screen model, syncs saved
 * defaults and coupon results into it, starts it when the page becomes visible and delegates all
 * drawing to ScreenContent. The host context must be a DashboardActivity, since the back and
 * coupon-error paths cast it.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun OrderSummaryScreen(
    currentlyVisible: Boolean,
    moveToNextPageCallback: ((Bundle, Boolean, Int) -> Unit)?,
    bundle: Bundle,
    fromActivateRaltevoPlus: Boolean = false,
    savedStateHandle: SavedStateHandle? = null,
    paymentViewModel: EPPaymentViewModel = koinViewModel(),
    cartViewModel: EPCartViewModel = koinViewModel()
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val appUtils = get<AppUtils>()
    val retrofitUtils = get<RetrofitUtils>()
    val appPreferences = get<AppPreferences>()
    val analyticsHelper = get<AnalyticsHelper>()
    // Declared before the login launcher so the result callback can read the model when a result
    // arrives. It is null only until the assignment below, which runs before any login can be
    // launched through the model.
    var screenState: OrderSummaryScreenModel? = null
    val showOrderFailedBottomSheet = remember { mutableStateOf(false) }
    //region OrderSummaryScreenModel
    val loginLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A successful login sets isCallPlaceOrderApi before fetching the checkout again;
                // any other result code leaves the model untouched.
                screenState?.isCallPlaceOrderApi = true
                screenState?.getCheckout()
            }
        },
    )
    // Remembered per paymentViewModel, so each recomposition gets the same model back. The failure
    // callback writes into showOrderFailedBottomSheet, which ScreenContent watches to open the
    // payment failure sheet.
    screenState = com.zaldaVia.features.checkout.ui.orderSummaryScreenModel(
        context = context,
        appUtils = appUtils,
        analyticsHelper = analyticsHelper,
        appPreferences = appPreferences,
        retrofitUtils = retrofitUtils,
        bundle = bundle,
        paymentViewModel = paymentViewModel,
        lifecycleOwner = lifecycleOwner,
        navigate = moveToNextPageCallback,
        launcher = loginLauncher,
        showOrderFailedDialog = { showOrderFailedBottomSheet.value = it },
    )
    //endregion
    //region Default load store address
    LaunchedEffect(key1 = screenState.storeDeliveryAddress.value) {
        // Runs whenever the selected delivery address changes. The saved default address JSON is
        // read from the preference named by getPreferenceKey. If nothing is saved or no address is
        // selected, the flags stay as they are.
        var preferneKey = getPreferenceKey(
            appPreferences = appPreferences, key = "key_store_address_response"
        )
        var data = appPreferences.getStringFromOtherPreference(key = preferneKey)
        // isNullOrEmpty().not() keeps both a null and an empty stored string away from Gson.
        if (data.isNullOrEmpty().not()) {
            val storeAddress: EPharmacyAddressResponse = Gson().fromJson(
                data, EPharmacyAddressResponse::class.java
            )
            // Example: a saved default with id 12 and a selected address with id 12 marks the
            // default as selected. Selecting id 15 instead deletes the saved default and clears
            // both the selected and the mark-as-default flags, so the toggle starts off for the
            // new address.
            val selectedAddress = screenState!!.storeDeliveryAddress.value
            if (selectedAddress != null) {
                if (selectedAddress.id == storeAddress.id) {
                    screenState!!.isDefaultAddressSelected.value = true
                } else {
                    deleteDefaultMarkedPref(
                        appPreferences = appPreferences,
                        prefKey = "key_store_address_response"
                    )
                    screenState!!.isDefaultAddressSelected.value = false
                    screenState!!.markDefaultAsAddress.value = false
                }
            }
        }
    }
    //endregion
    //region Default payment option
    LaunchedEffect(key1 = screenState.selectedPaymentMethod.value) {
        // Runs whenever the selected payment method changes, and acts only when both a method and
        // a sub-method are chosen. A method that is neither online nor wallet, or a sub-method
        // other than net banking, UPI, wallet UPI and pay wallet, hides the default toggle and
        // deletes the saved default.
        var preferneKey = getPreferenceKey(
            appPreferences = appPreferences, key = "key_save_selected_payment_method"
        )
        var data = appPreferences.getStringFromOtherPreference(key = preferneKey)
        if (screenState!!.selectedPaymentMethod.value != null && screenState!!.selectedSubPaymentMethod.value != null) {
            var selectedPaymentMethod = screenState!!.selectedPaymentMethod.value
            var paymentMethod = screenState!!.selectedSubPaymentMethod.value
            // For example, a method whose type is neither TYPE_ONLINE nor TYPE_WALLET takes this
            // branch whatever its sub-method is.
            if (selectedPaymentMethod?.type != PharmacyPaymentType.TYPE_ONLINE.type && selectedPaymentMethod?.type != PharmacyPaymentType.TYPE_WALLET.type) {
                screenState!!.hideDefaultPaymentSelection.value = true
                deleteDefaultMarkedPref(
                    appPreferences = appPreferences,
                    prefKey = "key_save_selected_payment_method"
                )
            } else if (paymentMethod?.key != PharmacyPaymentType.TYPE_PAY_NET_BANKING.type && paymentMethod?.key != PharmacyPaymentType.TYPE_PAY_UPI.type && paymentMethod?.key != PharmacyPaymentType.TYPE_WALLET_UPI.type && paymentMethod?.key != PharmacyPaymentType.TYPE_PAY_WALLET.type) {
                screenState!!.hideDefaultPaymentSelection.value = true
                deleteDefaultMarkedPref(
                    appPreferences = appPreferences,
                    prefKey = "key_save_selected_payment_method"
                )
            } else {
                // For an eligible sub-method the toggle is shown. If a saved choice exists, its
                // sub-method key must equal the current key before the finer match by payment
                // option type; a different key resets the default. With no saved choice, nothing
                // else changes.
                screenState!!.hideDefaultPaymentSelection.value = false
                if (data != null) {
                    val storePaymentMethodOption: SavePaymentMethodOption =
                        Gson().fromJson(data, SavePaymentMethodOption::class.java)
                    if (paymentMethod!!.key == storePaymentMethodOption.selectedSubPaymentMethod?.key) {
                        // UPI matches on VPA first and then on app package name, and the saved
                        // value must be non-null to count. Net banking matches on bank code.
                        // Wallet UPI and pay wallet count as default once the sub-method key
                        // matches. Any other type resets the default. For example, a null saved
                        // VPA with equal package names still marks the default.
                        when (screenState!!.selectedPaymentOption.value?.paymentType) {
                            PharmacyPaymentType.TYPE_PAY_UPI.type -> {
                                if (storePaymentMethodOption.storePaymentOptions?.vpaAddress != null && screenState!!.selectedPaymentOption.value?.vpaAddress == storePaymentMethodOption.storePaymentOptions?.vpaAddress) {
                                    screenState!!.isDefaultPaymentSelected.value = true
                                    // Leaves the effect early. No steps follow this when, so the
                                    // result is the same as for the other matched branches.
                                    return@LaunchedEffect
                                } else if (storePaymentMethodOption.storePaymentOptions?.packageName != null && screenState!!.selectedPaymentOption.value?.packageName == storePaymentMethodOption.storePaymentOptions?.packageName) {
                                    screenState!!.isDefaultPaymentSelected.value = true
                                } else {
                                    resetDefaultPaymentView(
                                        screenState = screenState!!,
                                        prefKey = "key_save_selected_payment_method"
                                    )
                                }
                            }

                            PharmacyPaymentType.TYPE_NET_BANKING.type -> {
                                if (storePaymentMethodOption.storePaymentOptions?.bankCode != null && screenState!!.selectedPaymentOption.value?.bankCode == storePaymentMethodOption.storePaymentOptions?.bankCode) {
                                    screenState!!.isDefaultPaymentSelected.value = true
                                } else {
                                    resetDefaultPaymentView(
                                        screenState = screenState!!,
                                        prefKey = "key_save_selected_payment_method"
                                    )
                                }
                            }

                            PharmacyPaymentType.TYPE_WALLET_UPI.type -> {
                                screenState!!.isDefaultPaymentSelected.value = true
                            }

                            PharmacyPaymentType.TYPE_PAY_WALLET.type -> {
                                screenState!!.isDefaultPaymentSelected.value = true
                            }

                            else -> {
                                resetDefaultPaymentView(
                                    screenState = screenState!!,
                                    prefKey = "key_save_selected_payment_method"
                                )
                            }
                        }
                    } else {
                        resetDefaultPaymentView(
                            screenState = screenState!!,
                            prefKey = "key_save_selected_payment_method"
                        )
                    }
                }
            }
        }
    }
    //endregion
    //region Back Press
    if (screenState.isRaltevoPlusOrderSummary) {
        // Registered only on the Raltevo Plus summary, where it overrides system back. Coming from
        // plus activation, it sends an empty bundle with false and 0 to the page callback;
        // otherwise it asks the DashboardActivity host to popBackToStore.
        BackHandler(enabled = true, onBack = {
            if (fromActivateRaltevoPlus) {
                moveToNextPageCallback?.invoke(Bundle(), false, 0)
            } else {
                (context as DashboardActivity).popBackToStore()
            }
        })
    }
    //endregion
    //region ApplyCoupon
    savedStateHandle?.let { handler ->
        val promoCodeLiveData = handler.getLiveData<String>("promo_code")
        // Values placed in the handle under these keys are observed as state, so their arrival
        // recomposes this screen.
        val promoCode by promoCodeLiveData.observeAsState()
        val checkoutResponseData = handler.getLiveData<EPCheckoutResponse>("checkout_response")
        val checkoutResponse by checkoutResponseData.observeAsState()
        // Keyed only on the promo code, so a new checkout response with the same code does not
        // rerun it. The response is read when the effect runs.
        LaunchedEffect(promoCode) {
            promoCode?.let { promoCode ->
                if (checkoutResponse?.paymentMethods != null) {
                    // The coupon is applied only when isPaymentMethodExits accepts the returned
                    // methods. The model is flagged as coming from a coupon, which the
                    // congratulations dialog requires, and the code is kept on the payment view
                    // model and in the bundle. Otherwise a popup names the current method's
                    // header.
                    if (screenState!!.isPaymentMethodExits(checkoutResponse?.paymentMethods)) {
                        screenState!!.isFromApplyCoupon.value = true
                        paymentViewModel.promoCode = promoCode
                        screenState!!.onCheckoutResponseReceived(
                            checkoutResponse = checkoutResponse
                        )
                        bundle.putString("promo_code", promoCode)
                    } else {
                        DialogUtils.showBottomPopUp(
                            activity = context as DashboardActivity,
                            message = context.getString(
                                R.string.promo_code_failed_error_message,
                                screenState!!.selectedPaymentMethod.value?.header
                            )
                        )
                        // Only the cart view model's code is cleared here; the payment view
                        // model's promoCode is left as it was.
                        cartViewModel.promoCode = ""
                    }
                }
                // Both keys are removed after handling, even when paymentMethods was null and
                // nothing was applied. The removal makes promoCode null, which reruns this effect
                // as a no-op.
                handler.remove<String>("checkout_response")
                handler.remove<String>("promo_code")
            }
        }
    }
    //endregion
    //region Initialize screen state when visible
    DisposableEffect(key1 = currentlyVisible, effect = {
        if (currentlyVisible) {
            // Keyed on visibility, so initialize runs on first composition when the page is
            // already visible and again each time currentlyVisible flips back to true. Hiding the
            // page does nothing, because the dispose block is empty.
            screenState!!.initialize()
        }
        onDispose {
        }
    })
    //endregion
    ScreenContent(
        bundle,
        analyticsHelper,
        paymentViewModel,
        screenState,
        fromActivateRaltevoPlus,
        moveToNextPageCallback,
        savedStateHandle,
        showOrderFailedBottomSheet,
    )
}


/**
 * Payment failure sheet with a close icon that calls onCancelClicked, a fixed title and message,
 * the order total, and two equal-width buttons for changing payment and retrying. It holds no
 * state, and every outcome is reported through the three callbacks.
 */
@Composable
fun PaymentFailureBottomSheet(
    orderValue: String,
    onChangePaymentClicked: () -> Unit,
    onRetryClicked: () -> Unit,
    onCancelClicked: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.white)),
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 21.dp, end = 19.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            //Close Button
            Image(
                painter = painterResource(id = R.drawable.ic_store_close),
                contentDescription = null,
                modifier = Modifier
                    .size(12.dp)
                    .clickable { onCancelClicked() }
            )
        }

        //Title
        Text(
            text = stringResource(id = R.string.transaction_failed),
            modifier = Modifier.padding(start = 20.dp, end = 20.dp, top = 18.dp),
            color = colorResource(id = R.color.category_title),
            fontSize = 16.sp,
            fontFamily = nunito600
        )

        //Message
        Text(
            text = stringResource(id = R.string.transaction_canceled),
            modifier = Modifier.padding(start = 20.dp, end = 20.dp, top = 10.dp),
            color = colorResource(id = R.color.store_light_gray_text),
            fontSize = 16.sp,
            fontFamily = nunito600,
        )

        //Amount
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, end = 20.dp, top = 17.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.order_total),
                color = colorResource(R.color.category_title),
                fontSize = 16.sp,
                fontFamily = nunito600,
            )
            // orderValue is appended as given, so an empty value shows only the rupee symbol.
            Text(
                text = stringResource(id = R.string.rupee_symbol) + orderValue,
                color = colorResource(R.color.category_title),
                fontSize = 16.sp,
                fontFamily = nunito600,
            )
        }

        // The divider spans the full width because it has only top padding, while the rows above
        // are inset by 20 dp.
        Divider(
            modifier = Modifier.padding(top = 18.dp),
            color = colorResource(id = R.color.grey_border_color)
        )

        //Action Buttons
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 11.dp, end = 11.dp, top = 14.dp, bottom = 11.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Change Payment
            StoreCommonFullButton(
                modifier = Modifier
                    .weight(1f),
                buttonText = stringResource(id = R.string.change_payment),
                height = 55.dp,
                isButtonEnabled = true,
                onContinueClicked = onChangePaymentClicked
            )

            // Retry Button
            StoreCommonFullButton(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 10.dp),
                buttonText = stringResource(id = R.string.retry_btn_string),
                height = 55.dp,
                isButtonEnabled = true,
                onContinueClicked = onRetryClicked
            )

        }

    }
}

/**
 * Shows a centered message in an alert with a single OK button while openDialog is true. The
 * caller owns the state. Tapping OK and dismissing both write false into it, which removes the
 * dialog on the next recomposition.
 */
@Composable
fun ShowInvalidCouponAlert(
    description: String,
    openDialog: MutableState<Boolean>
) {
    if (openDialog.value) {
        AlertDialog(
            modifier = Modifier.wrapContentSize(),
            onDismissRequest = { openDialog.value = false },
            text = {
                Text(
                    text = description,
                    fontSize = 13.sp,
                    lineHeight = 21.sp,
                    textAlign = TextAlign.Center,
                    color = colorResource(id = R.color.content_grey)
                )
            },
            buttons = {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(horizontal = 20.dp, vertical = 10.dp)
                ) {
                    TextButton(
                        modifier = Modifier
                            .wrapContentHeight()
                            .fillMaxWidth(),
                        colors = ButtonDefaults.buttonColors(colorResource(id = R.color.blue_light_dark_100)),
                        shape = RoundedCornerShape(12.dp),
                        contentPadding = PaddingValues(start = 24.dp, end = 24.dp),
                        onClick = {
                            openDialog.value = false
                        }) {
                        Text(
                            text = stringResource(id = R.string.ok),
                            fontSize = 16.sp,
                            lineHeight = 18.sp,
                            color = colorResource(id = R.color.white)
                        )
                    }
                }
            }
        )
    }
}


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
    moveToNextPageCallback: ((Bundle, Boolean, Int) -> Unit)?,
    savedStateHandle: SavedStateHandle?,
    showOrderFailedBottomSheet: MutableState<Boolean>
) {
    // The cast requires a DashboardActivity host, which supplies the configResponse, setResult and
    // back dispatcher used below.
    val context = LocalContext.current as DashboardActivity
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()
    // One sheet state serves every sheet on this screen; currentBottomSheetLayout decides which
    // one it shows.
    val sheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    val focusManager = LocalFocusManager.current

    // Starts as DummyLayout and goes back to it each time the sheet hides.
    val currentBottomSheetLayout = remember { mutableStateOf<BottomSheetLayout>(BottomSheetLayout.DummyLayout) }
    // Shared with the product section and RemoveCartItemAction; the remove confirmation dialog
    // uses its name as the title, or an empty string when it is null.
    val currentCartItem = remember { mutableStateOf<CartItem?>(null) }
    // The layout is set before show() in the same coroutine, so the sheet never animates in with
    // the previous or placeholder content.
    val showBottomSheet: (BottomSheetLayout) -> Unit = { layout ->
        coroutineScope.launch {
            currentBottomSheetLayout.value = layout
            sheetState.show()
        }
    }
    // Remembered once, so a later change to configResponse does not update the icon passed to the
    // product section.
    val raltevoPlusProductIcon = remember { mutableStateOf(context.configResponse?.raltevoPlusCreditAvailableImage) }

    // Runs during composition: every recomposition with the sheet hidden sets addressBack to true.
    if (sheetState.currentValue == ModalBottomSheetValue.Hidden) {
        addressBack.value = true
    }

    // The model raises showWalletMpinBottomSheet. This block turns that request into an MPIN sheet
    // and lowers the flag in the same pass, so the sheet is requested once per raise.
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
                        placeOrderAfterHide(sheetState, screenState, epPaymentViewModel, mPin)
                    }
                },
                {
                    coroutineScope.launch {
                        hideWalletMpinSheet(sheetState)
                    }
                }
            )
        )

        screenState.showWalletMpinBottomSheet.value = false
    }

    // Keyed on the sheet state object, so a single collector watches visibility for as long as
    // this composable stays composed.
    LaunchedEffect(sheetState) {
        snapshotFlow { sheetState.isVisible }
            // reset the sheet content once the sheet hides
            .collect { isVisible ->
                if (!isVisible) {
                    currentBottomSheetLayout.value = BottomSheetLayout.DummyLayout
                }
            }
    }

    // The value is read directly rather than observed, so it is handled whenever this composable
    // composes with the key set. The JSON is parsed into StorePgPollingResponse, and the effect
    // keyed on it removes the key before branching, so each result is handled once.
    savedStateHandle?.let { handle ->
        val paymentSuccess = handle.getLiveData<String>("payment_success")
        if (!paymentSuccess.value.isNullOrEmpty()) {
            val order: StorePgPollingResponse? =
                Gson().fromJson(paymentSuccess.value, StorePgPollingResponse::class.java)
            LaunchedEffect(key1 = order) {
                handle.remove<String>("payment_success")
                order?.placeOrderData?.let {
                    // "pending" tracks a pending event and opens the pending page. "placed" tracks
                    // confirm and completes the order, and "delivered" completes it without
                    // tracking. The two approval statuses open the pending page without tracking,
                    // and any other status raises the failure sheet. A null placeOrderData does
                    // nothing beyond removing the key.
                    when (it.orderStatus) {
                        "pending" -> {
                            screenState.trackOrderConfirmationEvent(it, "pending")
                            // The last argument is true when the model holds a non-empty
                            // quotationOrderId.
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

        // Gson returns null for a null string, so order is null while no pending result exists.
        // The effect dereferences it only after checking that the value is non-null.
        val order = Gson().fromJson(
            paymentPending.value,
            StorePgPollingResponse::class.java
        )
        // Opens the pending page and then removes the key. The removal resets the observed value
        // to null, which reruns this effect and skips the branch.
        LaunchedEffect(key1 = paymentPending.value) {
            if (paymentPending.value != null) {
                AppNav.StoreOrderPending.navigate(
                    context,
                    order.placeOrderData?.displayTitle,
                    order.placeOrderData?.orderConfirmMessage,
                    screenState.quotationOrderId.isNotEmpty()
                )
                handle.remove<String>("payment_pending")
            }
        }
    }

    // payment_failed result
    savedStateHandle?.let { handle ->
        val paymentFailed = handle.getLiveData<Boolean>("payment_failed")
            .observeAsState()
        // Only true opens the failure sheet, and the key is then removed so one failure opens it
        // once; a false value leaves the key in place.
        LaunchedEffect(paymentFailed.value) {
            if (paymentFailed.value != null && paymentFailed.value == true) {
                showOrderFailedBottomSheet.value = true
                handle.remove<Boolean>("payment_failed")
            }
        }
    }

    // This flag is a one-shot request shared by the model's failure callback and the result
    // handlers above. It is lowered before showing, so the next recomposition does not reopen the
    // sheet.
    if (showOrderFailedBottomSheet.value) {
        showOrderFailedBottomSheet.value = false
        val message = screenState.storeCheckoutResponse.value?.orderTotalDisplay ?: ""

        showBottomSheet(
            BottomSheetLayout.PaymentFailureLayout(
                message,
                {
                    coroutineScope.launch {
                        hidePaymentFailureSheetOnCancel(sheetState)
                    }
                },
                {
                    // Change payment hides the sheet and, 500 ms later on the main looper, calls
                    // the page callback with the bundle, false and 2. The delay is fixed and does
                    // not wait for the hide to finish.
                    coroutineScope.launch {
                        hidePaymentFailureSheetOnChangePayment(sheetState)
                    }
                    Handler(Looper.getMainLooper())
                        .postDelayed({
                            moveToNextPageCallback?.invoke(bundle, false, 2)
                        }, 500)
                },
                ContinueClickAction(coroutineScope, sheetState, screenState)
            )
        )
    }

    // Every sheet is drawn by BottomSheetContent from the current layout, so changing
    // currentBottomSheetLayout swaps what the shared sheet displays.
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
                    // Keyed on Unit, so clearFocusOnTap is installed once, with the focus manager,
                    // over the whole screen column.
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
                    onBackPressed = {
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

            // The middle column takes the height left over by the header and footer and scrolls.
            // The same scrollState is passed to the footer's show-summary action.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(scrollState)
                    .background(colorResource(id = R.color.store_checkout_background)),
                verticalArrangement = Arrangement.Top
            ) {
                // The freebie tile needs the feature active, non-empty text and showOnSummaryPage
                // to all be true; a null freebie hides it.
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
                    PromotionDetailsSection(screenState)
                }
                AnimatedVisibility(
                    visible = screenState.freeGiftCartProductMap.value?.isNotEmpty() == true
                ) {
                    FreeGiftCartSection(screenState)
                }
                // Each section here shows only when its map or list is non-empty; a null value
                // counts as empty because of the == true comparison.
                AnimatedVisibility(
                    visible = screenState.cartProductListMap.value?.isNotEmpty() == true
                ) {
                    CartProductSection(
                        screenState,
                        raltevoPlusProductIcon,
                        showBottomSheet,
                        coroutineScope,
                        sheetState,
                        currentCartItem
                    )
                }
                // The address block appears only once a delivery address is selected. Tapping it
                // opens the address sheet, and the toggle goes through DefaultAddressToggleAction
                // for this address.
                val deliveryAddress = screenState.storeDeliveryAddress.value
                if (deliveryAddress != null) {
                    DividerByThickness(size = 6.dp)
                    Address(
                        addressResponse = deliveryAddress,
                        isMarkAsDefault = screenState.markDefaultAsAddress.value,
                        isDefaultAddressSelected = screenState.isDefaultAddressSelected.value,
                        onclick = AddressSelectionSheetAction(showBottomSheet, screenState, coroutineScope, sheetState),
                        markDefaultAsAddress = DefaultAddressToggleAction(screenState, deliveryAddress),
                    )
                }
                // Needs both a method and a sub-method, the same condition the default-payment
                // effect checks. Tapping the block calls the page callback with the bundle, false
                // and 1.
                if (screenState.selectedPaymentMethod.value != null && screenState.selectedSubPaymentMethod.value != null) {
                    DividerByThickness(size = 6.dp)
                    PaymentMethodDisplay(
                        screenState.selectedPaymentMethod.value!!,
                        screenState.markDefaultAsPayment.value,
                        screenState.isDefaultPaymentSelected.value,
                        screenState.hideDefaultPaymentSelection.value,
                        screenState.selectedSubPaymentMethod.value,
                        markDefaultAsPaymentMethod = DefaultPaymentToggleAction(screenState),
                        onClick = { moveToNextPageCallback?.invoke(bundle, false, 1) }
                    )
                    // The offer banner shows only when the selected sub-method has a non-empty
                    // offer title; its body text comes from the checkout response and is empty if
                    // missing.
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
                                screenState.selectedSubPaymentMethod.value?.onlinePaymentOfferTitle ?: "",
                                onlinePaymentOfferText,
                                false
                            )
                        }
                    }
                }
                // The promo tile needs the response to ask for the text box, plus a non-empty cart
                // and a loaded response. The code it shows is the one held on the payment view
                // model.
                if (screenState.storeCheckoutResponse.value?.showPromoCodeTextbox == true) {
                    if (screenState.cartProductListMap.value?.isNotEmpty() == true &&
                        screenState.storeCheckoutResponse.value != null
                    ) {
                        Column(
                            verticalArrangement = Arrangement.Top
                        ) {
                            DividerByThickness(size = 6.dp)
                            ApplyPromoCodeTileView(
                                isPromoCodeApplied = screenState.isPromoCodeApplied.value,
                                _orderPromoCode = epPaymentViewModel.promoCode,
                                applyPromoCodeCallBack = CouponNavigationAction(screenState, context as DashboardActivity),
                                orderPromoCodeError = screenState.promoCodeErrorMessage,
                                removePromoCodeCallBack = ResetPromoCodeAction(screenState),
                                promoCodeApplicableText =
                                screenState.storeCheckoutResponse.value?.promoCodeDisplayLine1 ?: ""
                            )
                        }
                    }
                }
                // Price details show once a checkout response exists. While highLight is on, the
                // panel uses the parsed highlight color instead of white. Tapping it opens the
                // breakdown sheet with an empty label and the order total details, or an empty
                // list if those are null.
                val checkoutResponse = screenState.storeCheckoutResponse.value
                if (checkoutResponse != null) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top
                    ) {
                        DividerByThickness(size = 6.dp)
                        StoreCheckoutPriceDetails(
                            if (screenState.highLight.value) parseColor("#E7EEFF") else colorResource(
                                R.color.white
                            ),
                            checkoutResponse.orderTotalDetails,
                            screenState.highLight.value,
                            onClick = {
                                coroutineScope.launch {
                                    showBottomSheet(
                                        BottomSheetLayout.SubOrderSummaryLayout(
                                            "", checkoutResponse.orderTotalDetails.orEmpty(), coroutineScope, sheetState
                                        )
                                    )
                                }
                            }
                        )
                    }
                }
                // Bottom Margin
                DividerByThickness(size = 6.dp)
            }
            Column(
                verticalArrangement = Arrangement.Bottom
            ) {
                // from_use_credit in the bundle switches the footer amount. With it, the footer
                // shows the credit pay-now display text, which may be null. Without it, the footer
                // shows the rupee symbol plus orderTotalDisplay, so a missing total shows the
                // symbol alone.
                val fromUseCredit = screenState.bundle.getBoolean("from_use_credit")
                val cost = if (fromUseCredit) {
                    screenState.storeCheckoutResponse.value?.creditDetailsData?.creditDetails?.displayPayNow
                } else {
                    val rupeeSymbol = stringResource(id = R.string.rupee_symbol)
                    "$rupeeSymbol${screenState.storeCheckoutResponse.value?.orderTotalDisplay ?: ""}"
                }
                DividerByThickness(size = 0.8.dp)
                // A non-empty supplier message replaces the continue footer with the supplier
                // footer, so no continue button is shown in that case.
                if (screenState.supplierMessage.isNotEmpty()) {
                    CheckoutAddSupplierFooterView(
                        screenState.suppliersList,
                        screenState.isSingleSupplier,
                        screenState.supplierMessage,
                        fromCheckout = true
                    )
                } else {
                    // isContinueEnabled and isContinueDisabled both come from
                    // isContinueButtonEnabled and are always opposites.
                    CheckoutOutFooterView(
                        cost,
                        ContinueButtonAction(analyticsHelper, screenState),
                        null,
                        fromUseCredit,
                        isContinueEnabled = screenState.isContinueButtonEnabled.value,
                        isContinueDisabled = !screenState.isContinueButtonEnabled.value,
                        onShowSummary = ScrollAndHighlightAction(coroutineScope, scrollState, screenState))
                }
            }
        }
        // Driven by the model's showRemoveConfirmation state. Cancel only lowers it, while Remove
        // runs RemoveCartItemAction for currentCartItem.
        ShowCommonInfoDialog(
            showDialog = screenState.showRemoveConfirmation,
            title = currentCartItem.value?.name ?: "",
            message = stringResource(R.string.store_product_remove_warning),
            buttonTextColor = parseColor("#5B86F2"),
            positiveButtonText = stringResource(R.string.caps_remove),
            onPositiveButtonClicked = {
                RemoveCartItemAction(currentCartItem, screenState)()
            },
            negativeButtonText = stringResource(R.string.caps_cancel),
            onNegativeButtonClicked = {
                screenState.showRemoveConfirmation.value = false
            }
        )

        // Needs both the model's flag and isFromApplyCoupon, which the coupon effect in
        // OrderSummaryScreen sets. Dismissing lowers only isShowCongratsDialog.
        if (screenState.isShowCongratsDialog.value && screenState.isFromApplyCoupon.value) {
            SimpleDialog(
                screenState.isShowCongratsDialog.value,
                onDismissRequest = { screenState.isShowCongratsDialog.value = false }
            ) {
                CongratulationDialogContent(screenState).invoke()
            }
        }
        // The dismiss handler is empty, so dismissing runs no action; OK runs
        // RemoveOutOfStockAction on the model.
        if (screenState.showOutOfStockProductDialog.value) {
            ShowCommonInfoDialog(
                showDialog = screenState.showOutOfStockProductDialog,
                title = screenState.outOfStockItemTitle,
                message = screenState.outOfStockItemMessage,
                buttonTextColor = parseColor("#5B86F2"),
                positiveButtonText = stringResource(R.string.ok_text),
                onPositiveButtonClicked = {
                    RemoveOutOfStockAction(screenState)()
                },
                onDismissRequest = {

                }
            )
        }
        // OK leads to the same page as tapping the payment block: the callback is called with the
        // bundle, false and 1.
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
        // The message comes from the model's alertDialogMessage. OK runs ClearAlertAndMoveNext
        // with the page callback and bundle.
        if (screenState.showInvalidAddressDialog.value) {
            ShowCommonInfoDialog(
                showDialog = screenState.showInvalidAddressDialog,
                title = stringResource(R.string.text_alert),
                message = screenState.alertDialogMessage.value,
                buttonTextColor = parseColor("#5B86F2"),
                positiveButtonText = stringResource(R.string.ok_text),
                onPositiveButtonClicked = {
                    ClearAlertAndMoveNext(screenState, moveToNextPageCallback, bundle)()
                },
                onDismissRequest = {}
            )
        }
    }
}


// Creates the screen model once per payment view model and keeps it across recompositions.
@Composable
fun orderSummaryScreenModel(
    context: Context,
    appUtils: AppUtils,
    analyticsHelper: AnalyticsHelper,
    appPreferences: AppPreferences,
    retrofitUtils: RetrofitUtils,
    bundle: Bundle,
    paymentViewModel: EPPaymentViewModel,
    lifecycleOwner: LifecycleOwner,
    navigate: ((destination: Bundle, isParentRoute: Boolean, enterAnim: Int) -> Unit)?,
    launcher: ActivityResultLauncher<Intent>? = null,
    showOrderFailedDialog: (Boolean) -> Unit,
): OrderSummaryScreenModel = remember(paymentViewModel) {
    // Keyed only on paymentViewModel. The other arguments, including context, bundle, navigate,
    // the launcher and the failure callback, are captured when the model is first built. Later
    // values passed here are ignored until the view model instance changes.
    OrderSummaryScreenModel(
        context,
        appUtils,
        analyticsHelper,
        appPreferences,
        retrofitUtils,
        bundle,
        paymentViewModel,
        lifecycleOwner,
        navigate,
        launcher,
        showOrderFailedDialog,
    )
}

// Clears the default payment selection and removes its stored preference.
fun resetDefaultPaymentView(screenState: OrderSummaryScreenModel, prefKey: String) {
    // Uses the model's own appPreferences. Both flags are lowered before the key is handed on, and
    // every call in this file passes the payment method key.
    screenState.isDefaultPaymentSelected.value = false
    screenState.markDefaultAsPayment.value = false
    deleteDefaultMarkedPref(screenState.appPreferences, prefKey)
}
