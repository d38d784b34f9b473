/*
 * Builds the saved-prescriptions screen, where the user browses prescriptions in two tabs, uploads
 * new ones from the camera or the gallery, and can attach a selection.
 * StoreSavedPrescriptionScreen gets the view model and helpers from Koin, builds one
 * SavedPrescriptionScreenState, registers the camera and gallery launchers, and hands everything
 * to SetUpSavedPrescriptionScreen for layout. Both share screenState.openCamera: the upload sheet
 * receives it, and the outer screen reads it to run the permission check and launch the camera.
 * Dialogs for confirming a delete and previewing an image appear while their MutableState flags in
 * screenState are true.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package com.zaldaVia.features.order.ui.orderMedicine

import kotlin.jvm.internal.Ref
import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.launch
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.TabRow
import androidx.compose.material.contentColorFor
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.google.accompanist.permissions.rememberPermissionState
import com.zaldaVia.common.ComposeUtils
import com.zaldaVia.features.checkout.ui.BottomSheetScreen
import com.zaldaVia.features.store.model.StoreScreenLaunchSource
import com.zaldaVia.features.store.ui.common.StoreCommonHeader
import com.zaldaVia.features.store.utils.ShowCommonInfoDialog
import com.zaldaVia.features.store.utils.CheckRuntimePermission
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.context.GlobalContext

/**
 * Lays out the header, the tab row, the swipeable pages, the info strip and an optional attach
 * button inside a modal bottom sheet that lists the upload options. Pages get openSheet so they
 * can reveal that sheet. The option click gets the scope, the sheet state, openCamera and
 * galleryLauncher so it can act and then dismiss the sheet.
 */
@SuppressLint("CoroutineCreationDuringComposition")
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@Composable
fun SetUpSavedPrescriptionScreen(
    context: Context,
    screenState: SavedPrescriptionScreenState,
    appUtils: AppUtils,
    openCamera: MutableState<Boolean>,
    galleryLauncher: ManagedActivityResultLauncher<String, Uri?>,
    onBackPressed: (selectedPrescription: String?) -> Unit,
    launchFrom: String,
    horizontalPagerScrollIndex: Int
) {

    // Tab order fixes the page indices: page 0 is doctor prescriptions and page 1 is uploaded by
    // you. The pager's page count is this list's size, so adding a title adds a page.
    val tabTitleList = arrayListOf(
        stringResource(R.string.doctor_prescriptions),
        stringResource(R.string.uploaded_by_you)
    )

    // pager states
    val pagerState = rememberPagerState(initialPage = horizontalPagerScrollIndex)
    // Read from the pager rather than stored separately, so the highlighted tab follows swipes as
    // well as taps.
    val tabIndex = pagerState.currentPage
    val coroutineScope = rememberCoroutineScope()

    // bottom dialog state
    val modalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)

    // open the dialog
    val openSheet: (BottomSheetScreen) -> Unit = { _ -> coroutineScope.launch {
            // The BottomSheetScreen argument is ignored, so every caller opens the same upload
            // sheet. show() is a suspend call, so it has to run in a launched coroutine.
            modalBottomSheetState.show() } }

    // The sheet's state and the coroutine scope go to the option click so it can hide this same
    // sheet after an option is chosen.
    ModalBottomSheetLayout(
        sheetContent = {
            UploadPrescriptionBottomDialog(screenState.uploadPrescriptionOptionList, UploadOptionClick(coroutineScope, context, appUtils, openCamera, galleryLauncher, modalBottomSheetState))
        },
        sheetState = modalBottomSheetState,
        sheetShape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp)
    ) {

        Column(
            Modifier
                .fillMaxSize()
        ) {
            // header
            StoreCommonHeader(
                stringResource(R.string.saved_prescriptions).uppercase(),
                remember(onBackPressed, launchFrom) { BackPressedAction(onBackPressed, launchFrom) }
            )
            CustomDivider(thickness = 1.dp)
            // tabs
            TabRow(
                selectedTabIndex = tabIndex,
                backgroundColor = colorResource(id = R.color.white),
                contentColor = contentColorFor(colorResource(id = R.color.white)),
                indicator = { tabPositions -> TabIndicator(pagerState)(tabPositions) },

                ) {
                // TabRowContent returns a composable lambda that is invoked straight away. It gets
                // the scope and pagerState so a tab tap can scroll the pager.
                TabRowContent(tabTitleList, tabIndex, coroutineScope, pagerState)()
            }
            CustomDivider()

            // These lists are split by the uploader role strings "doctor" or "admin" versus
            // "customer", and they are recomputed on each recomposition of this column.
            val uploadedByDoctor = screenState.prescriptionUploadedByDoctorOrAdmin(
                "doctor",
                "admin"
            )
            val uploadedByMe = screenState.prescriptionUploadedBy("customer")

            // middle content
            Column(
                Modifier
                    .fillMaxSize()
                    .weight(1f)
                    .background(parseColor("#F3F3F3")),
            ) {
                // StorePrescriptionPage returns an extension lambda, which is invoked with the
                // pager scope as receiver and the current page index. Both lists are passed to
                // every page.
                HorizontalPager(
                    tabTitleList.size,
                    Modifier.weight(1f), state = pagerState, verticalAlignment = Alignment.Top,
                    userScrollEnabled = true
                ) { page ->
                    StorePrescriptionPage(
                        screenState,
                        uploadedByDoctorAdmin = uploadedByDoctor,
                        uploadedByMe = uploadedByMe,
                        openSheet
                    ).invoke(this, page)
                }
            }

            // bottom continue button
            Column(
                verticalArrangement = Arrangement.Bottom
            ) {
                // The white background keeps the info strip and button opaque above the grey page
                // area.
                Column(Modifier.fillMaxWidth().background(colorResource(R.color.white))) {

                    // info strip i.e. strip from the bottom with texts
                    CommonInfoStrip()

                    // When the screen is launched from My Account, no attach button is shown, so
                    // only the info strip sits at the bottom.
                    if(screenState.launchFrom != StoreScreenLaunchSource.MY_ACCOUNT.type) {
                        // continue button
                        ContinueButtonTile(
                            stringResource(R.string.ep_attach),
                            screenState.isContinueButtonEnabled.value,
                            Modifier.padding(10.dp)
                        ) {
                            // The button is enabled from screenState.isContinueButtonEnabled. The
                            // click runs the function returned by MarkPrescriptionsSelectedAction
                            // for the current state.
                            MarkPrescriptionsSelectedAction(screenState)()
                        }
                    }

                }
            }

        }

        // confirmation dialog
        if (screenState.showConfirmationDialog.value) {
            // The dialog gets the flag itself so it can close by clearing it. Yes runs
            // DeleteStorePrescriptionAction and cancel runs ValidPrescriptionDialogClose on the
            // same flag.
            ShowCommonInfoDialog(
                screenState.showConfirmationDialog,
                title = stringResource(R.string.text_confirmation),
                message = stringResource(R.string.delete_prescription_confirmation_message),
                buttonTextColor = parseColor("#5B86F2"),
                positiveButtonText = stringResource(R.string.txt_yes).uppercase(),
                onPositiveButtonClicked = DeleteStorePrescriptionAction(screenState),
                negativeButtonText = stringResource(R.string.cancel).uppercase(),
                onNegativeButtonClicked = ValidPrescriptionDialogClose(screenState.showConfirmationDialog)
            )
        }
    }
}

/**
 * Entry composable. It wires the DI objects, launchers and permission flow, then delegates the
 * layout. The selected prescription reaches callers through onContinueClicked, via the screen
 * state, and through onBackPress.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@Composable
fun StoreSavedPrescriptionScreen(
    launchFrom: String,
    // view model is resolved through koin if it is not passed
    viewModel: StoreOrderMedicineViewModel = run {
        val context = LocalContext.current
        // A mutable flag held across recompositions and handed to the error observer, so the
        // observer can keep it between events.
        val isFirstComposition = remember { Ref.BooleanRef() }
        val stateObserver = remember { ComposeUtils.createObserver(context, isFirstComposition) }
        val vm: StoreOrderMedicineViewModel = koinViewModel()

        // This default expression runs on every composition when no view model is passed. LiveData
        // ignores a repeat observe with the same observer and owner, which the remembered observer
        // relies on.
        vm.errorEvent.observe(LocalLifecycleOwner.current, stateObserver)

        vm
    },
    horizontalPagerScrollIndex: Int = 0,
    onBackPress: (selectedPrescription: String?) -> Unit,
    onContinueClicked: (selectedPrescription: String?) -> Unit,
) {

    // context
    val context = LocalContext.current

    // The Koin instance is fetched each composition, but the remembered AppUtils and RetrofitUtils
    // are resolved only once.
    val koin = GlobalContext.get()

    val appUtils : AppUtils = remember { koin.get() }

    val retrofitUtils : RetrofitUtils = remember { koin.get() }

    val lifecycleOwner = LocalLifecycleOwner.current

    viewModel.selectedPrescription.observeAsState()

    // create screen state
    val screenState = rememberSavedPrescriptionScreenState(context = context, launchFrom = launchFrom,
        viewModel, appUtils, retrofitUtils, lifecycleOwner, onContinueClicked)

    // dispose
    DisposableEffect(key1 = true) {
        // The effect's key never changes, so it runs once. The cleanup from
        // RemoveObserverOnDispose runs when the screen leaves composition.
        RemoveObserverOnDispose(screenState)
    }

    // camera permission
    val cameraPermission = rememberPermissionState(Manifest.permission.CAMERA)

    // gallery launcher
    val galleryLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri: Uri? ->
        screenState.uploadPrescription(uri, context)
    }

    // camera launcher
    val cameraLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.TakePicturePreview()
    ) { bitmap: Bitmap? ->
        if(bitmap != null) {
            // A cancelled camera preview returns null, and only a non-null bitmap is uploaded. The
            // gallery callback, by contrast, passes its Uri on even when it is null.
            screenState.uploadPrescription(bitmap, context)
        }
    }


    // The upload sheet sets this shared flag to ask for the camera. Once permission is granted,
    // the camera launches and the flag is cleared, so the next recomposition does not launch it
    // again.
    if(screenState.openCamera.value) {
        CheckRuntimePermission(context, stringResource(R.string.ep_camera_permission_message), cameraPermission) {
            cameraLauncher.launch()
            screenState.openCamera.value = false
        }
    }

    // screen UI
    SetUpSavedPrescriptionScreen(
        context,
        screenState,
        appUtils,
        screenState.openCamera,
        galleryLauncher,
        onBackPress,
        launchFrom,
        horizontalPagerScrollIndex
    )


    // prescription preview dialog
    if(screenState.showPrescriptionPreview.value) {
        // The preview shows whatever prescriptionData holds at that moment. The dialog gets the
        // flag so it can dismiss itself.
        ImagePreviewDialog(screenState.showPrescriptionPreview, screenState.prescriptionData.value, viewModel)
    }
}

/**
 * Keyed only on viewModel, appUtils and retrofitUtils, so a new state object is built only when
 * one of these changes. Later changes to context, launchFrom, lifecycleOwner or onContinueClicked
 * leave the first-captured values in place.
 */
@Composable
fun rememberSavedPrescriptionScreenState(context: Context,
                                          launchFrom: String, viewModel: StoreOrderMedicineViewModel,
                                          appUtils : AppUtils,
                                          retrofitUtils : RetrofitUtils,
                                          lifecycleOwner: LifecycleOwner,
                                          onContinueClicked: (selectedPrescription : String?) ->Unit) =
    remember(viewModel, appUtils, retrofitUtils) {
        SavedPrescriptionScreenState(context, launchFrom, viewModel, appUtils, retrofitUtils, lifecycleOwner, onContinueClicked)
    }
