/*
 * Renders the card landing screen and gates it behind a screen-lock check. Dependencies come from
 * Koin and go into a remembered state holder. The holder drives the screen through observable
 * flags: when its launchAuth flag turns true, the device authentication prompt runs. Success hands
 * control back to the holder's handleResponse, and failure returns the user to the store. Shimmer
 * placeholders show while the holder's showShimmer flag is set.
 */
package com.zaldaVia.features.card.mycard.view

import android.content.Context

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner

import com.zaldaVia.common.ScreenLockAuthResults
import com.zaldaVia.common.ScreenLockAuthUtil
import com.zaldaVia.features.card.mycard.MyCardViewModel
import com.zaldaVia.features.card.mycard.state.MyCardLandingScreenState
import com.zaldaVia.features.checkout.ui.CartShimmerItem
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.TAG
import com.zaldaVia.features.store.ui.common.shimmerConfigure
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.LogUtils
import com.zaldaVia.utils.RetrofitUtils

import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

@Composable
fun MyCardLandingScreen(
    cardFlow : String?=null,
    scrollToPageIndex : Int = 0,
    viewModel : MyCardViewModel = koinViewModel()
    ) {

    val context = LocalContext.current
    val lifeCycleOwner = LocalLifecycleOwner.current
    val appUtils : AppUtils = get()
    val screenLockAuthUtil : ScreenLockAuthUtil = get()
    val retrofitUtils : RetrofitUtils = get()
    // The remember block has no keys, so the holder is built once per composition and keeps the
    // first scrollToPageIndex, view model and utilities it received.
    val screenState = rememberMyCardLandingScreenState(
        context, scrollToPageIndex, lifeCycleOwner, viewModel, appUtils, retrofitUtils)
    

    LaunchedEffect(cardFlow) {
        // A null cardFlow is stored as an empty string, and this effect reruns only when cardFlow
        // changes.
        screenState.cardFlow.value = cardFlow?:""
    }

    LaunchedEffect(key1 = screenState.launchAuth.value) {
        if (screenState.launchAuth.value) {
            // Clearing the flag first restarts this effect with a false key, which does nothing. A
            // later true value can then prompt again.
            screenState.launchAuth.value = false
            // The hosting context must be an AppCompatActivity here and a DashboardActivity in the
            // failure path, or the casts throw.
            screenLockAuthUtil.performAuth(context as AppCompatActivity, object :
                ScreenLockAuthResults {
                override fun onAuthSuccess() {
                    LogUtils.info(TAG,
                        "MyCard Landing Screen :: onAuthSuccess"
                    )

                    screenState.handleResponse()
                }

                override fun onAuthFailure() {
                    (context as DashboardActivity).popBackToStore()
                }
            })
        }
    }

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top
        ) {
            if (screenState.showShimmer.value) {
                // The range 0..4 is inclusive, giving five placeholder rows, each followed by a
                // 10dp gap.
                for (i in 0..4) {
                    CartShimmerItem(shimmerConfigure())
                    Spacer(modifier = Modifier.size(10.dp))
                }
            }
    }

}

@Composable
private fun rememberMyCardLandingScreenState(
    context: Context,
    scrollToPageIndex: Int,
    lifeCycleOwner: LifecycleOwner,
    viewModel: MyCardViewModel,
    appUtils: AppUtils,
    retrofitUtils: RetrofitUtils
): MyCardLandingScreenState = remember {
    MyCardLandingScreenState(
        context, scrollToPageIndex, viewModel, lifeCycleOwner, appUtils, retrofitUtils)
}
