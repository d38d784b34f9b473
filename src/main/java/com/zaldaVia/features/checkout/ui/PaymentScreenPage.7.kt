package com.zaldaVia.features.checkout.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.LifecycleOwner
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.BaseActivity
import com.zaldaVia.features.checkout.api.response.EPCheckoutResponse
import com.zaldaVia.features.checkout.model.UseCreditBottomSheetType
import com.zaldaVia.features.checkout.viewmodel.StorePaymentViewModel
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.intf.LocationPermissionCallback
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.openActionUrl

// Top-level helpers of the checkout payment page: the location permission check,
// card-number masking, the routing of credit redirect URLs to their bottom sheets,
// and the remembered payment screen state.
val BACKGROUND = Color(0xFFF5F5F5)

/**
 * Top-level state shared by every caller in the process. It outlives any single composition, so a
 * stale choice stays until something resets it.
 */
val selectedPaymentMethod: MutableState<EPCheckoutResponse.PaymentMethod?> = mutableStateOf(null)

/**
 * The context must be a BaseActivity or the cast throws. Only the granted path runs the callback.
 * Denial and dialog clicks do nothing, so the caller hears nothing in those cases.
 */
fun checkLocationPermission(context: Context, callback: () -> Unit) {
    (context as BaseActivity).checkLocationPermission(object : LocationPermissionCallback {
        override fun onLocationPermissionGranted() {
            callback()
        }

        override fun onDialogClicked(type: String?) {
        }

        override fun onLocationDenied() {
        }
    })
}

/**
 * Needs at least 8 characters or substring throws. The first 4 and last 4 stay visible, and only
 * digits in between become X, so spaces or dashes survive. Example: "4111111111111111" becomes
 * "4111XXXXXXXX1111".
 */
fun getMaskedCardNumber(cardNumber: String): String {
    val cardNo = cardNumber.length
    val firstPart = cardNumber.substring(0, 4)
    val midPart = cardNumber.substring(4, cardNo - 4)
    val lastPart = cardNumber.substring(cardNo - 4, cardNo)
    return firstPart + midPart.replace("[0-9]".toRegex(), "X") + lastPart
}

@SuppressLint("SuspiciousIndentation", "CheckResult")
private fun handleCreditRedirectUrl(
    context: Context,
    redirectUrl: String?,
    screenState: PaymentScreenState,
    checkoutResponse: EPCheckoutResponse?,
    appUtils: AppUtils,
    appPreferences: AppPreferences,
    retrofitUtils: RetrofitUtils,
    analyticsHelper: AnalyticsHelper,
    setIsPayIn3Selected: (Boolean) -> Unit,
    onRaltevoMembershipAdded: (Int) -> Unit,
    showBottomSheet: (BottomSheetLayout) -> Unit,
    closeBottomSheet: () -> Unit
) {
    // The type strings are checked in order. Anything unmatched, including a null redirectUrl,
    // falls through to opening the credit-line summary URL.
    if (redirectUrl == UseCreditBottomSheetType.RALTEVO_PLUS_ADVANTAGE.type) {
        // A missing response or total is tracked as 0.0. This event is the only one sent as "new";
        // the other branches send "existing".
        val orderTotal = checkoutResponse?.orderTotal ?: 0.0
        trackUserCreditClickEvent("new", orderTotal, analyticsHelper, appPreferences)
        // The event is tracked even when no membership is present, but the sheet is shown only if
        // one exists.
        checkoutResponse?.raltevoPlusMembership?.let {
            showBottomSheet(
                BottomSheetLayout.RaltevoPlusAdvantageSheet(
                    membership = it,
                    screenState = screenState,
                    onRaltevoMembershipAdded = onRaltevoMembershipAdded,
                    onAddRaltevoToCartClicked = {
                        screenState.selectedPaymentMethodType.value = ""
                        screenState.clickedPaymentOptionType.value = ""
                        val response =
                            screenState.storeCheckoutResponse.value
                        response?.raltevoPlusMembership?.let {
                            // Reads the current response from screen state at click time, not the
                            // one captured here. The payment selections are cleared first. A
                            // missing productId adds product 0 with quantity 1.
                            screenState.addProductToCart(
                                it.productId?.toInt() ?: 0, 1
                            )
                        }
                        closeBottomSheet()
                    },
                    onClose = { closeBottomSheet() }
                )
            )
        }
    } else if (redirectUrl == UseCreditBottomSheetType.PAY_LATER.type) {
        val orderTotal = checkoutResponse?.orderTotal ?: 0.0
        trackUserCreditClickEvent("existing", orderTotal, analyticsHelper, appPreferences)
        // The sheet is shown only when credit details exist. Placing the order marks pay-in-3 as
        // selected.
        checkoutResponse?.creditDetailsData?.let {
            showBottomSheet(
                BottomSheetLayout.UseCreditBottomSheet(
                    creditDetailsData = checkoutResponse.creditDetailsData,
                    checkoutResponse = checkoutResponse,
                    creditDetailsModel = checkoutResponse.useCreditTncUrl ?: "",
                    onPlaceOrderDialogClicked = {
                        setIsPayIn3Selected(true)
                    },
                    onTermAndConditionsClicked = {
                        closeBottomSheet()
                        (context as DashboardActivity).navigateTo(
                            AppNav.DPTermsAndConditionsBottomSheetCheckout,
                            "t_n_c_url" to (checkoutResponse.useCreditTncUrl
                                ?: "")
                        )
                    },
                    onClose = { closeBottomSheet() }
                )
            )
        }
    } else if (redirectUrl == UseCreditBottomSheetType.CREDIT_LIMIT_EXHAUSTED.type) {
        val orderTotal : Double = checkoutResponse?.orderTotal ?: 0.0
        trackUserCreditClickEvent("existing", orderTotal, analyticsHelper, appPreferences)
        val displayPayNowText =
            checkoutResponse?.creditDetailsData?.creditDetails?.displayPayNow ?: ""
        // Shown even with a null response. The pay-now text then defaults to empty, and pay now
        // clears the pay-in-3 selection.
        showBottomSheet(
            BottomSheetLayout.CreditLimitExhaustedBottomSheet(
                displayPayNowText = displayPayNowText,
                checkoutResponse = checkoutResponse,
                onPayNowButtonClick = {
                    setIsPayIn3Selected(false)
                },
                onClose = { closeBottomSheet() },
            )
        )
    } else if (redirectUrl == UseCreditBottomSheetType.SET_UP_CREDIT_LINE.type) {
        val orderTotal = checkoutResponse?.orderTotal ?: 0.0
        trackUserCreditClickEvent("existing", orderTotal, analyticsHelper, appPreferences)
        val displayPayNowText =
            checkoutResponse?.creditDetailsData?.creditDetails?.displayPayNow ?: ""
        // Setup closes the sheet before navigating, so no sheet stays open over the new
        // destination.
        showBottomSheet(
            BottomSheetLayout.SetupCreditLineBottomSheet(
                displayPayNowText = displayPayNowText,
                checkoutResponse = checkoutResponse,
                onPayNowButtonClick = {
                    setIsPayIn3Selected(false)
                },
                onSetupCreditButtonClick = {
                    closeBottomSheet()
                    (context as DashboardActivity).navigateTo(
                        AppNav.RaltevoPlusActivated,
                    )
                },
                onClose = { closeBottomSheet() }
            )
        )
    }  else if (redirectUrl == UseCreditBottomSheetType.APP_CREDIT.type) {
        // No sheet here. It tracks the event, then hands off to the wallet-session check before
        // reaching Credit. The context must be a DashboardActivity.
        val orderTotal = checkoutResponse?.orderTotal ?: 0.0
        trackUserCreditClickEvent("existing", orderTotal, analyticsHelper, appPreferences)
        (context as DashboardActivity).checkWalletSessionNavigate(
            AppNav.Credit,
        )
    } else {
        openActionUrl(
            type = "inapp",
            url = checkoutResponse?.creditDetailsData?.creditDetails?.creditLineSummaryRedirectUrl,
            mTitle = "",
            context = context,
            appUtils = appUtils,
            appPreferences = appPreferences,
            analyticsHelper = analyticsHelper,
            retrofitUtils = retrofitUtils
        )
    }

}

@Composable
private fun rememberStorePaymentScreen(
    context: Context,
    bundle: Bundle?,
    analyticsHelper: AnalyticsHelper,
    isPayIn3Selected: (Boolean) -> Unit,
    storePaymentViewModel: StorePaymentViewModel,
    appUtils: AppUtils,
    appPreferences: AppPreferences,
    retrofitUtils: RetrofitUtils,
    lifeCycleOwner: LifecycleOwner,
    deliveryAddressActivityLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>
): PaymentScreenState {
    // Keyed only on the isPayIn3Selected lambda. Changes to the other arguments are ignored until
    // that lambda instance changes, which rebuilds the state.
    return remember(
        isPayIn3Selected
    ) {
        PaymentScreenState(
            context = context,
            bundle = bundle,
            analyticsHelper = analyticsHelper,
            isPayIn3Selected = isPayIn3Selected,
            storePaymentViewModel = storePaymentViewModel,
            appUtils = appUtils,
            appPreferences = appPreferences,
            retrofitUtils = retrofitUtils,
            lifeCycleOwner = lifeCycleOwner,
            deliveryAddressActivityLauncher = deliveryAddressActivityLauncher
        )
    }
}
