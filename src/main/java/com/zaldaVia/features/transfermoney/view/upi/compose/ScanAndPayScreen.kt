/*
 * Builds a UPI scan-and-pay screen. The user scans a QR code with the camera or picks an image
 * from the gallery, and the screen moves on to the send-money screen once the view model's polling
 * response reports a status of "verified". ScanAndPayScreen creates the screen state holder and
 * the QR details state and hands the details state to the Koin view model as a parameter. While
 * the polling result is loading, it shows a shimmer placeholder in place of the scanner. The child
 * composables resolve the view model again through koinViewModel. CameraPreview installs the
 * toggleTorch lambda that the torch button calls, and both the camera and the gallery send decoded
 * data to setQRData.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

import com.zaldaVia.features.transfermoney.view.upi.compose.state.ScanQRScreenState
import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.ExperimentalGetImage
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import com.google.mlkit.vision.common.InputImage
import com.zaldaVia.common.ScreenLockAuthUtil
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.ui.common.ScanPayTopBar
import com.zaldaVia.features.store.ui.common.shimmerConfigure
import com.zaldaVia.features.transfermoney.view.upi.compose.dialog.BaseDialogBackground
import com.zaldaVia.features.transfermoney.view.upi.viewmodel.ScanAndPayViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.LogUtils
import com.zaldaVia.utils.RetrofitUtils
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import java.io.IOException

/**
 * The ScanQRScreenState remembered here is passed to both the scanner and the camera preview.
 * Error handling, gallery decoding and camera decoding therefore all share one instance across
 * recompositions.
 */
@ExperimentalGetImage
@Composable
fun ScanAndPayScreen(onBackPressed: () -> Unit) {
    // The screen must be hosted in a DashboardActivity. Any other host makes this cast throw.
    val context = LocalContext.current as DashboardActivity
    val screenLockAuthUtil = koinInject<ScreenLockAuthUtil>()
    val stateHandler = rememberScanAndPayState()

    val detailsState = rememberQRDetailsState()
    // The details state and the invalid-UPI-ID message take effect only when the view model is
    // first created. The children call koinViewModel without parameters and get the instance
    // already stored in the same ViewModelStoreOwner.
    val scanAndPayViewModel: ScanAndPayViewModel = koinViewModel {
        parametersOf(detailsState, context.getString(R.string.text_invalid_upi_id))
    }

    val appUtils = koinInject<AppUtils>()
    val retrofitUtils = koinInject<RetrofitUtils>()
    val lifecycleOwner = LocalLifecycleOwner.current
    // The effect is keyed on the lifecycle, so the observer is moved if the owner changes.
    // Removing it on dispose stops it from outliving the screen.
    DisposableEffect(lifecycleOwner.lifecycle) {
        // Re-run screen lock authentication whenever the screen resumes
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                screenLockAuthUtil.performAuth(context, scanAndPayViewModel)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
    // The auth error event is read during composition rather than inside an effect. When it yields
    // true, back navigation is invoked directly from this recomposition.
    val authEvent = scanAndPayViewModel.authErrorEvent.observeAsState().value
    if (authEvent?.getContentIfNotHandled() == true) {
        onBackPressed.invoke()
    }
    val errorState = scanAndPayViewModel.errorEvent.observeAsState()
    // The key is the observed error value, so the handler runs again for each newly posted error.
    // It reads the LiveData's current value, and its callback clears the error once it has been
    // handled.
    LaunchedEffect(errorState.value) {
        stateHandler.handleErrorEvent(scanAndPayViewModel.errorEvent.value, context, appUtils, retrofitUtils) {
            scanAndPayViewModel.clearError()
        }
    }

    Column(modifier = Modifier.fillMaxSize()) {
        ScanPayTopBar(stringResource(R.string.scan_any_upi_qr), R.drawable.ic_bhim_upi_logo, onBackPressed)

        // This value is null until the first emission, and the when below treats null as "show the
        // scanner".
        val continueQrState = scanAndPayViewModel.pollingResponse.collectAsStateWithLifecycle(null).value
        // Navigation runs in an effect keyed on the result, so it fires once per new result rather
        // than on every recomposition. The status is lowercased first, so "VERIFIED" and
        // "verified" both match.
        LaunchedEffect(continueQrState) {
            if (continueQrState is ApiResult.Finished && continueQrState.value?.status?.lowercase() == "verified") {
                AppNav.SendMoneyUpiScreen.navigate(
                    context,
                    detailsState.value.toUpiData(scanAndPayViewModel.qrUrlString ?: ""),
                    context.getString(R.string.scan_and_pay),
                    AppNav.ScanAndPayScreen.route
                )
            }
        }
        // A finished but unverified result shows the scanner again so the user can rescan. A
        // verified result draws nothing while navigation happens. Loading shows the shimmer, and
        // any other state renders nothing.
        when(continueQrState) {
            is ApiResult.Finished -> {
                if (continueQrState.value?.status?.lowercase() != "verified")
                    ScanQRCodeComponent(Modifier, stateHandler, onBackPressed)
            }
            ApiResult.Loading -> {
                ContinuePayShimmerView()
            }
            null -> {
                ScanQRCodeComponent(Modifier, stateHandler, onBackPressed)
            }
            else -> {}
        }
    }
}

/**
 * Draws three shimmer blocks: a 100dp header with rounded bottom corners, a 400dp card, and a 60dp
 * block at the bottom.
 */
@Composable
fun ContinuePayShimmerView() {
    Column(modifier = Modifier.fillMaxSize()) {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(100.dp)
                .background(
                    shimmerConfigure(),
                    RoundedCornerShape(bottomEnd = 10.dp, bottomStart = 10.dp)
                )
        )
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .height(400.dp)
                .background(shimmerConfigure(), RoundedCornerShape(10.dp))
        )
        // The weighted spacer takes up all remaining height, which pushes the last block to the
        // bottom edge.
        Spacer(modifier = Modifier.weight(1f))
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .height(60.dp)
                .background(shimmerConfigure(), RoundedCornerShape(10.dp))
        )
    }
}

@OptIn(ExperimentalPermissionsApi::class)
@ExperimentalGetImage
@Composable
private fun ScanQRCodeComponent(
    modifier: Modifier,
    stateHandler: ScanQRScreenState,
    onBackPressed: () -> Unit
) {
    val viewModel = koinViewModel<ScanAndPayViewModel>()

    val cameraPermissionState = rememberPermissionState(android.Manifest.permission.CAMERA)
    // Camera permission is requested once, on the first composition. Until it is granted, only the
    // helper view with its torch and gallery buttons is shown.
    LaunchedEffect(Unit) {
        cameraPermissionState.launchPermissionRequest()
    }

    val context = LocalContext.current

    // The uri is null when the picker is cancelled, and then nothing happens. If the file cannot
    // be read, the IOException is logged and the pick is dropped. Otherwise the decoded data goes
    // to setQRData, whose callback vibrates the device for 100 ms.
    val launcher =
        rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri: Uri? ->
            uri?.let { fileUri ->
                try {
                    val inputImage = InputImage.fromFilePath(context, fileUri)
                    stateHandler.processGalleryImage(inputImage) {
                        viewModel.setQRData(it) {
                            DeviceUtils.vibrateDevice(context, 100)
                        }
                    }
                } catch (e: IOException) {
                    LogUtils.error("QRScanningFragment", e)
                }
            }
        }

    Column(modifier = modifier.fillMaxSize()) {
        val components = remember {
            ScanAndPayComponents()
        }

        // Until the first emission, and for any state other than Finished, the list is empty,
        // which hides the recent-payee UI.
        val continueQrResponse by viewModel.recentPayees.collectAsStateWithLifecycle(null)
        val recentPayists = (continueQrResponse as? ApiResult.Finished)?.value?.recentPayees.orEmpty()

        Box(modifier = Modifier
            .fillMaxWidth()
            .weight(1f)) {
            if (cameraPermissionState.hasPermission) {
                CameraPreview(
                    modifier = Modifier.fillMaxSize(),
                    stateHandler,
                    onBackPressed
                )
            }
            components.QRScanHelperView(
                onTorchClick = {
                    if (viewModel.isToggleTorchInitialized) {
                        viewModel.toggleTorch.invoke()
                    }
                },
                onGalleryClick = {
                    launcher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                }
            )

            // While the recent-payee dialog is shown below, this draws a 10dp BaseDialogBackground
            // strip along the bottom edge of the camera box.
            if (recentPayists.isNotEmpty()) {
                BaseDialogBackground(Modifier.align(Alignment.BottomCenter).height(10.dp)) {

                }
            }
        }

        if (recentPayists.isNotEmpty()) {
            components.RecentPayeeDialog(
                recentPayeeList = recentPayists
            ) {
                // A null canTransact counts as not allowed and shows the payee's error message.
                // The "recent_payee" suffix on launchType separates this entry from the QR-scan
                // path, which passes the bare route.
                if (it.canTransact == true) {
                    AppNav.SendMoneyUpiScreen.navigate(
                        context, it.toUpiData(),
                        context.getString(R.string.send_to_upi), launchType = AppNav.ScanAndPayScreen.route + "recent_payee"
                    )
                } else {
                    // The safe cast passes null to showBottomPopUp when the context is not an
                    // Activity.
                    DialogUtils.showBottomPopUp(context as? Activity, it.transactionErrorMsg)
                }
            }
        }
    }
}

@ExperimentalGetImage
@Composable
private fun CameraPreview(
    modifier: Modifier = Modifier,
    state: ScanQRScreenState,
    navigateUp: () -> Unit
) {
    val viewModel = koinViewModel<ScanAndPayViewModel>()

    // When the preview leaves the composition, the torch is switched off if it is on, so it does
    // not stay lit after the screen closes.
    DisposableEffect(Unit) {
        onDispose {
            // Switch the torch off when the camera preview leaves the composition
            if (viewModel.torchState && viewModel.isToggleTorchInitialized) {
                viewModel.toggleTorch.invoke()
            }
        }
    }

    // The factory builds the bar-code view once, registers the view model as its torch listener
    // and binds toggleTorch to this view. The lambda reads torchState on each call, so a tap turns
    // the torch off when it is on and on when it is off.
    AndroidView(
        factory = { viewContext: Context ->
            val barCodeView = state.getCompoundBarCodeView(
                viewContext,
                viewModel.scanFlag,
                navigateUp,
                viewModel::setQRData
            )
            barCodeView.setTorchListener(viewModel)
            viewModel.toggleTorch = {
                if (viewModel.torchState) {
                    barCodeView.setTorchOff()
                } else {
                    barCodeView.setTorchOn()
                }
            }
            barCodeView
        },
        modifier = modifier
    )
}

/**
 * Remembers a single ScanQRScreenState for the lifetime of the calling composition.
 */
@Composable
private fun rememberScanAndPayState(): ScanQRScreenState {
    return remember {
        ScanQRScreenState()
    }
}
