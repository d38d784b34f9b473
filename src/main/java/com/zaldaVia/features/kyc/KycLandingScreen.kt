/*
 * Renders the KYC landing screen and turns flags in a remembered KycLandingScreenState into
 * one-shot side effects. Setting requestPermission asks for the camera. A grant sets
 * initSelfiKycFlow, which opens TorvenorActivity with the selfie-initiate response. That
 * activity's result either updates the selfie status or raises a retry dialog through the view
 * model's showFailureDialog pair. A separate launchAuth flag runs screen-lock auth whose callback
 * feeds back into the state. Every button callback casts context to DashboardActivity, so the
 * screen must be hosted there.
 */
package com.zaldaVia.features.kyc

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import com.zaldaVia.common.ScreenLockAuthUtil
import com.zaldaVia.features.kyc.basicdetails.BasicDetailsViewModel
import com.zaldaVia.features.kyc.model.TorvenorFailureModel
import com.zaldaVia.features.kyc.model.WorkFlowType
import com.zaldaVia.features.kyc.view.TorvenorActivity
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.ui.common.shimmerConfigure
import com.zaldaVia.features.store.utils.ShowCommonInfoDialog
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

@Composable
fun KycLandingScreen(model: BasicDetailsViewModel = koinViewModel()) {
    val context = LocalContext.current
    val owner = LocalLifecycleOwner.current
    val koin = get<AppUtils>()
    val retrofitUtils = get<RetrofitUtils>()
    // The state is built once and kept across recompositions, so it holds the first context, owner
    // and model it received.
    val compositionState =
        rememberKycLandingScreenState(
            context = context,
            owner = owner,
            utils = koin,
            retrofitUtils = retrofitUtils,
            model = model
        )

    val observeShowLoader by model.showProgress.collectAsState(initial = null)
    // The initial null means neither show nor dismiss runs until the flow emits; the effect
    // restarts on each change between true and false.
    LaunchedEffect(observeShowLoader) {
        observeShowLoader?.let {
            if (it) DialogUtils.showProgress(context as Activity, "")
            else
                DialogUtils.dismissProgress()
        }

    }

    // On RESULT_OK nothing happens if initSelfieResponse is null; a null requestId is sent as an
    // empty string.
    val activityLauncher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) model.initSelfieResponse
                ?.let {
                    model.updateSelfieStatusByRequestId(requestId = it.requestId.orEmpty())
                }
            else if (result.resultCode == Activity.RESULT_CANCELED) {
                val failureModel = result.data?.let { data ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        // From API 33 the typed overload is used; older versions read an untyped
                        // Parcelable and the safe cast turns any other type into null.
                        data.getParcelableExtra("failure_model", TorvenorFailureModel::class.java)
                    else
                        data.getParcelableExtra<Parcelable>("failure_model") as? TorvenorFailureModel
                }
                failureModel?.let {
                    // The failure is tagged with the FCC workflow type before it is passed to
                    // torvenorErrorLoading.
                    it.screenWorkFlow = WorkFlowType.FCC.type
                    model.torvenorErrorLoading(failureModel)
                }
                // This runs on every cancel, even with no result data, falling back to the generic
                // message; the true flag selects the retry layout below.
                model.showFailureDialog.value = (result.data?.getStringExtra("message")
                    ?: context.getString(R.string.something_went_wrong)) to true
                // Clearing this flag allows getSelfieInitiateResponse to start a fresh initiate
                // when Retry is tapped.
                model.isSelfieInitiateCalled.set(false)
            }
        }

    // Both branches reset requestPermission so a later true re-keys the effect below; a grant also
    // sets initSelfiKycFlow, which starts the selfie activity.
    val permissionCallback = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            compositionState.initSelfiKycFlow.value = true
            compositionState.requestPermission.value = false
        } else {
            compositionState.requestPermission.value = false
            DialogUtils.showBottomPopUp(
                context as Activity,
                context.getString(R.string.permission_denied_please_grant_us_access_on_the_settings_screen),
                context.getString(R.string.go_to_settings)
            )
        }
    }

    // The effect is keyed on the flag value and launches only for true, so resetting to false is a
    // no-op run.
    LaunchedEffect(compositionState.requestPermission.value) {
        if (compositionState.requestPermission.value) {
            permissionCallback.launch(Manifest.permission.CAMERA)
        }
    }

    LaunchedEffect(compositionState.initSelfiKycFlow.value) {
        if (compositionState.initSelfiKycFlow.value) {
            // The flag is cleared before launching, so this effect re-runs on false and does
            // nothing. A later true can then start the selfie flow again without a second
            // TorvenorActivity opening.
            compositionState.initSelfiKycFlow.value = false
            val intent = Intent(context, TorvenorActivity::class.java)
            // The stored initiate response travels to TorvenorActivity under "API_PARAMS" and may
            // be null.
            intent.putExtra("API_PARAMS", model.initSelfieResponse)
            activityLauncher.launch(intent)
        }
    }

    val authUtils = get<ScreenLockAuthUtil>()
    // Auth runs each time launchAuth turns true; the callback sends success to handleResponse and
    // failure to popBackToStore.
    LaunchedEffect(key1 = compositionState.launchAuth.value) {
        if (compositionState.launchAuth.value) authUtils.performAuth(
            context as AppCompatActivity,
            KycLandingAuthCallback(compositionState, context)
        )
    }

    // While loading, a 220dp rounded block and two card placeholders are drawn, all painted with
    // one shared shimmer brush.
    if (compositionState.showShimmer.value) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top
        ) {
            val shimmerConfig = shimmerConfigure()
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 16.dp,
                            top = 16.dp,
                            end = 16.dp,
                            bottom = 0.dp
                        ),
                verticalArrangement = Arrangement.Top
            ) {
                Spacer(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .height(220.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(shimmerConfig)
                )
                repeat(2) {
                    KycCardShimmerView(brush = shimmerConfig)
                }
            }
        }
    }

    // Both the button and dismissing the dialog leave to the services screen, so this dialog never
    // just closes.
    ShowCommonInfoDialog(
        showDialog = compositionState.showErrorDeclinedDialog,
        title = compositionState.errorDeclinedDialogMessage.value,
        positiveButtonText = stringResource(R.string.back_to_home),
        onPositiveButtonClicked = { (context as DashboardActivity).popBackToServices() },
        onDismissRequest = { (context as DashboardActivity).popBackToServices() },
    )

    // The Boolean in the pair picks the buttons. With (message, true), set on cancel, Retry
    // re-requests the initiate using udioRefId or an empty string, and Back to home is secondary.
    // With false, Back to home is the only button.
    model.showFailureDialog.value?.let {
        SelfieFailRetryDialog(
            message = it.first,
            primaryButton = if (it.second) R.string.retry to {
                model.getSelfieInitiateResponse(compositionState.kycApplicationResponse?.udioRefId.orEmpty())
            } else R.string.back_to_home to (context as DashboardActivity)::popBackToServices,
            secondaryButton = if (it.second) R.string.back_to_home to (context as DashboardActivity)::popBackToServices else null,
        )

    }
}

/**
 * The remember call has no keys, so later argument values are ignored until this composable leaves
 * the composition.
 */
@Composable
private fun rememberKycLandingScreenState(
    context: Context,
    owner: LifecycleOwner,
    utils: AppUtils,
    retrofitUtils: RetrofitUtils,
    model: BasicDetailsViewModel
) = remember {
    KycLandingScreenState(
        context = context,
        lifecycleOwner = owner,
        appUtils = utils,
        retrofitUtils = retrofitUtils,
        viewModel = model
    )
}
