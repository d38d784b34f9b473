/*
 * Builds the Compose screen for ordering medicine. StoreOrderMedicineScreenImpl takes its
 * dependencies from Koin. StoreOrderMedicineScreen builds one remembered OrderMedicineScreenState,
 * fetches store content once, registers gallery and camera launchers that pass prescriptions to
 * that state, and removes the state's observers when it leaves composition.
 * SetUpOrderMedicineScreen wraps everything in a Scaffold with a custom snackbar and a modal
 * bottom sheet, and hands the body to StoreOrderMedicineScreenContent. The sheet runs on two
 * shared pieces of state, the sheet state and currentBottomSheetContent: callers set the content
 * first and then show the sheet, and hiding the sheet resets the content to DefaultDialog.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class, androidx.compose.material.ExperimentalMaterialApi::class)

package com.zaldaVia.features.order.ui.orderMedicine

import android.Manifest
import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.launch
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import com.google.accompanist.permissions.rememberPermissionState
import com.zaldaVia.features.checkout.ui.BottomSheetScreen
import com.zaldaVia.features.checkout.viewmodel.EPCartViewModel
import com.zaldaVia.features.store.api.response.BaseProduct
import com.zaldaVia.features.store.ui.discovery.ShowCustomSnackBar
import com.zaldaVia.features.store.ui.share.ShareProductBottomSheetScreen
import com.zaldaVia.features.store.utils.CheckRuntimePermission
import com.zaldaVia.features.store.utils.ContentUtils
import com.zaldaVia.features.store.utils.navigateToStoreSearchScreen
import com.zaldaVia.features.store.viewmodel.EPharmacyViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

/**
 * ModalBottomSheetState.show is a suspend function, so it is launched in the given scope rather
 * than called directly from a click handler.
 */
@OptIn(ExperimentalMaterialApi::class)
private fun showSheet(coroutineScope: CoroutineScope, modalBottomSheetState: ModalBottomSheetState) {
    coroutineScope.launch {
        modalBottomSheetState.show()
    }
}


/**
 * Chooses the sheet body from the current BottomSheetScreen. DefaultDialog and any other unmatched
 * screen get a 10dp spacer, so the sheet still has a body of some height while nothing is chosen.
 */
@Composable
internal fun ModalBottomSheetContent(
    screen: BottomSheetScreen,
    storeOrderMedicineScreenState: OrderMedicineScreenState,
    coroutineScope: CoroutineScope,
    state: ModalBottomSheetState
) {

    val context = LocalContext.current

    when (screen) {
        is BottomSheetScreen.DoNotHavePrescriptionDialog -> {
            DoNotHavePrescriptionDialog(storeOrderMedicineScreenState, coroutineScope, state)
            {
                // The trailing lambda handed to the dialog opens the store search screen using
                // this composition's context.
                navigateToStoreSearchScreen(context)
            }
        }

        is BottomSheetScreen.Share -> {
            ShareProductBottomSheetScreen(
                screen.product,
                screen.onClose
            )
        }

        else -> Spacer(modifier = Modifier.height(10.dp))
    }
}

/**
 * Setup view of this compose view
 */
@Composable
fun SetUpOrderMedicineScreen(
    screenState: OrderMedicineScreenState,
    appUtils: AppUtils,
    appPreferences: AppPreferences,
    cartViewModel: EPCartViewModel,
    openCamera: MutableState<Boolean>,
    galleryLauncher: ManagedActivityResultLauncher<String, Uri?>,
    openProductDetails: (BaseProduct) -> Unit,
    onBackPressed: () -> Unit
) {
    // Captured here and passed down so the body content and its helpers use the same Android
    // context.
    val context = LocalContext.current

    val coroutineScope = rememberCoroutineScope()
    val state =
        rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val snackState = remember { SnackbarHostState() }
    val scaffoldState = rememberScaffoldState(snackbarHostState = snackState)
    // Starts as DefaultDialog, which renders only the spacer, until openSheet picks a real screen.
    val currentBottomSheetContent = remember { mutableStateOf<BottomSheetScreen>(BottomSheetScreen.DefaultDialog) }
    // reset the sheet content once the sheet is hidden
    LaunchedEffect(key1 = state) {
        // snapshotFlow emits each time isVisible changes. The effect is keyed on the sheet state,
        // so this collector lives as long as that state does and does not restart on
        // recomposition.
        snapshotFlow { state.isVisible }
            .collect { isVisible ->
                if (!isVisible) {
                    currentBottomSheetContent.value = BottomSheetScreen.DefaultDialog
                }
            }
    }
    // Sets the content before showing the sheet, so the sheet animates in with the chosen screen
    // instead of the spacer. Reversing the order could briefly show the old content.
    val openSheet: (BottomSheetScreen) -> Unit = { sheet ->
        currentBottomSheetContent.value = sheet
        coroutineScope.launch {
            state.show()
        }
    }
    // Keyed on the message text. showSnackbar suspends until the snackbar is dismissed, and the
    // message is then cleared to an empty string. Clearing changes the key, so posting the same
    // text again later still counts as a change and shows again. For example, "Added" is shown,
    // then cleared; the effect restarts with an empty key and does nothing; a later "Added"
    // triggers it again.
    LaunchedEffect(key1 = screenState.wishListMessage.value) {
        if (screenState.wishListMessage.value.isNotEmpty()) {
            snackState.showSnackbar(screenState.wishListMessage.value)
            screenState.wishListMessage.value = ""
        }

    }
    // The Scaffold owns the snackbar host. Its content lambda supplies the inner padding that the
    // body below receives as it.
    Scaffold(
        scaffoldState = scaffoldState,
        snackbarHost = {
            ShowCustomSnackBar(
                snackState,
                R.drawable.ic_info_white_filled
            )
        },
        content = {
            ModalBottomSheetLayout(
                sheetContent = {
                    ModalBottomSheetContent(
                        currentBottomSheetContent.value,
                        screenState,
                        coroutineScope,
                        state
                    )
                },
                sheetState = state,
                sheetShape = RoundedCornerShape(10.dp, 10.dp)
            ) {
                // it here is the Scaffold's inner padding, because the sheet layout's own content
                // lambda takes no parameter. The sheet state, the content holder and openSheet are
                // all passed in, so the body can open and switch sheets through the same state
                // that the layout above renders.
                StoreOrderMedicineScreenContent(
                    it,
                    screenState,
                    onBackPressed,
                    0,
                    context,
                    appUtils,
                    openCamera,
                    galleryLauncher,
                    openSheet,
                    openProductDetails,
                    coroutineScope,
                    currentBottomSheetContent,
                    state,
                    appPreferences,
                    cartViewModel
                ).Content()
            }
        },
    )

}

/**
 * Wires one screen state to the view models, launchers and permission check, then hands everything
 * to SetUpOrderMedicineScreen.
 */
@Composable
fun StoreOrderMedicineScreen(
    appUtils: AppUtils,
    appPreferences: AppPreferences,
    retrofitUtils: RetrofitUtils,
    cartViewModel: EPCartViewModel,
    viewModel: StoreOrderMedicineViewModel,
    openProductDetails: (BaseProduct) -> Unit,
    onBackPressed: () -> Unit,
    pharmacyViewModel: EPharmacyViewModel
) {
    val context = LocalContext.current
    // Remembered against the two view models only. A new context or lifecycle owner alone does not
    // create a new state object.
    val storeOrderMedicineScreenState = rememberOrderMedicineState(
        cartViewModel = cartViewModel,
        viewModel = viewModel,
        appUtils = appUtils,
        retrofitUtils = retrofitUtils,
        context = context,
        lifecycleOwner = LocalLifecycleOwner.current
    )
    //fetch store content
    LaunchedEffect(key1 = true) {
        ContentUtils.callStoreHomeContent(
            pharmacyViewModel,
            appPreferences,
            ContactNumberUpdater(storeOrderMedicineScreenState)
        )
    }
    // The constant key means onDispose runs only when the screen leaves composition, which is when
    // the state's observers are dropped.
    DisposableEffect(key1 = true) {
        onDispose {
            //dispose listeners
            storeOrderMedicineScreenState.removeObserver()
        }
    }

    // Camera permission state, consulted by CheckRuntimePermission before the camera launcher may
    // run.
    val permState = rememberPermissionState(
        Manifest.permission.CAMERA
    )

    // The GetContent launcher delivers a null uri when the user cancels. That uri goes to
    // uploadPrescription as it is.
    val launcher =
        rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            storeOrderMedicineScreenState.uploadPrescription(uri, context)
        }

    // TakePicturePreview returns a null bitmap when the user cancels, so only a real bitmap is
    // uploaded.
    val cameraLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
            if (bitmap != null)
                storeOrderMedicineScreenState.uploadPrescription(bitmap, context)
        }

    // While openCamera is true, the permission check stays in composition.
    if (storeOrderMedicineScreenState.openCamera.value) {
        CheckRuntimePermission(
            context,
            stringResource(id = R.string.ep_camera_permission_message),
            permState
        ) {
            // Resetting the flag right after launching removes the check on the next
            // recomposition, so the camera is not launched again on each pass.
            cameraLauncher.launch()
            storeOrderMedicineScreenState.openCamera.value = false
        }
    }

    // The same MutableState object is passed down, so content that sets it to true triggers the
    // permission check above.
    val openCamera = storeOrderMedicineScreenState.openCamera


    SetUpOrderMedicineScreen(
        storeOrderMedicineScreenState,
        appUtils,
        appPreferences,
        cartViewModel,
        openCamera,
        launcher,
        openProductDetails,
        onBackPressed
    )
}

/**
 * Entry point that resolves AppUtils, AppPreferences and RetrofitUtils with Koin get, and the
 * three view models with koinViewModel, which scopes them to the current ViewModelStoreOwner.
 */
@Composable
fun StoreOrderMedicineScreenImpl(
    openProductDetails: (BaseProduct) -> Unit,
    onBackPressed: () -> Unit
) {
    val appUtils = get<AppUtils>()
    val appPreferences = get<AppPreferences>()
    val retrofitUtils = get<RetrofitUtils>()
    val cartViewModel = koinViewModel<EPCartViewModel>()
    val storeOrderMedicineViewModel = koinViewModel<StoreOrderMedicineViewModel>()
    val epharmacyViewModel = koinViewModel<EPharmacyViewModel>()
    StoreOrderMedicineScreen(
        appUtils = appUtils,
        appPreferences = appPreferences,
        retrofitUtils = retrofitUtils,
        cartViewModel = cartViewModel,
        viewModel = storeOrderMedicineViewModel,
        openProductDetails = openProductDetails,
        onBackPressed = onBackPressed,
        pharmacyViewModel = epharmacyViewModel
    )
}

/**
 * Keyed on the cart and order view models, so a new state object is built only when either view
 * model instance changes.
 */
@Composable
fun rememberOrderMedicineState(
    cartViewModel: EPCartViewModel,
    viewModel: StoreOrderMedicineViewModel,
    appUtils: AppUtils,
    retrofitUtils: RetrofitUtils,
    context: Context,
    lifecycleOwner: LifecycleOwner
) = remember(cartViewModel, viewModel) {
    OrderMedicineScreenState(
        cartViewModel,
        viewModel,
        appUtils,
        retrofitUtils,
        context,
        lifecycleOwner
    )
}
