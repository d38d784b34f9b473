package com.zaldaVia.features.checkout.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.LifecycleOwner
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.checkout.utils.deleteDefaultMarkedPref
import com.zaldaVia.features.payment.viewmodel.EPPaymentViewModel
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils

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
    navigate: ((destination: Bundle?, isParentRoute: Boolean, enterAnim: Int) -> Unit)?,
    launcher: ActivityResultLauncher<Intent>? = null,
    showOrderFailedDialog: (Boolean) -> Unit,
): OrderSummaryScreenModel = remember(paymentViewModel) {
    // Keyed only on paymentViewModel, so other arguments such as context, bundle, navigate and the
    // callbacks are captured at first composition. Later changes to them reach the model only when
    // a different paymentViewModel is passed.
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
    // Both flags are cleared together, so neither is left set while the stored preference is gone.
    screenState.isDefaultPaymentSelected.value = false
    screenState.markDefaultAsPayment.value = false
    screenState.appPreferences.deleteDefaultMarkedPref(prefKey)
}
