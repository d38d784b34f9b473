package com.zaldaVia.features.checkout.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.LifecycleOwner
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.checkout.api.response.CreditDetailsData
import com.zaldaVia.features.checkout.api.response.RaltevoPlusMembership
import com.zaldaVia.features.checkout.model.UseCreditBottomSheetType
import com.zaldaVia.features.checkout.viewmodel.EPCartViewModel
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.utils.GetMobileAndEmailId
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.openActionUrl

/**
 * Routes a use-credit click to the sheet or screen selected by creditLineSummaryRedirectUrl.
 */
internal fun handleUseCreditButtonClicked(
    creditDetailsData: CreditDetailsData?,
    screenState: StoreCartScreenState,
    openBottomSheet: (BottomSheetScreen, RaltevoPlusMembership?) -> Unit,
    moveToNextPageCallback: (Bundle?, Boolean, Int) -> Unit,
    context: Context,
    appUtils: AppUtils,
    analyticsHelper: AnalyticsHelper,
    retrofitUtils: RetrofitUtils,
    appPreferences: AppPreferences,
    closeBottomSheet: () -> Unit,
    onUseCreditClick: (Boolean) -> Unit
) {
    val actionUrlType = "inapp"
    // Without a store session, the user goes to login before any tracking or sheet, so logged-out
    // users send no credit event.
    if (!appUtils.isStoreSessionExists(appPreferences)) {
        screenState.goToLogin()
        return
    }

    // A null credit payload ends the click with no effect.
    if (creditDetailsData != null) {
        when (creditDetailsData.creditDetails.creditLineSummaryRedirectUrl) {
            UseCreditBottomSheetType.RALTEVO_PLUS_ADVANTAGE.type -> {
                // Only the membership path reports a "new" user, and every other sheet type
                // reports "existing". A missing checkout response logs a cart value of 0.0.
                trackUserCreditClickEvent("new",screenState.storeCheckoutResponse.value?.orderTotal ?: 0.0,analyticsHelper,appPreferences)
                // The membership event and sheet run only when onUseCreditButtonClicked invokes
                // this block, after the click event above has been sent.
                screenState.onUseCreditButtonClicked {
                    trackStoreAddDhaniplusMemebership(analyticsHelper,appPreferences,screenState)
                    openRaltevoPlusAdvantageSheet(screenState, openBottomSheet)
                }
            }

            UseCreditBottomSheetType.PAY_LATER.type -> {
                trackUserCreditClickEvent("existing",screenState.storeCheckoutResponse.value?.orderTotal ?: 0.0,analyticsHelper,appPreferences)
                openUseCreditSheet(openBottomSheet, screenState, onUseCreditClick, context)
            }

            UseCreditBottomSheetType.CREDIT_LIMIT_EXHAUSTED.type -> {
                trackUserCreditClickEvent("existing",screenState.storeCheckoutResponse.value?.orderTotal ?: 0.0,analyticsHelper,appPreferences)
                screenState.onUseCreditButtonClicked {
                    creditLimitExhaustedBottomSheet(
                        openBottomSheet,
                        creditDetailsData.creditDetails.displayPayNow,
                        screenState,
                        moveToNextPageCallback
                    )
                }
            }

            UseCreditBottomSheetType.SET_UP_CREDIT_LINE.type -> {
                trackUserCreditClickEvent("existing",screenState.storeCheckoutResponse.value?.orderTotal ?: 0.0,analyticsHelper,appPreferences)
                screenState.onUseCreditButtonClicked {
                    openSetupCreditLineBottomSheet(
                        openBottomSheet,
                        creditDetailsData.creditDetails.displayPayNow,
                        context,
                        closeBottomSheet,
                        onUseCreditClick
                    )
                }
            }

            // Context must be a DashboardActivity here and in the sheet callbacks below, because
            // any other context makes the cast throw.
            UseCreditBottomSheetType.APP_CREDIT.type -> {
                trackUserCreditClickEvent("existing",screenState.storeCheckoutResponse.value?.orderTotal ?: 0.0,analyticsHelper,appPreferences)
                (context as DashboardActivity).checkWalletSessionNavigate(AppNav.Credit)
            }

            else -> {
                // Any other value is treated as an in-app action URL and opened directly. This
                // path sends no store_dp_usecredit event.
                openActionUrl(
                    actionUrlType,
                    creditDetailsData.creditDetails.creditLineSummaryRedirectUrl,
                    "",
                    context,
                    appUtils,
                    appPreferences,
                    analyticsHelper,
                    retrofitUtils
                )
            }
        }
    }
}

private fun openRaltevoPlusAdvantageSheet(
    screenState: StoreCartScreenState,
    openBottomSheet: (BottomSheetScreen, RaltevoPlusMembership?) -> Unit
) {
    // No sheet opens when the response carries no membership data.
    screenState.storeCheckoutResponse.value?.raltevoPlusMembership?.let {
        openBottomSheet(
            BottomSheetScreen.RaltevoPlusAdvantageSheet,
            it
        )
    }
}

private fun openSetupCreditLineBottomSheet(
    openBottomSheet: (BottomSheetScreen, RaltevoPlusMembership?) -> Unit,
    payNow: String,
    context: Context,
    closeBottomSheet: () -> Unit,
    onUseCreditClick: (Boolean) -> Unit
) {
    // Cancel reports false to onUseCreditClick. Proceed navigates first and then closes the sheet.
    openBottomSheet(BottomSheetScreen.SetupCreditLineBottomSheet(
        payNow, onCancelClick = {
            onUseCreditClick(false)
        }, onProceedClick = {
            (context as DashboardActivity).navigateTo(AppNav.RaltevoPlusActivated)
            closeBottomSheet()
        }), null
    )
}

private fun openUseCreditSheet(
    openBottomSheet: (BottomSheetScreen, RaltevoPlusMembership?) -> Unit,
    screenState: StoreCartScreenState,
    onUseCreditClick: (Boolean) -> Unit,
    context: Context
) {
    // Reads credit details from the current checkout response, not from the argument given to the
    // click handler. If the response has none, no sheet opens. Closing the sheet reports true to
    // onUseCreditClick.
    screenState.storeCheckoutResponse.value?.creditDetailsData?.let {
        openBottomSheet(
            BottomSheetScreen.UseCreditBottomSheet(
                creditDetailsData = it,
                usCreditTncMessage = screenState.storeCheckoutResponse.value?.useCreditTncMessage
                    ?: "",
                closeClick = { onUseCreditClick(true) },
                openDPInfo = {
                    screenState.storeCheckoutResponse.value?.useCreditTncUrl?.let {
                        (context as DashboardActivity).navigateTo(
                            AppNav.DPTermsAndConditionsBottomSheet,
                            "t_n_c_url" to context.getString(R.string.raltevo_plus_terms_url)
                        )
                    }
                }), null
        )
    }
}

@Composable
private fun rememberStoreCartScreenState(
    context: Context,
    navController: Bundle?,
    appUtils: AppUtils,
    appPreferences: AppPreferences,
    analyticsHelper: AnalyticsHelper,
    cartViewModel: EPCartViewModel,
    goToLogin: (Boolean) -> Unit,
    screenType: String,
    lifecycleOwner: LifecycleOwner,
    launcher: ActivityResultLauncher<Intent>,
    moveToNextPageCallback: (Bundle?, Boolean, Int) -> Unit
): StoreCartScreenState {
    // Only these inputs are keys. appPreferences, lifecycleOwner, goToLogin, launcher and
    // moveToNextPageCallback are captured on first composition and kept until a keyed input
    // changes, so lambdas passed on later recompositions are not picked up.
    return remember(context, navController, cartViewModel, appUtils, analyticsHelper, screenType) {
        StoreCartScreenState(
            context,
            navController,
            appUtils,
            appPreferences,
            analyticsHelper,
            cartViewModel,
            screenType,
            lifecycleOwner,
            goToLogin,
            launcher,
            moveToNextPageCallback
        )
    }
}

/**
 * Every tracker here sends the stored mobile number and email id together with cart_value.
 */
fun trackDpPayNowWithoutCredit(analyticsHelper: AnalyticsHelper, appPreferences: AppPreferences, orderTotal: Double) {
    var details = HashMap<String, Any>()
    val (mobileNumber, emailId) = GetMobileAndEmailId(appPreferences)
    details["mobile_no"] = mobileNumber
    details["email_id"] = emailId

    details["cart_value"] = orderTotal
    analyticsHelper.trackEvents("store_dp_pay_now_without_credit", details)
}

fun trackStoreAddDhaniplusMemebership(analyticsHelper: AnalyticsHelper, appPreferences: AppPreferences,
                                      screenState: StoreCartScreenState) {
    var details = HashMap<String, Any>()
    val (mobileNumber, emailId) = GetMobileAndEmailId(appPreferences)
    details["mobile_no"] = mobileNumber
    details["email_id"] = emailId

    // Unlike the other trackers, this one logs orderTotalDisplay rather than a passed order total,
    // and falls back to 0.0 when no response is loaded.
    details["cart_value"] = screenState.storeCheckoutResponse.value?.orderTotalDisplay ?: 0.0
    analyticsHelper.trackEvents("store_adddhaniplus_memebership", details)
}

fun trackStoreDpSetupCreditLine(analyticsHelper: AnalyticsHelper, appPreferences: AppPreferences, orderTotal : Double) {
    var details = HashMap<String, Any>()

    val (mobileNumber, emailId) = GetMobileAndEmailId(appPreferences)
    details["mobile_no"] = mobileNumber
    details["email_id"] = emailId

    details["cart_value"] = orderTotal
    analyticsHelper.trackEvents("store_dp_setup_credit_line", details)
}

fun trackStoreDpWithCredit(creditAvailable: Double, creditAvailed: Double ,analyticsHelper: AnalyticsHelper, appPreferences: AppPreferences, orderTotal: Double) {
    var details = HashMap<String, Any>()

    val (mobileNumber, emailId) = GetMobileAndEmailId(appPreferences)
    // Always the literal "existing", so callers cannot mark this event as a new user.
    details["existing"] = "existing"

    details["mobile_no"] = mobileNumber
    details["email_id"] = emailId

    details["credit_available"] = creditAvailable
    details["credit_availed"] = creditAvailed

    details["cart_value"] = orderTotal
    analyticsHelper.trackEvents("store_dp_pay_now_with_credit", details)
}

/**
 * The credit-button handler passes "new" or "existing", and that value is stored under the
 * "existing" property.
 */
fun trackUserCreditClickEvent(isExistingUser: String, orderTotal: Double, analyticsHelper: AnalyticsHelper, appPreferences: AppPreferences) {
    val details = HashMap<String, Any>()

    val (mobileNumber, emailId) = GetMobileAndEmailId(appPreferences)
    details["existing"] = isExistingUser

    details["mobile_no"] = mobileNumber
    details["email_id"] = emailId

    details["cart_value"] = orderTotal
    analyticsHelper.trackEvents("store_dp_usecredit", details)
}
