package com.zaldaVia.features.checkout.ui

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.SavedStateHandle
import com.google.gson.Gson
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.address.api.response.EPharmacyAddressResponse
import com.zaldaVia.features.checkout.api.response.EPCheckoutResponse
import com.zaldaVia.features.checkout.model.SavePaymentMethodOption
import com.zaldaVia.features.checkout.utils.deleteDefaultMarkedPref
import com.zaldaVia.features.checkout.utils.getPreferenceKey
import com.zaldaVia.features.checkout.viewmodel.EPCartViewModel
import com.zaldaVia.features.payment.model.PharmacyPaymentType
import com.zaldaVia.features.payment.viewmodel.EPPaymentViewModel
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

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
    // Declared before the login launcher so its result callback can capture this var. The callback
    // reads whatever model was last assigned below, not a copy taken when the launcher was
    // created.
    var screenState: OrderSummaryScreenModel? = null
    val showOrderFailedBottomSheet = remember { mutableStateOf(false) }
    //region OrderSummaryScreenModel
    val loginLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The flag is set before the checkout is fetched again, so the fetch started after
                // a successful login already sees it. Cancelled or failed logins do nothing.
                screenState?.callPlaceOrderApi = true
                screenState?.getCheckout()
            }
        },
    )
    screenState = com.zaldaVia.features.checkout.ui.orderSummaryScreenModel(
        context = context,
        appUtils = appUtils,
        analyticsHelper = analyticsHelper,
        appPreferences = appPreferences,
        retrofitUtils = retrofitUtils,
        bundle = bundle,
        paymentViewModel = paymentViewModel,
        lifecycleOwner = lifecycleOwner,
        moveToNextScreen = moveToNextPageCallback,
        loginLauncher,
        { showOrderFailedBottomSheet.value = it },
    )
    //endregion
    //region Default load store address
    LaunchedEffect(key1 = screenState.storeDeliveryAddress.value) {
        // Runs again each time the selected delivery address changes.
        var preferneKey = getPreferenceKey(
            appPreferences = appPreferences, key = "key_store_address_response"
        )
        var data = appPreferences.getStringFromOtherPreference(key = preferneKey)
        // Only a saved, non-empty default store address is compared. With nothing saved, both
        // default flags keep their current values.
        if (data.isNullOrEmpty().not()) {
            val storeAddress: EPharmacyAddressResponse = Gson().fromJson(
                data, EPharmacyAddressResponse::class.java
            )
            val selectedAddress = screenState!!.storeDeliveryAddress.value
            // A null selection leaves the saved default and the flags untouched.
            if (selectedAddress != null) {
                if (selectedAddress.id == storeAddress.id) {
                    screenState!!.isDefaultAddressSelected.value = true
                } else {
                    // Choosing a different address drops the saved default and clears both the
                    // selected and mark-as-default flags.
                    deleteDefaultMarkedPref(
                        appPreferences = appPreferences,
                        key = "key_store_address_response"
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
        var preferneKey = getPreferenceKey(
            appPreferences = appPreferences, key = "key_save_selected_payment_method"
        )
        var data = appPreferences.getStringFromOtherPreference(key = preferneKey)
        // Both the method and its sub-method must be chosen. Otherwise nothing here changes.
        if (screenState!!.selectedPaymentMethod.value != null && screenState!!.selectedSubPaymentMethod.value != null) {
            var selectedPaymentMethod = screenState!!.selectedPaymentMethod.value
            var paymentMethod = screenState!!.selectedSubPaymentMethod.value
            // Only online and wallet methods can be kept as a default. Any other method hides the
            // option and deletes the saved choice.
            if (selectedPaymentMethod?.type != PharmacyPaymentType.TYPE_ONLINE.type && selectedPaymentMethod?.type != PharmacyPaymentType.TYPE_WALLET.type) {
                screenState!!.hideDefaultPaymentSelection.value = true
                deleteDefaultMarkedPref(
                    appPreferences = appPreferences,
                    key = "key_save_selected_payment_method"
                )
            } else if (paymentMethod?.key != PharmacyPaymentType.TYPE_PAY_NET_BANKING.type && paymentMethod?.key != PharmacyPaymentType.TYPE_PAY_UPI.type && paymentMethod?.key != PharmacyPaymentType.TYPE_WALLET_UPI.type && paymentMethod?.key != PharmacyPaymentType.TYPE_PAY_WALLET.type) {
                // Within those methods, only the four listed sub-method keys can be a default.
                screenState!!.hideDefaultPaymentSelection.value = true
                deleteDefaultMarkedPref(
                    appPreferences = appPreferences,
                    key = "key_save_selected_payment_method"
                )
            } else {
                screenState!!.hideDefaultPaymentSelection.value = false
                // With no saved choice, isDefaultPaymentSelected keeps its current value.
                if (data != null) {
                    val storePaymentMethodOption: SavePaymentMethodOption =
                        Gson().fromJson(data, SavePaymentMethodOption::class.java)
                    // A saved choice for a different sub-method clears the default view.
                    if (paymentMethod!!.key == storePaymentMethodOption.selectedSubPaymentMethod?.key) {
                        when (screenState!!.selectedPaymentOption.value?.paymentType) {
                            PharmacyPaymentType.TYPE_PAY_UPI.type -> {
                                // For UPI, a matching VPA is checked first, then a matching app
                                // package name. A null saved field never counts as a match.
                                if (storePaymentMethodOption.storePaymentOptions?.vpaAddress != null && screenState!!.selectedPaymentOption.value?.vpaAddress == storePaymentMethodOption.storePaymentOptions?.vpaAddress) {
                                    screenState!!.isDefaultPaymentSelected.value = true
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

                            // Wallet UPI and wallet payments match on the sub-method key alone.
                            PharmacyPaymentType.TYPE_WALLET_UPI.type -> {
                                screenState!!.isDefaultPaymentSelected.value = true
                            }

                            PharmacyPaymentType.TYPE_PAY_WALLET.type -> {
                                screenState!!.isDefaultPaymentSelected.value = true
                            }

                            else -> {
                                // Payment types without a rule here never keep a saved default.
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
    if (screenState.isRaltevoPlusOrderSummary()) {
        BackHandler(enabled = false, onBack = {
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
        // The coupon flow hands back the promo code and the checkout it produced through the
        // SavedStateHandle. The effect below is keyed on the code.
        val promoCode by promoCodeLiveData.observeAsState()
        val checkoutResponseData = handler.getLiveData<EPCheckoutResponse>("checkout_response")
        val checkoutResponse by checkoutResponseData.observeAsState()
        LaunchedEffect(promoCode) {
            promoCode?.let { promoCode ->
                if (checkoutResponse?.paymentMethods != null) {
                    // The coupon's checkout is accepted only when isPaymentMethodExits passes for
                    // its payment methods. Otherwise a popup names the current method's header and
                    // the cart promo code is cleared.
                    if (screenState!!.isPaymentMethodExits(checkoutResponse?.paymentMethods)) {
                        screenState!!.isFromApplyCoupon.value = true
                        paymentViewModel.promoCode = promoCode
                        screenState!!.onCheckoutResponseReceived(
                            resp = checkoutResponse
                        )
                        // Stored in the bundle so later pages that receive this bundle get the
                        // applied code.
                        bundle.putString("promo_code", promoCode)
                    } else {
                        DialogUtils.showBottomPopUp(
                            activity = context as DashboardActivity,
                            message = context.getString(
                                R.string.promo_code_failed_error_message,
                                screenState!!.selectedPaymentMethod.value?.header
                            )
                        )
                        cartViewModel.promoCode = ""
                    }
                }
                // Both entries are removed even when the response has no payment methods, so one
                // result is handled once. The rerun caused by the code turning null does nothing.
                handler.remove<String>("checkout_response")
                handler.remove<String>("promo_code")
            }
        }
    }
    //endregion
    //region Initialize screen state when visible
    DisposableEffect(key1 = currentlyVisible, effect = {
        if (currentlyVisible) {
            // Runs each time the screen becomes visible. Becoming hidden, or leaving, triggers no
            // cleanup.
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
