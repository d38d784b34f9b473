package com.zaldaVia.features.checkout.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.SavedStateHandle
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.getStoreViewModel
import com.zaldaVia.features.checkout.api.response.RaltevoPlusMembership
import com.zaldaVia.features.checkout.api.response.EPCheckoutResponse
import com.zaldaVia.features.checkout.viewmodel.EPCartViewModel
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import org.koin.androidx.compose.get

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
    // This runs on every recomposition, not just the first.
    appUtils.userPreferences.removePreferences("card_details")

    // The result callback reads screenState when it fires, not when it is created, so it sees the
    // state assigned below; the calls stay null-safe because the variable starts null.
    val loginResult = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        DashboardActivity.shouldHandleIntent = false
        val data: Intent? = result.data
        // Only a result carrying "call_profile_api" counts as a login; any other result, including
        // a cancel with no data, re-initializes the screen.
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

    // Runs once per entry into composition, and fills in the stored referral code only when no
    // promo code is set yet and a store session exists.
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
    savedStateHandle?.let { savedState ->
        val promoCode by savedState.getLiveData<String>("promo_code").observeAsState()
        val checkoutResponse by savedState.getLiveData<EPCheckoutResponse>("checkout_response")
            .observeAsState()
        LaunchedEffect(promoCode) {
            promoCode?.let {
                if (it.isNotEmpty()) {
                    val state = screenState!!
                    state.isFromApplyCoupon.value = true
                    state.cartViewModel.promoCode = it
                    state.onCheckoutResponseReceived(checkoutResponse)
                    inputBundle.putString("promo_code", it)
                    inputBundle.putParcelable("checkout_response", checkoutResponse)
                    // Both entries are cleared once consumed, so returning to this screen does not
                    // apply the same coupon twice; the null promoCode that follows re-runs the
                    // effect but is skipped.
                    savedState.remove<EPCheckoutResponse>("checkout_response")
                    savedState.remove<String>("promo_code")
                }
            }
        }
    }
    if (currentlyVisible) {
        // This sits inside the if, so it is disposed whenever the screen is hidden and runs
        // initialize() again each time the screen becomes visible.
        DisposableEffect(currentlyVisible) {
            screenState!!.initialize()
            onDispose { }
        }
    }
    if (screenState!!.showShimmer.value) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top
        ) {
        }
    } else {
        SetUpUserCartScreen(
            screenState = screenState!!,
            moveToNextPageCallback = moveToNextPageCallback
        )
    }
}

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
    // No membership goes with this sheet; confirming it leads to the account page or the next
    // page.
    showBottomSheet.invoke(bottomSheet, null)
}
