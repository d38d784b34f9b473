/*
 * Builds the store cart screen in Compose and the bottom sheets it opens, with analytics for the
 * credit-payment choices. StoreCartScreen resolves its dependencies, creates a login launcher and
 * keeps one StoreCartScreenState. It applies a stored referral code and any coupon result handed
 * back through SavedStateHandle, initializes the state when visible, then shows either the shimmer
 * branch or the cart. handleUseCreditButtonClicked picks a sheet from the credit redirect type and
 * passes it to an openBottomSheet callback. CartBottomSheetLayout then draws whichever
 * BottomSheetScreen is current and wires its buttons to tracking, cart updates and hiding the
 * sheet.
 */
@file:JvmName("StoreCartScreenKt")
@file:JvmMultifileClass

package com.zaldaVia.features.checkout.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.getStoreViewModel
import com.zaldaVia.features.checkout.api.response.CartItem
import com.zaldaVia.features.checkout.api.response.CreditDetailsData
import com.zaldaVia.features.checkout.api.response.EPCheckoutResponse
import com.zaldaVia.features.checkout.api.response.OrderTotalDetails
import com.zaldaVia.features.checkout.api.response.RaltevoPlusMembership
import com.zaldaVia.features.checkout.common.CreditLimitExhaustedBottomSheetContent
import com.zaldaVia.features.checkout.common.SetupCreditLineBottomSheetView
import com.zaldaVia.features.checkout.common.UseCreditBottomSheetContent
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get

private const val CART_SHIMMER_ITEM_COUNT = 6

// Picks the sheet for the current bottom sheet screen and wires each sheet's actions
// to analytics, preferences and the sheet's own state.
@Composable
fun CartBottomSheetLayout(
    currentBottomSheet: BottomSheetScreen?,
    screenState: StoreCartScreenState,
    scope: CoroutineScope,
    scrollState: ScrollState,
    currentCartItem: MutableState<CartItem?>,
    showRemoveConfirmation: MutableState<Boolean>,
    modalBottomSheetState: ModalBottomSheetState,
    currentSummaryInfo: List<OrderTotalDetails>,
    currentTitle: MutableState<String>,
    raltevoPlusResponse: MutableState<RaltevoPlusMembership?>,
) {
    // Both helpers come from Koin on each composition of this layout, so every sheet branch below
    // shares the same instances.
    val analyticsHelper: AnalyticsHelper = get()
    val appPreferences: AppPreferences = get()
    when (currentBottomSheet) {
        is BottomSheetScreen.ModifyProductInfoPopUp -> {
            val cartItem = currentCartItem.value
            val cartFlow = screenState.isCartFlow
            // Keyed on the two MutableState holders rather than their values, so the lambda
            // survives value changes and reads nothing stale. A null item is ignored; otherwise
            // the item is stored and the removal confirmation is raised.
            val dismissPopUp = remember(currentCartItem, showRemoveConfirmation) {
                { item: CartItem? ->
                    if (item != null) {
                        currentCartItem.value = item
                        showRemoveConfirmation.value = true
                    }
                }
            }
            ModifyProductBottomSheet(
                cartItem,
                scope,
                cartFlow,
                modalBottomSheetState,
                dismissPopUp,
                canRemove = true
            ) { item, qty, isCancel ->
                if (screenState.quotationOrderId.isEmpty()) {
                    if (isCancel && item != null) {
                        screenState.updateCartProduct(item, qty)
                    }
                }
            }
        }

        is BottomSheetScreen.SubOrderSummaryContent -> {
            SubOrderSummaryContent(
                currentTitle.value,
                currentSummaryInfo,
                scope,
                modalBottomSheetState
            )
        }


        is BottomSheetScreen.RaltevoPlusAdvantageSheet -> {
            val data = raltevoPlusResponse.value
            // A missing membership or product id gives 0, so the sheet always gets an Int.
            val productId = data?.productId?.toInt() ?: 0
            // An empty string is used when there is no checkout response or no scratch card
            // details.
            val advantageText = screenState.storeCheckoutResponse.value?.scratchCardDetails?.raltevoPlusAdvantageText ?: ""

            RaltevoPlusBottomSheetComponent(
                dpProductId = productId,
                infoText = advantageText,
                onDPMembershipAdded = {
                    scope.launch {
                        // hide() suspends until the sheet is gone, so the scroll to the top starts
                        // only after the sheet closes.
                        modalBottomSheetState.hide()
                        scrollState.animateScrollTo(0)
                    }
                },
                onRaltevoPlushCancel = {
                    scope.launch {
                        modalBottomSheetState.hide()
                    }
                },
                addRaltevoMembershipClicked = {
                    screenState.storeCheckoutResponse.value?.raltevoPlusMembership?.let {
                        // The product id comes from the current checkout response's membership,
                        // not from raltevoPlusResponse. Nothing is added when that membership is
                        // null, and a null id becomes 0 with quantity 1.
                        screenState.cartViewModel.getAddOrUpdateCartProduct(it.productId?.toInt()?:0, 1)
                    }
                    scope.launch {
                        // This runs whether or not an add request was made, so the sheet closes
                        // even when the membership is absent.
                        modalBottomSheetState.hide()
                        scrollState.animateScrollTo(0)
                    }
                }
            )
        }
        is BottomSheetScreen.UseCreditBottomSheet -> {
            UseCreditBottomSheetContent(
                creditDetailsData = currentBottomSheet.creditDetailsData,
                useCreditTnCMessage = currentBottomSheet.useCreditTnCMessage,
                onPayWithCreditClicked = {
                    val availableCredit = screenState.storeCheckoutResponse.value?.creditDetailsData?.creditDetails?.availableCredit ?: 0.0
                    val availedCredit = screenState.storeCheckoutResponse.value?.creditDetailsData?.creditDetails?.payLater ?: 0.0
                    val orderTotal = screenState.storeCheckoutResponse.value?.orderTotal ?: 0.0
                    trackStoreDpWithCredit(
                        creditAvailable = availableCredit,
                        creditAvailed = availedCredit,
                        analyticsHelper, appPreferences, orderTotal
                    )
                    currentBottomSheet.onButtonClicked.invoke()
                },
                onUseCreditTnCClicked = {
                    scope.launch {
                        // The hide is launched and not awaited, so openUserCreditTnC runs while
                        // the sheet is still animating away.
                        modalBottomSheetState.hide()
                    }
                    currentBottomSheet.openUserCreditTnC.invoke()
                },
                onClose = {
                    scope.launch { modalBottomSheetState.hide() }
                }
            )
        }

        is BottomSheetScreen.CreditLimitExhaustedBottomSheet -> {
            CreditLimitExhaustedBottomSheetContent(
                payNow = currentBottomSheet.payNow,
                onPayWithoutCreditClicked = {
                    val orderTotal = screenState.storeCheckoutResponse.value?.orderTotal ?: 0.0
                    trackDpPayNowWithoutCredit(
                        analyticsHelper, appPreferences, orderTotal
                    )
                    currentBottomSheet.onButtonClicked.invoke()
                },
                onClose = {
                    scope.launch { modalBottomSheetState.hide() }
                })
        }

        is BottomSheetScreen.SetupCreditLineBottomSheet -> {
            SetupCreditLineBottomSheetView(
                payNow = currentBottomSheet.payNow,
                onPayWithoutCreditClicked = {
                    val orderTotal = screenState.storeCheckoutResponse.value?.orderTotal ?: 0.0
                    trackDpPayNowWithoutCredit(
                        analyticsHelper, appPreferences, orderTotal
                    )
                    currentBottomSheet.onButtonClicked.invoke()
                },
                onClose = {
                    scope.launch { modalBottomSheetState.hide() }
                },
                onSetupCreditLineClicked = {
                    val orderTotal = screenState.storeCheckoutResponse.value?.orderTotal ?: 0.0
                    trackStoreDpSetupCreditLine(
                        analyticsHelper, appPreferences, orderTotal
                    )
                    currentBottomSheet.onSetupCreditLineClicked.invoke()
                }
            )
        }

        else -> {
            // Reached for a null sheet and for any BottomSheetScreen type not matched above.
            Spacer(modifier = Modifier.height(10.dp))
        }
    }
}


// Rounded placeholder block painted with the given shimmer brush.
@Composable
fun ShimmerItem(brush: Brush, height: Dp = 150.dp, padding: Dp = 20.dp) {
    // The padding sits outside the clipped block, so with the defaults the placeholder is 150dp
    // tall, inset by 20dp on every side, with 10dp rounded corners.
    Column(
        modifier = Modifier.padding(padding),
        verticalArrangement = Arrangement.Top
    ) {
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(height)
                .clip(RoundedCornerShape(10.dp))
                .background(brush = brush)
        )
    }
}


/**
 * Entry composable for the cart. It wires the login result, promo-code sources and visibility to
 * one remembered StoreCartScreenState, then picks between the shimmer and the cart content.
 */
@Composable
fun StoreCartScreen(
    inputBundle: Bundle,
    currentlyVisible: Boolean,
    quotationId: String,
    savedStateHandle: SavedStateHandle?,
    handleIndicatorVisibility: (Boolean) -> Unit,
    moveToNextPageCallback: (inputBundle: Bundle, isMemberShipFlow: Boolean, cartAmount: Int) -> Unit,
    onLoggedInSuccess: () -> Unit,
    cartViewModel: EPCartViewModel = getStoreViewModel()
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val appUtils: AppUtils = get()
    val appPreferences: AppPreferences = get()
    val analyticsHelper: AnalyticsHelper = get()
    // Assigned below; the login callback is created before the state exists
    var screenState: StoreCartScreenState? = null
    // This runs in the composable body, so "card_details" is cleared on every recomposition, not
    // just once.
    appUtils.userPreferences.removePreferences("card_details")

    // The callback runs after composition, when screenState has already been assigned. The result
    // counts as a login success only if its data carries "call_profile_api". A success notifies
    // the caller, applies any stored referral code, rebuilds the cart observers and then loads the
    // profile. Any other result just re-initializes the screen.
    val loginResult = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        DashboardActivity.shouldHandleIntent = false
        val data: Intent? = result.data
        if (data != null && data.hasExtra("call_profile_api")) {
            onLoggedInSuccess.invoke()
            appPreferences.getStringFromOtherPreference(
                "key_store_referral_code"
            )?.let { storeRefCode ->
                screenState?.setPromoCode(storeRefCode)
            }
            //1. Re-initialize the cart observers
            screenState?.initCartObservers()
            //2. Get user profile info
            screenState?.getUserProfileInfo()
        } else {
            //Call initialize method to initialize the screen
            screenState?.initialize()
        }
    }
    // Assigned on every composition, so the login callback and the effects below read the state
    // remembered for the current keys.
    screenState = rememberStoreCartScreenState(
        context = context,
        inputBundle = inputBundle,
        appUtils = appUtils,
        appPreferences = appPreferences,
        analyticsHelper = analyticsHelper,
        cartViewModel = cartViewModel,
        handleIndicatorVisibility = handleIndicatorVisibility,
        quotationId = quotationId,
        lifecycleOwner = lifecycleOwner,
        loginLauncher = loginResult,
        moveToNextPageCallback = moveToNextPageCallback
    )

    // Runs once per entry into composition. A stored referral code is applied only when the view
    // model has no promo code yet and a store session exists, so a login-time or coupon code is
    // not overwritten.
    LaunchedEffect(Unit) {
        if (
            cartViewModel.promoCode.isEmpty()
            && appUtils.isStoreSessionExists(appPreferences)
        ) {
            appPreferences.getStringFromOtherPreference(
                "key_store_referral_code"
            )?.let { storeRefCode ->
                screenState!!.setPromoCode(storeRefCode)
            }
        }
    }
    // Another screen hands back "promo_code" and "checkout_response" through this handle. Both are
    // observed so the effect below reacts when they arrive.
    savedStateHandle?.let { savedState ->
        val promoCode by savedState.getLiveData<String>("promo_code").observeAsState()
        val checkoutResponse by savedState.getLiveData<EPCheckoutResponse>("checkout_response")
            .observeAsState()
        // For a non-empty code, the state is marked as coming from a coupon and the code and
        // response are applied. Both are also copied into inputBundle, so a rebuilt state sees
        // them. Removing the keys makes promoCode null, and the relaunched effect then does
        // nothing. The response is passed as-is, even if it is null.
        LaunchedEffect(promoCode) {
            promoCode?.let {
                if (it.isNotEmpty()) {
                    val state = screenState!!
                    state.isFromApplyCoupon.value = true
                    state.cartViewModel.promoCode = it
                    state.onCheckoutResponseReceived(checkoutResponse)
                    inputBundle.putString("promo_code", it)
                    inputBundle.putParcelable("checkout_response", checkoutResponse)
                    savedState.remove<EPCheckoutResponse>("checkout_response")
                    savedState.remove<String>("promo_code")
                }
            }
        }
    }
    if (currentlyVisible) {
        // The effect enters composition each time currentlyVisible turns true and leaves when it
        // turns false. Every hidden-to-visible change therefore calls initialize() again.
        DisposableEffect(currentlyVisible) {
            screenState!!.initialize()
            onDispose { }
        }
    }
    // While showShimmer is true the cart content is not composed at all.
    if (screenState!!.showShimmer.value) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top
        ) {
        }
    } else {
        SetUpUserCartScreen(
            screenState = screenState!!,
            moveToNextPageCallback = { bundle, isRemoveAll, popTo -> moveToNextPageCallback(bundle ?: Bundle(), isRemoveAll, popTo) }
        )
    }
}

/**
 * The sheet's button goes through goToMyAccountOrNextPage. No membership is attached, so null is
 * passed alongside the sheet.
 */
private fun creditLimitExhaustedBottomSheet(
    showBottomSheet: (BottomSheetScreen, RaltevoPlusMembership?) -> Unit,
    payNow: String,
    screenState: StoreCartScreenState,
    moveToNextPageCallback: (inputBundle: Bundle, isMemberShipFlow: Boolean, cartAmount: Int) -> Unit
) {
    val bottomSheet =
        BottomSheetScreen.CreditLimitExhaustedBottomSheet(payNow) {
            screenState.goToMyAccountOrNextPage(
                moveToNextPageCallback = moveToNextPageCallback
            )
        }
    showBottomSheet.invoke(bottomSheet, null)
}


/**
 * Routes the use-credit tap. Without a store session it only starts login; with null credit data
 * it does nothing. Otherwise it matches creditLineSummaryRedirectUrl against the
 * UseCreditBottomSheetType values, sends store_dp_usecredit with the order total (0.0 if absent),
 * then opens a sheet, navigates, or falls back to an action URL.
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
    if (!appUtils.isStoreSessionExists(appPreferences)) {
        screenState.goToLogin()
        return
    }

    if (creditDetailsData != null) {
        when (creditDetailsData.creditDetails.creditLineSummaryRedirectUrl) {
            // This is the only branch tracked as "new"; every other matched type is tracked as
            // "existing".
            UseCreditBottomSheetType.RALTEVO_PLUS_ADVANTAGE.type -> {
                trackUserCreditClickEvent("new",screenState.storeCheckoutResponse.value?.orderTotal ?: 0.0,analyticsHelper,appPreferences)
                screenState.onUseCreditButtonClicked {
                    trackStoreAddDhaniplusMemebership(analyticsHelper,appPreferences,screenState)
                    openRaltevoPlusAdvantageSheet(screenState, openBottomSheet)
                }
            }

            // Unlike the other sheet branches, this one opens its sheet directly instead of
            // through onUseCreditButtonClicked.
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

            UseCreditBottomSheetType.APP_CREDIT.type -> {
                trackUserCreditClickEvent("existing",screenState.storeCheckoutResponse.value?.orderTotal ?: 0.0,analyticsHelper,appPreferences)
                (context as DashboardActivity).checkWalletSessionNavigate(AppNav.Credit)
            }

            else -> {
                // Any unrecognised redirect value is treated as an in-app action URL with an empty
                // third argument.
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

/**
 * Opens the advantage sheet only when the checkout response has a membership, and passes that
 * membership along with the sheet; otherwise nothing happens.
 */
private fun openRaltevoPlusAdvantageSheet(
    screenState: StoreCartScreenState,
    openBottomSheet: (BottomSheetScreen, RaltevoPlusMembership?) -> Unit
) {
    screenState.storeCheckoutResponse.value?.raltevoPlusMembership?.let {
        openBottomSheet(
            BottomSheetScreen.RaltevoPlusAdvantageSheet,
            it
        )
    }
}

/**
 * "Pay without credit" reports onUseCreditClick(false). Setting up a credit line navigates to the
 * activation destination first and then closes the sheet. The context must be a DashboardActivity
 * for that cast.
 */
private fun openSetupCreditLineBottomSheet(
    openBottomSheet: (BottomSheetScreen, RaltevoPlusMembership?) -> Unit,
    payNow: String,
    context: Context,
    closeBottomSheet: () -> Unit,
    onUseCreditClick: (Boolean) -> Unit
) {
    openBottomSheet(BottomSheetScreen.SetupCreditLineBottomSheet(
        payNow, onButtonClicked = {
            onUseCreditClick(false)
        }, onSetupCreditLineClicked = {
            (context as DashboardActivity).navigateTo(AppNav.RaltevoPlusActivated)
            closeBottomSheet()
        }), null
    )
}

/**
 * Nothing opens when the response lacks credit details. The terms message defaults to an empty
 * string, and the button reports onUseCreditClick(true). The terms link opens only when a URL is
 * present.
 */
private fun openUseCreditSheet(
    openBottomSheet: (BottomSheetScreen, RaltevoPlusMembership?) -> Unit,
    screenState: StoreCartScreenState,
    onUseCreditClick: (Boolean) -> Unit,
    context: Context
) {
    screenState.storeCheckoutResponse.value?.creditDetailsData?.let {
        openBottomSheet(
            BottomSheetScreen.UseCreditBottomSheet(
                creditDetailsData = it,
                useCreditTnCMessage = screenState.storeCheckoutResponse.value?.useCreditTncMessage
                    ?: "",
                onButtonClicked = { onUseCreditClick(true) },
                openUserCreditTnC = {
                    screenState.storeCheckoutResponse.value?.useCreditTncUrl?.let {
                        (context as DashboardActivity).navigateTo(
                            AppNav.DPTermsAndConditionsBottomSheet,
                            "t_n_c_url" to it
                        )
                    }
                }), null
        )
    }
}

/**
 * Creates the screen state once and returns the same instance on later recompositions until a
 * keyed input changes.
 */
@Composable
private fun rememberStoreCartScreenState(
    context: Context,
    inputBundle: Bundle,
    appUtils: AppUtils,
    appPreferences: AppPreferences,
    analyticsHelper: AnalyticsHelper,
    cartViewModel: EPCartViewModel,
    handleIndicatorVisibility: (Boolean) -> Unit,
    quotationId: String,
    lifecycleOwner: LifecycleOwner,
    loginLauncher: ActivityResultLauncher<Intent>,
    moveToNextPageCallback: (Bundle, Boolean, Int) -> Unit
): StoreCartScreenState {
    // Only these inputs are keys. appPreferences, lifecycleOwner, handleIndicatorVisibility,
    // loginLauncher and moveToNextPageCallback are captured on first composition and kept until a
    // keyed input changes, so lambdas passed on later recompositions are not picked up.
    return remember(context, inputBundle, cartViewModel, appUtils, analyticsHelper, quotationId) {
        StoreCartScreenState(
            context,
            inputBundle,
            appUtils,
            appPreferences,
            analyticsHelper,
            cartViewModel,
            quotationId,
            lifecycleOwner,
            handleIndicatorVisibility,
            loginLauncher,
            moveToNextPageCallback
        )
    }
}

/**
 * Like the other trackers below, builds a fresh map with the mobile number and email from
 * GetMobileAndEmailId plus cart_value, then sends it under a fixed event name.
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

    // cart_value here uses orderTotalDisplay rather than orderTotal, and falls back to 0.0 when
    // there is no checkout response.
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

/**
 * Adds the available and availed credit beside the cart value; callers pass 0.0 for any figure
 * missing from the response.
 */
fun trackStoreDpWithCredit(creditAvailable: Double, creditAvailed: Double ,analyticsHelper: AnalyticsHelper, appPreferences: AppPreferences, orderTotal: Double) {
    var details = HashMap<String, Any>()

    val (mobileNumber, emailId) = GetMobileAndEmailId(appPreferences)
    // The "existing" key always carries the literal "existing" for this event.
    details["existing"] = "existing"

    details["mobile_no"] = mobileNumber
    details["email_id"] = emailId

    details["credit_available"] = creditAvailable
    details["credit_availed"] = creditAvailed

    details["cart_value"] = orderTotal
    analyticsHelper.trackEvents("store_dp_pay_now_with_credit", details)
}

/**
 * isExistingUser is "new" or "existing" as chosen by handleUseCreditButtonClicked; every call
 * sends the store_dp_usecredit event.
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
