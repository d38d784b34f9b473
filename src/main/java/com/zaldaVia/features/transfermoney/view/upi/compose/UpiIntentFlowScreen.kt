/*
 * Shows the screen that handles a UPI payment string passed in by intent. On first composition it
 * reads "upi_string" from the hosting DashboardActivity and hands it to the view model, or leaves
 * the screen if there is none. Error events from the view model go either to a validation-failed
 * dialog or to a generic error handler, and each is cleared after handling. Polling responses
 * drive the rest: a shimmer shows while loading, and a finished response with status "verified"
 * opens the send-money screen.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

import androidx.activity.compose.BackHandler
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.ExperimentalGetImage
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.intl.Locale
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.ui.common.StoreCommonHeader
import com.zaldaVia.features.transfermoney.model.ValidateVpaResponse
import com.zaldaVia.features.transfermoney.view.upi.compose.state.ErrorScreenState
import com.zaldaVia.features.transfermoney.view.upi.viewmodel.ScanAndPayViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.RetrofitUtils
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@ExperimentalGetImage
@Composable
fun UpiIntentFlowScreen(
    onBackPressed: () -> Unit,
) {
    val errorState = ErrorScreenState()
    val context = LocalContext.current
    val qrViewState = rememberQRDetailsState()
    // The invalid-UPI message passed here is the same string the error effect below compares
    // against, so the two must stay in sync.
    val viewModel = koinViewModel<ScanAndPayViewModel>() {
        parametersOf(
            qrViewState,
            context.getString(R.string.text_invalid_upi_id)
        )
    }
    val appUtils: AppUtils = get()
    val retrofitUtils: RetrofitUtils = get()
    BackHandler(
        onBack = {
            onBackPressed()
        }
    )
    LaunchedEffect(Unit) {
        // The safe cast gives null when the host is not a DashboardActivity, which leads to the
        // same back navigation as a missing parameter.
        val param = (context as? DashboardActivity)?.getStringParamFromIntent("upi_string")
        if (param != null) {
            viewModel.setQRData(param) {
                DeviceUtils.vibrateDevice(context, 100)
            }
        } else {
            onBackPressed()
        }
    }

    val errorEvent by viewModel.errorEvent.observeAsState()
    // Keyed on the observed event, so this runs again for each new error value, including null
    // after clearError.
    LaunchedEffect(errorEvent){
        if (viewModel.errorEvent.value is ErrorEvent.ShowBottomDialogPopUp &&
            (viewModel.errorEvent.value as? ErrorEvent.ShowBottomDialogPopUp)?.message == context.getString(R.string.text_invalid_upi_id)) {
            (context as? DashboardActivity)?.navigateTo(AppNav.UpiValidationFailedDialog)
            viewModel.clearError()
        } else{
            // The hard cast means this branch requires the screen to be hosted in an
            // AppCompatActivity.
            errorState.handleErrorEvent(viewModel.errorEvent.value, context as AppCompatActivity, appUtils,
                retrofitUtils){
                viewModel.clearError()
            }
        }
    }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {
        StoreCommonHeader(stringResource(R.string.send_to_upi).capitalize(Locale.current),
            onBackPressed)
        val qrData = viewModel.pollingResponse.collectAsStateWithLifecycle(null).value
        // Keyed on the latest polling result, so each emission is checked once.
        LaunchedEffect(qrData) {
            if (qrData is ApiResult.Finished<*>) {
                val value = qrData.value as? ValidateVpaResponse
                // Lowercasing lets "Verified" or "VERIFIED" match too. Any other status, or a
                // value that is not a ValidateVpaResponse, leaves the user on this screen.
                if (value?.status?.lowercase() == "verified") {
                    // A null qrUrlString is passed on as an empty string.
                    val data = qrViewState.value.toUpiData(viewModel.qrUrlString ?: "")
                    val title = context.getString(R.string.scan_and_pay)
                    AppNav.SendMoneyUpiScreen.navigate(
                        context,
                        data,
                        title,
                        AppNav.UpiIntentFlowScreen.route
                    )
                }
            }
        }
        // Only Loading shows the shimmer. The initial null, a finished result and any other state
        // show nothing below the header.
        if (qrData == ApiResult.Loading) {
            ContinuePayShimmerView()
        }
    }
}
