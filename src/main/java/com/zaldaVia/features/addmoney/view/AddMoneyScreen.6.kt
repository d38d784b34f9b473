package com.zaldaVia.features.addmoney.view

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.LifecycleOwner
import com.zaldaVia.core.analytics.AnalyticsWrapper
import com.zaldaVia.features.addmoney.viewmodel.AddMoneyViewModel
import com.zaldaVia.features.common.walletdof.viewmodel.WalletDOFViewModel
import com.zaldaVia.model.LoadMoneyResponse
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils

// Creates the screen state once and keeps it across recompositions.
@Composable
fun rememberAddMoneyScreenState(
    context: Context,
    addMoneyViewModel: AddMoneyViewModel,
    walletDOFViewModel: WalletDOFViewModel,
    appUtils: AppUtils,
    retrofitUtils: RetrofitUtils,
    lifecycleOwner: LifecycleOwner,
    isNewUser: Boolean,
    launchType: String,
    minimumAmount: Int,
    analyticWrapper: AnalyticsWrapper,
    addMoneyLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    callback: (LoadMoneyResponse) -> Unit
)
        : AddMoneyScreenState {
    // remember has no keys, so every argument is read only on first composition; later values,
    // such as a new callback or minimumAmount, never reach the state until this call leaves
    // composition and is rebuilt.
    return remember {
        // Arguments are positional, and lifecycleOwner comes before appUtils here, unlike this
        // function's own parameter order.
        AddMoneyScreenState(
            context,
            addMoneyViewModel,
            walletDOFViewModel,
            lifecycleOwner,
            appUtils,
            retrofitUtils,
            isNewUser,
            launchType,
            minimumAmount,
            analyticWrapper,
            addMoneyLauncher,
            callback
        )

    }
}
