/*
 * Builds the Compose screen where the user adds prescription images for a medicine order, either
 * from a camera preview shot, from picked content, or by going to saved prescriptions.
 * StoreUploadPrescriptionScreenImpl gets a view model from Koin and hands it to
 * StoreUploadPrescriptionScreen, which creates one remembered UploadPrescriptionScreenState that
 * the header, list, dialogs and continue button all read and write. Both the camera and the
 * content-picker launchers pass their results to the state's uploadPrescription. When the user
 * continues, the state produces the result and the screen forwards it to uploadScreenResult, with
 * defaults in place of nulls.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package com.zaldaVia.features.order.ui.orderMedicine

import android.Manifest
import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.launch
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.accompanist.permissions.rememberPermissionState
import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.ui.common.StoreCommonHeader
import com.zaldaVia.features.store.utils.CheckRuntimePermission
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

@Composable
fun StoreUploadPrescriptionScreenImpl(
    launchFrom: String,
    uploadScreenResult: (number: Int, isFromCartFlow: Boolean, sUrl: String, uploadedPresIds: String) -> Unit,
    onBackPressed: () -> Unit
) {
    // koinViewModel resolves the view model from the current ViewModelStoreOwner, so it outlives
    // recompositions of this entry point and is then shared with everything below.
    val viewmodel: StoreOrderMedicineViewModel =
        koinViewModel()


    StoreUploadPrescriptionScreen(
        viewModel = viewmodel,
        launchFrom = launchFrom,
        uploadScreenResult = uploadScreenResult,
        onBackPressed = onBackPressed
    )
}


@Composable
fun StoreUploadPrescriptionScreen(
    viewModel: StoreOrderMedicineViewModel,
    launchFrom: String,
    uploadScreenResult: (number: Int, isFromCartFlow: Boolean, sUrl: String, uploadedPresIds: String) -> Unit,
    onBackPressed: () -> Unit
) {
    // These helpers are resolved from Koin on each composition, but only the first instances reach
    // the state object, because rememberUploadPrescriptionScreenState keeps its result while its
    // keys stay equal.
    val appPreferences = get<AppPreferences>()
    val appUtils = get<AppUtils>()
    val retrofitUtils = get<RetrofitUtils>()
    val context = LocalContext.current

    val screenState = rememberUploadPrescriptionScreenState(
        context = context,
        launchFrom = launchFrom,
        viewModel = viewModel,
        appUtils = appUtils,
        appPreferences = appPreferences,
        retrofitUtils = retrofitUtils,
        lifecycleOwner = LocalLifecycleOwner.current
    )
    // The constant key makes this effect start once, when the screen enters composition. Its
    // onDispose runs once, when the screen leaves. The state receives the lifecycle owner and
    // exposes removeObserver, and this is the point where it is detached.
    DisposableEffect(true) {
        onDispose {
            screenState.removeObserver()
        }
    }
    val cameraPermissionState = rememberPermissionState(Manifest.permission.CAMERA)
    // GetContent takes a MIME type string when launched. That launch happens in
    // handleUploadPrescriptionOptionClick, and the chosen Uri goes to the state's
    // uploadPrescription.
    val galleryLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            screenState.uploadPrescription(uri, context)
        }
    // TakePicturePreview returns a small Bitmap, or null when the user leaves the camera without a
    // shot. Only a non-null bitmap is uploaded.
    val cameraLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
            if (bitmap != null) {
                screenState.uploadPrescription(bitmap, context)
            }
        }
    // openCamera is shared with the option-click handler through SetUpUploadPrescriptionScreen.
    // While it is true, the permission check is composed, and its block launches the camera.
    // Setting the flag back to false removes the check from composition, so a later recomposition
    // does not launch the camera a second time.
    if (screenState.openCamera.value) {
        CheckRuntimePermission(
            context = context,
            message = stringResource(id = R.string.ep_camera_permission_message),
            permissionState = cameraPermissionState
        ) {
            cameraLauncher.launch()
            screenState.openCamera.value = false
        }
    }
    SetUpUploadPrescriptionScreen(
        context = context,
        screenState = screenState,
        appUtils = appUtils,
        openCamera = screenState.openCamera,
        onBackPressed = onBackPressed,
        uploadScreenResult = uploadScreenResult,
        galleryLauncher = galleryLauncher,
        launchFrom = launchFrom
    )
    // The dialog receives the visibility state itself. On dismissal, the callback here clears only
    // the prescription being previewed, which was set by a long press in the list.
    if (screenState.showPrescriptionPreview.value) {
        ImagePreviewDialog(
            visible = screenState.showPrescriptionPreview,
            data = screenState.currentPrescription.value,
            viewModel = viewModel,
            onDialogDismissed = { screenState.currentPrescription.value = null }
        )
    }
}

/**
 * Lays out a full-height column: a header, a weighted scrolling list of upload options and
 * selections, and a continue bar pinned to the bottom. The valid-prescription dialog is placed
 * after the column.
 */
@Composable
fun SetUpUploadPrescriptionScreen(
    context: Context,
    screenState: UploadPrescriptionScreenState,
    appUtils: AppUtils,
    openCamera: MutableState<Boolean>,
    onBackPressed: () -> Unit,
    uploadScreenResult: (number: Int, isFromCartFlow: Boolean, sUrl: String, uploadedPresIds: String) -> Unit,
    galleryLauncher: ManagedActivityResultLauncher<String, Uri?>,
    launchFrom: String
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(parseColor("#F3F3F3")),
        verticalArrangement = Arrangement.Top
    ) {
        // In the cart flow, the header has no search or cart actions. The other branch casts the
        // context to DashboardActivity, so that path requires the screen to be hosted by that
        // activity.
        if (screenState.isFromCartFlow.value) {
            StoreCommonHeader(
                title = stringResource(id = R.string.ep_upload_prescription).uppercase(),
                onBackPressed = onBackPressed
            )
        } else {
            StoreCommonHeader(
                title = stringResource(id = R.string.ep_upload_prescription).uppercase(),
                onBackPressed = onBackPressed,
                onSearchIconClicked = {
                    (context as DashboardActivity).navigateTo(destination = AppNav.Search)
                },
                onCartIconClicked = {
                    (context as DashboardActivity).navigateTo(destination = AppNav.Cart)
                }
            )
        }
        // weight(1f) gives the list whatever height the header and the bottom bar leave free. This
        // keeps the continue button on screen however long the list grows.
        LazyColumn(modifier = Modifier
            .fillMaxWidth()
            .weight(1f)) {
            // Items with fixed content come from
            // ComposableSingletonsStoreUploadPrescriptionScreen. The list contributes only the
            // conditions that decide which of them appear.
            item(content = ComposableSingletonsStoreUploadPrescriptionScreen.topDivider)
            // The prescription-required notice and its divider are added only when the screen was
            // reached through the cart flow.
            if (screenState.isFromCartFlow.value) {
                item(content = ComposableSingletonsStoreUploadPrescriptionScreen.prescriptionRequiredItem)
                item(content = ComposableSingletonsStoreUploadPrescriptionScreen.dividerAfterPrescriptionRequired)
            }
            item {
                // The title asks the user to upload a prescription while nothing is selected, and
                // switches to adding more once at least one prescription is in the list.
                val title =
                    if (screenState.selectedPrescriptionList.isEmpty()) stringResource(R.string.choose_option_to_upload_prescription) else stringResource(
                        R.string.choose_option_to_add_more_prescription
                    )
                // Option clicks are routed to handleUploadPrescriptionOptionClick together with
                // the camera flag and the gallery launcher. The saved-prescription option
                // navigates to MyPrescription and forwards launchFrom as launch_from. The cross
                // button unselects a prescription by its id. A long press stores the item and
                // opens the preview dialog.
                OrderViaPrescriptionView(
                    viewModel = screenState.viewModel,
                    displayTitle = title,
                    displayText = "",
                    uploadPrescriptionOptionList = screenState.uploadPrescriptionOptionList,
                    selectedPrescriptionList = screenState.selectedPrescriptionList,
                    isDoNotHavePrescriptionSelected = screenState.doNotHavePrescriptionSelected.value,
                    showValidPrescriptionDialog = screenState.showValidPrescriptionDialog,
                    onOptionClicked = { uploadPrescription ->
                        handleUploadPrescriptionOptionClick(
                            context = context,
                            appUtils = appUtils,
                            openCamera = openCamera,
                            clickType = uploadPrescription,
                            galleryLauncher = galleryLauncher,
                            onSavedPrescriptionClicked = {
                                (context as DashboardActivity).navigateTo(
                                    destination = AppNav.MyPrescription,
                                    Pair("launch_from", launchFrom)
                                )
                            }
                        )
                    },
                    onCrossButtonClicked = { screenState.unSelectStorePrescription(it.id) },
                    onLongClicked = { uploadPrescription ->
                        screenState.currentPrescription.value = uploadPrescription
                        screenState.showPrescriptionPreview.value = true
                    }
                )
            }
            item(content = ComposableSingletonsStoreUploadPrescriptionScreen.dividerAfterUploadOptions)
            // The banner row, which loads bannerImageUrl with a grey placeholder and error image,
            // appears only after at least one prescription is selected.
            if (screenState.selectedPrescriptionList.isNotEmpty()) {
                item {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(colorResource(id = R.color.white)),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        RaltevoImage(
                            model = screenState.bannerImageUrl.value,
                            contentDescription = "",
                            error = R.drawable.ic_raltevo_grey,
                            modifier = Modifier
                                .padding(horizontal = 15.dp, vertical = 15.dp)
                                .fillMaxSize(),
                            contentScale = ContentScale.FillWidth,
                            placeholder = R.drawable.ic_raltevo_grey
                        )
                    }
                }
            }
            // The "do not have a prescription" option is offered only in the cart flow, and only
            // while no prescription is selected. Selecting any prescription removes it.
            if (screenState.selectedPrescriptionList.isEmpty() && screenState.isFromCartFlow.value) {
                item {
                    DoNotHavePrescriptionView(screenState = screenState)
                }
            }
        }
        Column(
            verticalArrangement = Arrangement.Bottom
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(id = R.color.white)), horizontalArrangement = Arrangement.Start
            ) {
                // The label and enabled flag come from the state. The state's callback may pass
                // nulls, which are replaced before reaching the caller. For example, (null, null,
                // null, null) becomes (0, false, "", "").
                ContinueButtonTile(
                    buttonText = screenState.continueButtonText.value,
                    modifier = Modifier.padding(10.dp),
                    isButtonEnabled = screenState.isContinueButtonEnabled.value,
                    onContinueClicked = {
                        screenState.handleContinueButtonClick { number, isFromCartFlow, sUrl, uploadedPresIds ->
                            uploadScreenResult(number ?: 0, isFromCartFlow ?: false, sUrl.orEmpty(), uploadedPresIds.orEmpty())
                        }
                    },
                )
            }
        }
    }
    // The dialog is composed outside the column, so it overlays the whole screen and stays open
    // until its visibility state is cleared.
    if (screenState.showValidPrescriptionDialog.value) {
        ValidPrescriptionDialog(visible = screenState.showValidPrescriptionDialog)
    }
}

/**
 * The state is rebuilt only when viewModel, appUtils or retrofitUtils change. A new context,
 * launchFrom, appPreferences or lifecycleOwner alone leaves the first state, and the values it
 * captured, in place.
 */
@Composable
fun rememberUploadPrescriptionScreenState(
    context: Context,
    launchFrom: String,
    viewModel: StoreOrderMedicineViewModel,
    appUtils: AppUtils,
    appPreferences: AppPreferences,
    retrofitUtils: RetrofitUtils,
    lifecycleOwner: LifecycleOwner
): UploadPrescriptionScreenState = remember(viewModel, appUtils, retrofitUtils) {
    // The arguments are positional. Here retrofitUtils comes before appPreferences, which is the
    // reverse of this function's own parameter order, so this order must follow the state
    // constructor's parameter order.
    UploadPrescriptionScreenState(
        context,
        launchFrom,
        viewModel,
        appUtils,
        retrofitUtils,
        appPreferences,
        lifecycleOwner
    )
}
