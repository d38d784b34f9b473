/*
 * Builds the prescription-upload and quotation-request screen. StoreRequestQuotationScreen gets
 * the view model and utilities from Koin, builds a remembered RequestQuotationScreenState, and
 * registers the gallery and camera launchers. It passes these to SetUpRequestQuotationScreen,
 * which draws the header, the selected prescriptions, the guide, the address section and the
 * request button inside a modal bottom sheet. The two composables share the state object's flags:
 * openCamera starts the permission and camera flow, and showPrescriptionPreview with
 * currentPrescription opens the image preview. Images picked from the gallery or taken with the
 * camera go to state.uploadPrescription.
 */
package com.zaldaVia.features.order.ui.orderMedicine

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.launch
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import com.zaldaVia.common.ComposeUtils
import com.zaldaVia.features.checkout.ui.BottomSheetScreen
import com.zaldaVia.features.checkout.ui.addressBack
import com.zaldaVia.features.order.api.response.PrescriptionData
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.ui.common.StoreCommonHeader
import com.zaldaVia.features.store.utils.CheckRuntimePermission
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Draws the screen only from screenState. User actions go back through screenState's methods and
 * mutable fields, and the upload options also get the shared openCamera flag and the caller's
 * galleryLauncher.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SetUpRequestQuotationScreen(
    screenState:RequestQuotationScreenState,
    appUtils: AppUtils,
    openCamera: MutableState<Boolean>,
    onBackPressed: () -> Unit,
    galleryLauncher: ManagedActivityResultLauncher<String, Uri?>
){
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // The sheet starts hidden, and only openSheet reveals it.
    val state = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    // The BottomSheetScreen argument is not read, so every call shows the same upload-option
    // sheet.
    val openSheet: (BottomSheetScreen) -> Unit = {
        coroutineScope.launch {
            // show() is a suspending animation, so it runs in the composition-bound scope and not
            // on the click path.
            state.show()
        }
    }
    val sheetContent: @Composable ColumnScope.() -> Unit = {
        UploadPrescriptionBottomDialog(
            screenState.uploadPrescriptionOptionList,
        ) { option ->
            coroutineScope.launch {
                // Hiding runs in its own coroutine, so the option handler below runs without
                // waiting for the sheet to finish closing.
                state.hide()
            }
          // Gets openCamera and galleryLauncher so that the chosen option can reach the camera
          // flow in StoreRequestQuotationScreen or the system picker.
          handleUploadPrescriptionOptionClick(
                context,
                appUtils,
                openCamera,
                option,
                galleryLauncher,
                ){

            }
        }
    }

    // Only the top corners are rounded because the sheet rises from the bottom edge.
    val shape = RoundedCornerShape(10.dp, 10.dp, 0.dp, 0.dp)
    ModalBottomSheetLayout(
        sheetContent = sheetContent,
        sheetState = state,
        sheetShape = shape
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(parseColor("#F3F3F3"))
        )
        {
            // Back sets addressBack before handing off to the caller. Search and cart cast context
            // to DashboardActivity, so the screen must be hosted by that activity or these clicks
            // throw ClassCastException.
            StoreCommonHeader(
                title = stringResource(id = R.string.ep_upload_prescription).uppercase(Locale.ROOT),
                onBackPressed = {
                    addressBack.value = true
                    onBackPressed()
                },
                onSearchIconClicked = {
                    (context as DashboardActivity).navigateTo(AppNav.Search)
                }, onCartIconClicked = {
                    (context as DashboardActivity).navigateTo(AppNav.Cart)
                }
            )
            // weight(1f) gives the list the remaining height, which keeps the request button row
            // below it at the bottom of the screen.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                item(content = ComposableSingletonsStoreRequestQuotationScreen.topDivider)
                item {

                    // With no selected prescriptions this item composes nothing, so the grid and
                    // its add tile appear only after the first upload.
                    if(screenState.selectedPrescriptionList.isNotEmpty()){
                        // Placeholder entry appended after the selected prescriptions
                        val addPrescriptionItem = PrescriptionData("", 0, false, false, "", "", "", "", true, null, null)
                        // A new list holds the prescriptions plus the tile, so screenState's list
                        // is not changed. For example, two selected prescriptions give three
                        // entries, with the add tile last.
                        val prescriptionList = ArrayList<PrescriptionData>()
                        prescriptionList.addAll(screenState.selectedPrescriptionList)
                        prescriptionList.add(addPrescriptionItem)
                        // The cross removes a prescription by id. A long press stores the item and
                        // raises the preview flag that StoreRequestQuotationScreen watches to show
                        // ImagePreviewDialog. The add tile reopens the upload sheet.
                        UploadedPrescriptionView(
                            screenState.viewModel,
                            prescriptionList,
                            onCrossButtonClicked = { imageItem ->
                                screenState.unSelectStorePrescription(imageItem.id)
                            },
                            onLongClicked = {
                                screenState.currentPrescription = it
                                screenState.showPrescriptionPreview.value = true
                            },
                            onAddNewPrescriptionClicked = {
                                openSheet(BottomSheetScreen.UploadPrescriptionOptionDialog)
                            },
                        )
                    }
                }

                item {
                    Divider(
                        thickness = 0.8.dp,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 0.8.dp)
                    )
                    Column(
                        modifier = Modifier
                            .background(colorResource(id = R.color.white))
                    ){
                        // Receives the same MutableState that decides whether
                        // ValidPrescriptionDialog is drawn at the end of this column.
                        ValidPrescriptionGuideView(screenState.showValidPrescriptionDialog)
                    }
                }
                item(content = ComposableSingletonsStoreRequestQuotationScreen.dividerAfterPrescriptionGuide)
                item(content = ComposableSingletonsStoreRequestQuotationScreen.deliveryAddressHeading)
                item {
                    UserAddressScreen(screenState = screenState)
                }
            }
            if (screenState.selectedAddress.value != null) {
                Column(
                    verticalArrangement = Arrangement.Bottom
                ) {
                    if(!screenState.isAddAddressEnabled.value) {
                        // The button's enabled state comes from isContinueButtonEnabled, and a tap
                        // hands the whole request to placeQuotationRequest.
                        Row(
                      modifier = Modifier
                          .fillMaxWidth()
                          .background(colorResource(id = R.color.white))
                        )
                        { ContinueButtonTile(
                            buttonText = stringResource(id = R.string.request_for_quotation),
                            isButtonEnabled = screenState.isContinueButtonEnabled.value,
                            modifier = Modifier.padding(10.dp),
                            onContinueClicked = {
                                screenState.placeQuotationRequest()
                            }
                        )
                        }
                    }
                }
            }
            // The dialog gets the flag that shows it, so it can share that state with the guide
            // view above.
            if(screenState.showValidPrescriptionDialog.value){
                ValidPrescriptionDialog(screenState.showValidPrescriptionDialog)
            }
        }
    }
}

/**
 * Wires dependencies, launchers and permission handling around SetUpRequestQuotationScreen, and
 * shows the preview dialog when the state asks for it.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun StoreRequestQuotationScreen(onBackPressed: () -> Unit) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // View model whose no-network errors are observed for this screen
    val observerContext = LocalContext.current
    // A new BooleanRef is made on every recomposition, with its element set from a remembered
    // false.
    val isLoaderShown = Ref.BooleanRef()
    isLoaderShown.element = remember { false }
    // The observer is built only once, so it keeps the BooleanRef and context from the first
    // composition.
    val observer = remember {
        ComposeUtils.createObserver(observerContext, isLoaderShown)
    }
    val viewModel = koinViewModel<StoreOrderMedicineViewModel>()
    viewModel.noNetWorkErrorEvent.observe(LocalLifecycleOwner.current, observer)

    val appUtils = get<AppUtils>()
    val retrofitUtils = get<RetrofitUtils>()
    // Keyed on all five inputs. A change to any of them makes a new state object and drops flags
    // such as openCamera and the selected prescriptions.
    val state = rememberRequestQuotationScreenState(context, viewModel, appUtils, retrofitUtils, lifecycleOwner)

    // Camera permission
    val cameraPermissionState = rememberPermissionState(
        android.Manifest.permission.CAMERA
    )

    // GetContent gives a null Uri when the user cancels, and that null is passed on to
    // uploadPrescription.
    val galleryLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent()
    ) { uri: Uri? ->
        state.uploadPrescription(uri, context = context)
    }

    // TakePicturePreview returns a small in-memory Bitmap, or null on cancel. Here a null result
    // is dropped and nothing is uploaded.
    val cameraLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.TakePicturePreview()
    ) { bitmap: Bitmap? ->
        bitmap?.let {
            state.uploadPrescription(bitmap,context=context)
        }
    }

    // The permission check is composed only while openCamera is true. Its callback clears the flag
    // after launching the camera, so the check leaves composition on the next recomposition.
    if(state.openCamera.value) {
        CheckRuntimePermission(
            context,
            stringResource(id = R.string.ep_camera_permission_message),
            cameraPermissionState
        ) {
            // TakePicturePreview takes no input, so the no-argument launch extension is used.
            cameraLauncher.launch()
            state.openCamera.value = false
        }
    }

    // AppUtils is resolved again from Koin here and not taken from the appUtils above.
    SetUpRequestQuotationScreen(state, get(), state.openCamera, onBackPressed, galleryLauncher)
    // The preview dialog and its no-network observer exist only while showPrescriptionPreview is true.
    // koinViewModel without a key resolves within the same ViewModelStoreOwner, giving the same
    // StoreOrderMedicineViewModel as above.
    if (state.showPrescriptionPreview.value) {
        // The flag and the prescription are captured before composing the dialog, which receives
        // the MutableState so that it can share the preview flag.
        val showPrescriptionPreview = state.showPrescriptionPreview
        val currentPrescription = state.currentPrescription

        val previewObserverContext = LocalContext.current
        val isPreviewLoaderShown = Ref.BooleanRef()
        isPreviewLoaderShown.element = remember { false }
        val previewObserver = remember {
            ComposeUtils.createObserver(previewObserverContext, isPreviewLoaderShown)
        }
        val previewViewModel = koinViewModel<StoreOrderMedicineViewModel>()
        val previewLifecycleOwner = LocalLifecycleOwner.current
        // Keyed on the owner and the observer. The observer is added when the preview enters
        // composition and removed in onDispose when the flag turns false, so closed previews leave
        // no observers behind.
        DisposableEffect(previewLifecycleOwner, previewObserver) {
            previewViewModel.noNetWorkErrorEvent.observe(previewLifecycleOwner, previewObserver)
            onDispose {
                previewViewModel.noNetWorkErrorEvent.removeObserver(previewObserver)
            }
        }

        ImagePreviewDialog(
            visible = showPrescriptionPreview,
            data = currentPrescription,
            viewModel = previewViewModel
        )
    }
}
/**
 * Keeps one RequestQuotationScreenState per set of inputs across recompositions, and builds a new
 * one when any argument changes.
 */
@Composable
fun rememberRequestQuotationScreenState(
    context: Context,
    viewModel: StoreOrderMedicineViewModel,
    appUtils: AppUtils,
    retrofitUtils: RetrofitUtils,
    lifecycleOwner: LifecycleOwner,
): RequestQuotationScreenState = remember(context, viewModel, appUtils, retrofitUtils, lifecycleOwner) {
    RequestQuotationScreenState(
        context,
        viewModel,
        appUtils,
        retrofitUtils,
        lifecycleOwner
    )
}
