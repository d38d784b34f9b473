/*
 * Runs the Raltevo Plus landing step: it shows shimmer placeholder rows while mutable flags in a
 * remembered DPLandingState drive a chain of checks. A location-permission check hands any cached
 * Raltevo Plus response to the state. A camera-permission check then raises startTorvenor, which
 * launches TorvenorActivity for a result. An OK result updates the selfie status, and a cancel
 * either counts a retry and skips to the selfie screen or shows an error dialog. Counters kept in
 * AppPreferences persist between visits, and the host context is cast to both BaseActivity and
 * DashboardActivity, so the screen must run inside an activity that is both.
 */
package com.zaldaVia.features.dhaniplus.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Parcelable
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.zaldaVia.common.BaseActivity
import com.zaldaVia.features.dhaniplus.api.response.CommonDialogData
import com.zaldaVia.features.dhaniplus.cache.RaltevoPlusCache
import com.zaldaVia.features.dhaniplus.ui.common.CheckPermission
import com.zaldaVia.features.dhaniplus.ui.common.RaltevoPlusCommonDialogScreen
import com.zaldaVia.features.dhaniplus.ui.state.DPLandingState
import com.zaldaVia.features.dhaniplus.ui.utils.SimpleDialog
import com.zaldaVia.features.dhaniplus.viewmodel.RaltevoPlusViewModel
import com.zaldaVia.features.kyc.model.TorvenorFailureModel
import com.zaldaVia.features.kyc.model.WorkFlowType
import com.zaldaVia.features.kyc.view.TorvenorActivity
import com.zaldaVia.features.launcher.viewmodel.LauncherViewModel
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.intf.LocationPermissionCallback
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import org.koin.androidx.compose.koinViewModel

/**
 * Asks for camera permission through CheckPermission; on grant it clears checkCameraPermission and
 * sets startTorvenor, which hands control to the launch block in LandingScreenView on the next
 * recomposition.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun CheckCameraPermission(
    screenState: DPLandingState
) {
    CheckPermission(
        permissionState = rememberMultiplePermissionsState(listOf(Manifest.permission.CAMERA)),
        onPermissionSuccess = {
            screenState.checkCameraPermission.value = false
            screenState.startTorvenor.value = true
        }
    )
}

/**
 * Reads the flags of DPLandingState on each recomposition and acts on whichever are set: location,
 * camera, launch and error dialog. Because the flags are cleared only by these blocks or by
 * callbacks, each step runs once per state change rather than once per frame.
 */
@Composable
fun LandingScreenView(
    appUtils: AppUtils,
    appPreferences: AppPreferences,
    retrofitUtils: RetrofitUtils,
    raltevoPlusViewModel: RaltevoPlusViewModel = koinViewModel(),
    onBackPressed: () -> Unit,
    launcherViewModel: LauncherViewModel = koinViewModel()
) {
    // Built once per view model, lifecycle owner and context, so flag values survive
    // recomposition; the remaining arguments are passed through but are not remember keys.
    val screenState = rememberDPLandingModel(
        raltevoPlusViewModel = raltevoPlusViewModel,
        lifecycleOwner = LocalLifecycleOwner.current,
        context = LocalContext.current,
        appUtils = appUtils,
        appPreferences = appPreferences,
        retrofitUtils = retrofitUtils
    )

    val context = LocalContext.current
    Column(
        modifier = Modifier
            .background(colorResource(id = R.color.white))
            .fillMaxSize()
    ) {
        // Four placeholder rows are shown for as long as the composable is on screen; the dialogs
        // and the launched activity appear over them.
        LazyColumn(content = { items(4, itemContent = ComposableSingletonsLandingScreenKt.shimmerItem) })
    }

    /**
     *  Request the location permission when it is required,
     *  otherwise handle the cached Raltevo Plus response
     */
    if (screenState.locationPermissionRequired.value) {
        // A request is made if either the fine or the coarse location permission is missing; only
        // when both are granted does the else branch run.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) !=
            PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) !=
            PackageManager.PERMISSION_GRANTED) {

            (context as BaseActivity).checkLocationPermission(object : LocationPermissionCallback {
                override fun onLocationDenied() {
                    (context as BaseActivity).onBackPressed()
                }
                // If permission is granted but no Raltevo Plus response is cached yet, the required
                // flag stays set and nothing is fetched.
                override fun onLocationPermissionGranted() = when {
                    RaltevoPlusCache.raltevoPlusResponse != null -> {
                        screenState.locationPermissionRequired.value = false
                        // Unlike the already-granted branch, which hands the cached response to
                        // handleDPResponse, a fresh grant fetches the application from the view
                        // model.
                        raltevoPlusViewModel.getRaltevoPlusApplication()
                    }
                    else -> Unit
                }

                override fun onDialogClicked(permission: String?) {}
            })

        } else {
            // The flag is cleared before handling so later recompositions skip this block; with an
            // empty cache the flag stays set and the check repeats on the next recomposition.
            RaltevoPlusCache.raltevoPlusResponse?.let {
                screenState.locationPermissionRequired.value = false
                screenState.handleDPResponse(it)
            }
        }
    }

    // Registered with the composition, so it must exist before the startTorvenor block below calls
    // launch on it.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->

        if (result.resultCode == Activity.RESULT_OK) {
            screenState.initKycResponse?.let {
                screenState.showLoader.value = true
                // The loader is shown before the call, and a null requestId is sent as an empty
                // string.
                raltevoPlusViewModel.updateSelfieStatusByRequestId(it.requestId ?: "")
            }

        } else if (result.resultCode == Activity.RESULT_CANCELED) {
            // Only a Torvenor cancel whose error code is exactly 404 counts as a retry. Any other
            // cancel, or a missing failure model, stores the count unchanged. The count is kept in
            // preferences, so it carries over between screen visits.
            var torvenorRetryCount = appPreferences.getIntFromOtherPreference("torvenorRetryCount")
            // From API 33 the typed overload is used; below it the untyped extra is cast with as?,
            // so an extra of another type gives null just as a missing one does.
            val failureModel: TorvenorFailureModel? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                result.data?.getParcelableExtra("failure_model", TorvenorFailureModel::class.java)
            } else {
                result.data?.getParcelableExtra<Parcelable>("failure_model") as? TorvenorFailureModel
            }
            val shouldRetry = failureModel?.let{
                val errorMessage: TorvenorFailureModel.TorvenorMessage? = it.torvenorMessage
                errorMessage?.let {
                    errorMessage.error_code?.run {
                        this == 404
                    } ?: false
                }
            } ?: false

            if (shouldRetry) {
                torvenorRetryCount += 1
            }
            appPreferences.putIntInOtherPreference("torvenorRetryCount", torvenorRetryCount)

            // The workflow type is written onto the model before it is passed to
            // torvenorErrorLoading, and both steps are skipped when no failure model came back.
            failureModel?.screenWorkFlow = WorkFlowType.DHANIPLUS.type
            failureModel?.let { launcherViewModel.torvenorErrorLoading(it) }

            // For example, a stored count of 2 plus a 404 cancel becomes 3, which meets the
            // default maximum of 3 and navigates to DPSelfieScreen; a non-404 cancel leaves it at
            // 2 and shows the error dialog.
            val maxTorvenorCount = screenState.initKycResponse?.maxTorvenorRetryCount ?: 3
            if ( torvenorRetryCount >= maxTorvenorCount) {
                screenState.navigateAndSkipLandingScreen(AppNav.DPSelfieScreen)
            } else {
                // Falls back to the generic error text when Torvenor returns no message.
                screenState.errorMessage.value = result.data?.getStringExtra("message") ?: context.getString(R.string.something_went_wrong)
                screenState.showErrorDialog.value = true
            }
        }
    }

    // With camera permission already granted this sets the same flags as CheckCameraPermission's
    // granted callback, so Torvenor starts without a prompt.
    if (screenState.checkCameraPermission.value){
        // Here the permission is checked directly rather than through the permission state, so a
        // grant made earlier skips the prompt entirely.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) ==
            PackageManager.PERMISSION_GRANTED) {
            screenState.checkCameraPermission.value = false
            screenState.startTorvenor.value = true
        } else {
            CheckCameraPermission(screenState)
        }
    }

    // The flag is cleared right after launching so the next recomposition does not start
    // TorvenorActivity again. torvenorAllowCount goes up once for every launch.
    if (screenState.startTorvenor.value) {
        val torvenorAllowCount = appPreferences.getIntFromOtherPreference("torvenorAllowCount")
        appPreferences.putIntInOtherPreference("torvenorAllowCount", torvenorAllowCount + 1)
        val intent = Intent(context, TorvenorActivity::class.java)
        // This is the same initKycResponse whose requestId the OK branch later sends and whose
        // maxTorvenorRetryCount the cancel branch reads.
        intent.putExtra("API_PARAMS", screenState.initKycResponse)
        launcher.launch(intent)
        screenState.startTorvenor.value = false
    }

    /**
     * show any error popup
     */
    if (screenState.showErrorDialog.value){
        // Dismissing from outside does nothing; only the single positive button clears the flag
        // and leaves the screen through onBackPressed.
        SimpleDialog(
            true,
            onDismissRequest = {},
            content = {
                RaltevoPlusCommonDialogScreen(
                    data = CommonDialogData(
                        icon = R.drawable.ic_raltevo_plus_error_image,
                        title = stringResource(id = R.string.oops),
                        meassage = screenState.errorMessage.value,
                        positiveBtnText = stringResource(id = R.string.back_to_home),
                        isNegativeButtonShouldVisible = false
                    ),
                    onPositiveButtonClick = {
                        screenState.showErrorDialog.value = false
                        onBackPressed.invoke()
                    },
                    onNegativeButtonClick = {}
                )
            }
        )
    }
    (context as DashboardActivity).showProgress(screenState.showLoader.value)
}

/**
 * Because appUtils, appPreferences and retrofitUtils are not keys, passing new instances of them
 * keeps the existing state instead of building a new one.
 */
@Composable
fun rememberDPLandingModel(
    raltevoPlusViewModel: RaltevoPlusViewModel,
    lifecycleOwner: LifecycleOwner,
    context: Context,
    appUtils: AppUtils,
    appPreferences: AppPreferences,
    retrofitUtils: RetrofitUtils
): DPLandingState = remember(raltevoPlusViewModel, lifecycleOwner, context)
{
    // The constructor takes context before lifecycleOwner, the reverse of this function's
    // parameter order.
    DPLandingState(raltevoPlusViewModel, context, lifecycleOwner, appUtils,appPreferences,retrofitUtils)
}
