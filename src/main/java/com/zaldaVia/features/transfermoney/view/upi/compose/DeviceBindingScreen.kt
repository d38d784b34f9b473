/*
 * Runs the UPI device-binding flow, in which the user sends an SMS to verify the device, and draws
 * the dialog that fits the current step. The view model comes from Koin, scoped to the current
 * ViewModelStoreOwner. Error events from its LiveData and register-VPA events from its flow are
 * each handled in a LaunchedEffect. Those effects and the UI share three remembered states:
 * isBindingInProgress, errorMessage and showAddMoneyPaymentDialog. A non-null errorMessage
 * replaces the whole UI with a failure dialog. Otherwise the latest DeviceBindingEvent selects the
 * consent, progress, enable-UPI or loading view.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

import android.Manifest
import android.annotation.SuppressLint
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.features.kyc.model.UserBalanceResponse
import com.zaldaVia.features.profile.view.EnableDisableUpiIdDialog
import com.zaldaVia.features.store.theme.ColorSubheading
import com.zaldaVia.features.store.theme.Nunito700
import com.zaldaVia.features.transfermoney.view.upi.compose.dialog.BottomBaseDialog
import com.zaldaVia.features.transfermoney.view.upi.compose.dialog.DeviceBindingBackground
import com.zaldaVia.features.transfermoney.view.upi.compose.dialog.DialogView
import com.zaldaVia.features.transfermoney.view.upi.compose.dialog.ProgressDialog
import com.zaldaVia.features.transfermoney.view.upi.compose.dialog.ProgressViewFullScreen
import com.zaldaVia.features.transfermoney.view.upi.compose.state.DeviceBindingEvent
import com.zaldaVia.features.transfermoney.view.upi.compose.state.DeviceBindingScreenState
import com.zaldaVia.features.transfermoney.view.upi.viewmodel.DeviceBindingViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.RetrofitUtils
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

/**
 * showAddMoneyPaymentDialogFirst only seeds a remembered state, so a new value passed on
 * recomposition has no effect. navUp, popBackToServices and handleActiveUpi are handed on to
 * dialogs and to the screen state rather than called directly here.
 */
@SuppressLint("ApplySharedPref")
@Composable
fun DeviceBindingScreen(
    navUp: () -> Unit,
    showAddMoneyPaymentDialogFirst: Boolean,
    isDeviceBindingFullScreen: Boolean,
    popBackToServices: () -> Unit,
    handleActiveUpi: (data: UserBalanceResponse) -> Unit
) {

    // checkNotNull throws IllegalStateException with this message when no owner is provided, so
    // the screen cannot run outside a ViewModelStoreOwner.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }

    // Passing the owner explicitly makes Koin return the DeviceBindingViewModel kept by that
    // owner, so the same instance survives recomposition.
    val deviceBindingViewModel = koinViewModel<DeviceBindingViewModel>(
        viewModelStoreOwner = viewModelStoreOwner
    )

    val appUtils: AppUtils = get()
    val retrofitUtils: RetrofitUtils = get()
    val analyticsHelper: AnalyticsHelper = get()
    val context = LocalContext.current

    // Remembered, so the same DeviceBindingScreenState instance keeps its fields across
    // recompositions.
    val deviceBindingScreenState = rememberDeviceBindingScreenState()

    // State variables
    var isBindingInProgress by remember { mutableStateOf(false) }
    // While this is non-null, only the failure dialog is drawn, and the register-VPA effect passes
    // a no-op instead of navUp.
    var errorMessage by remember { mutableStateOf<String?>(null) }
    var showAddMoneyPaymentDialog by remember { mutableStateOf(showAddMoneyPaymentDialogFirst) }
    // Both permissions are requested in one launch, and the result callback treats them as granted
    // only when every entry in the returned map is true.
    val smsPermissions = remember {
        arrayOf(Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE)
    }

    // SMS Permission launcher
    val smsPermissionContract = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { isSmsPermissionGranted ->
        deviceBindingScreenState.handleSmsPermissionResult(
            context = context,
            appUtils = appUtils,
            isSmsPermissionGranted = isSmsPermissionGranted.all { it.value },
            analyticsHelper = analyticsHelper,
            vpaInfoResponse = (deviceBindingViewModel.vpaInfo.value.first as? ApiResult.Finished)?.value,
            showSmsFailRetryMessage = {
                errorMessage =
                    context.getString(R.string.failed_to_send_sms)
            },
            callRegisterDevice = { randomString, num ->
                deviceBindingViewModel.intentSmsData = Pair(randomString, num)
                deviceBindingViewModel.callRegisterDevice()
            }
        )
    }

    // Handle error events
    val errorEvent by deviceBindingViewModel.errorEvent.observeAsState()
    // Keyed on the observed error, so the effect reruns each time the LiveData emits a different
    // value, and then reads the current value straight from the LiveData.
    LaunchedEffect(errorEvent) {
        // If the context does not resolve to an activity, the effect returns early and the error
        // is left uncleared.
        val activity = deviceBindingScreenState.getActivityFor(context) ?: return@LaunchedEffect
        val error = deviceBindingViewModel.errorEvent.value
        // Only ShowBottomDialogPopUpWithCode is turned into the inline failure dialog here; every
        // other event goes to handleErrorEvent.
        if (error is ErrorEvent.ShowBottomDialogPopUpWithCode) {
            if (error.errorCode == 100115) {
                // Trace on a dual-SIM device: the first 100115 failure finds the flag false, sets
                // it to true and retries; a second failure finds it true, resets it to false and
                // shows the message.
                if (DeviceUtils.isDualSim(context)) {
                    // On a dual-SIM device, retry once with the other SIM slot before showing the error
                    if (appUtils.getRequiredSimSlot()) {
                        // Resetting the flag means a later binding attempt gets its own single
                        // retry again.
                        appUtils.saveRequiredSimSlot(false)
                        errorMessage = error.message
                        deviceBindingViewModel.clearError()
                    } else {
                        // The flag is set before relaunching so that a repeated failure lands in
                        // the branch above, and isBindingInProgress makes the UI show the progress
                        // dialog during the retry.
                        appUtils.saveRequiredSimSlot(true)
                        isBindingInProgress = true
                        deviceBindingScreenState.handleDeviceBindingClick(context) {
                            smsPermissionContract.launch(smsPermissions)
                        }
                    }
                } else {
                    // A single-SIM device has no other slot, so the message is shown at once.
                    errorMessage = error.message
                    deviceBindingViewModel.clearError()
                }
            } else {
                errorMessage = error.message
                deviceBindingViewModel.clearError()
            }
        } else {
            // The clearError callback lets the screen state reset the view model's error once it
            // has handled the event.
            deviceBindingScreenState.handleErrorEvent(
                errorEvent = error,
                activity = activity,
                appUtils = appUtils,
                retrofitUtils = retrofitUtils,
                clearError = { deviceBindingViewModel.clearError() }
            )
        }
    }

    // Collect register VPA result
    val registerVpaResult by deviceBindingViewModel.registerVpa.collectAsStateWithLifecycle(initialValue = DeviceBindingEvent.Loading)

    // Handle register VPA result
    LaunchedEffect(registerVpaResult) {
        // This effect is keyed only on registerVpaResult, so the choice between navUp and a no-op
        // uses errorMessage as it stands when the effect starts.
        deviceBindingScreenState.handleRegisterVpa(
            contextWrapper = context,
            deviceBindingEvent = registerVpaResult,
            handleActive = handleActiveUpi,
            navUp = if (errorMessage==null) navUp else { {} }
        )
    }

    // remember has no key, so the lambda keeps the isDeviceBindingFullScreen value from the first
    // composition. Content is wrapped in DeviceBindingBackground in full-screen mode, or in
    // DialogView otherwise.
    val drawSafeParent = remember<@Composable (@Composable () -> Unit) -> Unit> {
        { content ->
            if (isDeviceBindingFullScreen) DeviceBindingBackground(content)
            else DialogView(content = content)
        }
    }
    // UI Composable
    if (errorMessage != null) {
        // Copying the state into a local val gives the dialog lambdas a non-null String that
        // cannot change under them.
        val errorMsg = errorMessage!!
        drawSafeParent {
            // In full-screen mode the dialog has no close action and its button returns via
            // popBackToServices; otherwise closing navigates up and the button retries.
            BottomBaseDialog(
                subTitle = errorMsg,
                icon = R.drawable.ic_mpin_failed,
                title = stringResource(R.string.txt_sorry),
                buttonTitle = stringResource(if (isDeviceBindingFullScreen) R.string.back_to_home else R.string.retry),
                onCloseClick = if (isDeviceBindingFullScreen) null else navUp,
                onButtonClick = if (isDeviceBindingFullScreen) popBackToServices else {
                    {
                        // The retry shows progress and restarts the permission flow. Clearing
                        // errorMessage last hands the UI back to the registerVpaResult branch.
                        isBindingInProgress = true
                        deviceBindingScreenState.handleDeviceBindingClick(context) {
                            smsPermissionContract.launch(smsPermissions)
                        }
                        errorMessage = null
                    }
            },
            )
        }
    } else {
        // registerVpaResult starts as Loading, so the first frame is the full-screen progress view
        // until the view model emits.
        when (registerVpaResult) {
            is DeviceBindingEvent.ShowAlertRequireDialog -> {
                // Nothing in this composable sets isBindingInProgress back to false. Once the user
                // taps Continue or Retry, this event keeps showing progress until
                // registerVpaResult changes.
                if (isBindingInProgress) {
                    drawSafeParent { ProgressDialog(message = R.string.device_binding_in_progress, isDeviceBindingFullScreen = isDeviceBindingFullScreen) }
                } else if (showAddMoneyPaymentDialog) {
                    // When requested, the add-money notice comes before the SMS consent dialog:
                    // Cancel navigates up, and Continue hides the notice.
                    Surface(
                        modifier = Modifier.fillMaxWidth(fraction = 0.9f),
                        shape = RoundedCornerShape(10.dp),
                        color = Color.White
                    ) {
                        Column(
                            Modifier
                                .padding(26.dp, 26.dp, 26.dp, 18.dp)
                                .fillMaxWidth()
                        ) {
                            Text(
                                text = stringResource(R.string.add_money_collect_request_description),
                                color = ColorSubheading,
                                fontSize = 11.sp,
                                fontFamily = Nunito700
                            )
                            Spacer(modifier = Modifier.height(12.dp))
                            Row(
                                modifier = Modifier.align(Alignment.End)
                            ) {
                                TextButton(onClick = navUp) {
                                    Text(stringResource(R.string.cancel), color = ColorSubheading, fontFamily = Nunito700)
                                }
                                Spacer(modifier = Modifier.width(20.dp))
                                // Clearing the flag recomposes this branch, so the SMS consent
                                // dialog appears next.
                                TextButton(onClick = {
                                    showAddMoneyPaymentDialog = false
                                }) {
                                    Text(stringResource(R.string.btn_continue), fontFamily = Nunito700)
                                }
                            }
                        }
                    }
                } else {
                    drawSafeParent {
                        // A type of 6 selects the new-device subtitle, and any other type selects
                        // the new-UPI one. Continue logs the registration-start analytics event
                        // before starting the permission flow.
                        BottomBaseDialog(
                            icon = R.drawable.ic_device_binding,
                            title = R.string.send_sms_to_verify_device,
                            subTitle = if ((registerVpaResult as DeviceBindingEvent.ShowAlertRequireDialog).type == 6) R.string.upi_sms_subtitle_txt_new_device else R.string.upi_sms_subtitle_txt_new_upi,
                            buttonTitle = R.string.btn_continue,
                            onCloseClick = if (isDeviceBindingFullScreen) null else navUp,
                            onButtonClick = {
                                analyticsHelper.trackEvents("upi_registration_started")
                                isBindingInProgress = true
                                deviceBindingScreenState.handleDeviceBindingClick(context) {
                                    smsPermissionContract.launch(smsPermissions)
                                }
                            }
                        )
                    }
                }
            }

            is DeviceBindingEvent.BindingInProgress -> {
                // Progress is drawn inside the same parent wrapper as the other dialogs, so it
                // fits both full-screen and dialog modes.
                drawSafeParent { ProgressDialog(message = R.string.device_binding_in_progress, isDeviceBindingFullScreen = isDeviceBindingFullScreen) }
            }

            is DeviceBindingEvent.ShowEnableUpiDialog -> {
                // onSuccess reports the outcome through the screen state and refetches VPA info
                // whatever the outcome. Its errorMessage parameter shadows the outer state, so the
                // outer state is not changed here.
                EnableDisableUpiIdDialog(
                    enable = true,
                    vpa = (registerVpaResult as DeviceBindingEvent.ShowEnableUpiDialog).vpa,
                    onSuccess = { success, errorMessage ->
                        deviceBindingScreenState.showEnableUpiSuccess(context, success, errorMessage)
                        deviceBindingViewModel.callVpaInfo()
                    },
                    navigateUp = navUp
                )
            }

            is DeviceBindingEvent.Loading -> {
                // Used both for the initial value and whenever the view model emits Loading again.
                ProgressViewFullScreen()
            }

            else -> {
                // Any other event draws only an empty spacer; the register-VPA effect above does
                // the work for those events.
                Spacer(modifier = Modifier.fillMaxWidth())
            }
        }
    }
}

@Composable
private fun rememberDeviceBindingScreenState(): DeviceBindingScreenState {
    // The state is created once per call site and kept for as long as this composable stays in the
    // composition.
    return remember { DeviceBindingScreenState() }
}
