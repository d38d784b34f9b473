/*
 * Builds a screen for submitting a request about one order item, with an attached image or video,
 * an agreement checkbox and a submit button; the returnFlow flag selects between two variants of
 * the request. All mutable screen data lives in a ReturnOrPartialState object kept by
 * rememberReturnOrPartialScreenModel, and the composables here read and write its MutableState
 * fields, so each write triggers recomposition. Attaching media follows a chain of flags:
 * showUploadVideoImageBottomSheet opens the option sheet, and an option either launches the
 * gallery picker or sets openCamera. A set openCamera leads to a camera permission check and then
 * the picture capture, and every successful result ends in uploadVideoAndImage. Submission goes
 * through ReturnOrPartialSubmitAction, gated by isButtonEnable().
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package com.zaldaVia.features.order.ui.order

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Checkbox
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.toColorInt
import androidx.lifecycle.LifecycleOwner
import com.google.accompanist.permissions.rememberPermissionState
import com.zaldaVia.common.ComposeUtils
import com.zaldaVia.features.checkout.ui.BACKGROUND
import com.zaldaVia.features.checkout.ui.BottomSheetScreen
import com.zaldaVia.features.checkout.ui.LoadingIndicator
import com.zaldaVia.features.checkout.ui.LoadingIndicatorTypes
import com.zaldaVia.features.order.api.response.OrderDetailResponse
import com.zaldaVia.features.order.ui.common.ImagePreviewDialog
import com.zaldaVia.features.order.ui.common.RenderText
import com.zaldaVia.features.order.ui.common.SuccessPopUpOption
import com.zaldaVia.features.order.ui.orderMedicine.UploadPrescriptionBottomDialog
import com.zaldaVia.features.order.ui.states.ReturnOrPartialState
import com.zaldaVia.features.order.viewmodel.PharmacyOrderViewModel
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.features.store.utils.CheckPermission
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import org.koin.androidx.compose.getViewModel

/**
 * Shows a checkbox beside the terms text and forwards each toggle to the caller; the caller owns
 * the checked value, so the box only changes once the caller writes it back and recomposes.
 */
@Composable
fun CheckItem(isChecked: Boolean, onCheckChange: (Boolean) -> Unit) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked = isChecked, onCheckedChange = { onCheckChange(it) }, modifier = Modifier.padding(start = 10.dp))
        RenderText(
            text = stringResource(R.string.txt_agree_to_tc_order),
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}

/**
 * Full-width submit button. While showButtonLoader is true, a bouncing loading indicator replaces
 * the label. The button stays enabled or disabled according to isEnabled, and the loader does not
 * change that.
 */
@Composable
fun ContinueButton(
    onContinueButtonClicked: () -> Unit,
    isEnabled: Boolean = false,
    showButtonLoader: Boolean = false
) {
    Button(
        modifier = Modifier
            .padding(start = 21.dp, end = 10.dp)
            .height(52.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp)),
        onClick = {
            if (isEnabled) {
                // The click is guarded again by isEnabled, so a click delivered while the button
                // is disabled does nothing.
                onContinueButtonClicked()
            }
        },
        enabled = isEnabled,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(id = R.color.store_cta),
            disabledBackgroundColor = colorResource(id = R.color.pay_now_bg_blocked_color),
        )
    ) {
        if (showButtonLoader) {
            LoadingIndicator(
                type = LoadingIndicatorTypes.Bouncing,
                dotSize = 10.dp,
                color = colorResource(id = R.color.black)
            )
        } else {
            androidx.compose.material.Text(
                text = stringResource(R.string.btn_submit),
                color = colorResource(id = R.color.black),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        }

    }
}

/**
 * Minus, value and plus boxes that edit screenState.selectedQuantity in place. The value is kept
 * from 0 up to one less than the item's quantity.
 */
@Composable
fun QuantityModifier(screenState: ReturnOrPartialState) {
    val selectedQuantity = screenState.selectedQuantity
    Row(
        modifier = Modifier
            .padding(start = 10.dp)
            .border(
                BorderStroke(0.7.dp, colorResource(id = R.color.grey_border_color)),
                shape = RoundedCornerShape(8.dp)
            )
    ) {
        Box(
            modifier = Modifier
                .height(24.dp)
                .width(23.dp)
                .background(colorResource(id = R.color.grey_background_color))
                .align(Alignment.CenterVertically)
                .clickable {
                    // The decrement stops at 0, so the count never goes negative.
                    if (selectedQuantity.value > 0) {
                        selectedQuantity.value = selectedQuantity.value-1
                    }
                },
            contentAlignment = Alignment.Center
        ) {
            androidx.compose.material.Text(
                "-",
                color = colorResource(id = R.color.category_title),
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = fonts
            )
        }
        Box(
            modifier = Modifier
                .height(24.dp)
                .width(23.dp)
                .background(colorResource(id = R.color.grey_background_color))
                .align(Alignment.CenterVertically),
            contentAlignment = Alignment.Center
        ) {
            androidx.compose.material.Text(
                "" + selectedQuantity.value.toString(),
                color = colorResource(id = R.color.category_title),
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = fonts
            )
        }
        Box(
            modifier = Modifier
                .height(24.dp)
                .width(23.dp)
                .background(colorResource(id = R.color.grey_background_color))
                .align(Alignment.CenterVertically)
                .clickable {
                    // The upper bound is quantity minus one. For quantity "3" the bound is 2, so
                    // taps on plus move the value 0 → 1 → 2 and then stop. A null quantity gives a
                    // bound of 0, so plus never changes the value.
                    if (selectedQuantity.value < (screenState.quantity?.toInt()?.minus(1) ?: 0)) {
                        selectedQuantity.value = selectedQuantity.value+1
                    }

                },
            contentAlignment = Alignment.Center
        ) {
            Text("+", color = colorResource(id = R.color.category_title), fontSize = 11.sp, fontWeight = FontWeight.Bold, fontFamily = fonts)
        }
    }
}

/**
 * Root composable of the screen. It resolves its helpers through Koin and builds the remembered
 * screen state. It wraps the content in a modal bottom sheet holding the upload options, and it
 * wires the gallery and camera launchers back into screenState.uploadVideoAndImage.
 */
@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun ReturnOrPartialScreen(
    itemId: Int,
    smallImageUrl: String?,
    rxRequired: Boolean?,
    itemName: String?,
    size: String?,
    quantity: String?,
    sellingPriceDisplay: String?,
    address: String?,
    pincode: String?,
    mobileNumber: String?,
    returnFlow: Boolean = false,
    returnReason: OrderDetailResponse.ActionButtons?,
    returnTypeMsg: String?,
    pharmacyOrderViewModel: PharmacyOrderViewModel? = getViewModel<PharmacyOrderViewModel>(),
    onBackPressed: () -> Unit
) {
    val appContext = LocalContext.current
    val lazyListState = rememberLazyListState()
    val lifecycleOwner = LocalLifecycleOwner.current
    val coroutineScope = rememberCoroutineScope()
    val appUtils: AppUtils = get()
    val retrofitUtils: RetrofitUtils = get()
    val appPreferences: AppPreferences = get()
    // The sheet starts hidden; it is shown only through openSheet and hidden again when an option
    // is chosen.
    val modalBottomSheetState = androidx.compose.material.rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden
    )
    // The view model parameter must be non-null at this point, because it is asserted with !!
    // before being handed to the state holder.
    val screenState = rememberReturnOrPartialScreenModel(
        context = appContext,
        itemId = itemId,
        quantity = quantity,
        pharmacyOrderViewModel = pharmacyOrderViewModel!!,
        returnFlow = returnFlow,
        returnReason = returnReason,
        lifecycleOwner = lifecycleOwner,
        appUtils = appUtils,
        appPreferences = appPreferences,
        retrofitUtils = retrofitUtils,
        onBackPressed = onBackPressed,
        scope = coroutineScope
    )
    // show() is a suspending call, so it is launched in the composition's coroutine scope instead
    // of being called directly.
    val openSheet: (BottomSheetScreen) -> Unit = {
        coroutineScope.launch { modalBottomSheetState.show() }
    }
    // Camera permission state read by CheckPermission before any capture starts.
    val cameraPermissionState = rememberPermissionState(Manifest.permission.CAMERA)

    // The TakePicture contract writes the photo into the URI given at launch and reports only a
    // success Boolean. So on success, the upload reads the URI back from
    // screenState.imageVideoUri, and nothing is uploaded if capture failed or was cancelled.
    val cameraImageLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) {
            if (it) {
                screenState.imageVideoUri.value?.let { uri ->
                    screenState.uploadVideoAndImage(
                        uri = uri,
                        context = appContext
                    )
                }
            }
        }
    // The picked content URI goes straight to uploadVideoAndImage. GetContent reports it as null
    // when the picker is dismissed without a choice.
    val galleryLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) {
        screenState.uploadVideoAndImage(
            uri = it,
            context = appContext
        )
    }

    // The preview dialog is composed only while showPreviewDialog is true. It is given the state
    // object itself along with the current bitmap.
    if(screenState.showPreviewDialog.value){
        ImagePreviewDialog(
            visible= screenState.showPreviewDialog,
            bitmap = screenState.currentDialogBitmap
        )
    }
    ModalBottomSheetLayout(
        sheetContent = {
            UploadPrescriptionBottomDialog(
                screenState.uploadPrescriptionOptionList,
                onOptionClicked = {
                    coroutineScope.launch { modalBottomSheetState.hide() }
                    uploadPrescriptionOptionClick(
                        appContext,
                        appUtils,
                        screenState.openCamera,
                        it,
                        galleryLauncher
                    )
                }
            )
        },
        content = {
            Column(
                modifier = Modifier
                    .background(BACKGROUND)
                    .fillMaxSize()
            ) {
                // This flag is a one-shot trigger. The sheet is opened from the composition body
                // and the flag is cleared straight after, so later recompositions do not call
                // show() again. The flag is raised by onAddImageClicked when an add-image tile is tapped.
                if (screenState.showUploadVideoImageBottomSheet.value) {
                    openSheet(
                        BottomSheetScreen.UploadPrescriptionOptionDialog
                    )

                    screenState.showUploadVideoImageBottomSheet.value = false
                }

                // openCamera is set by the camera option in uploadPrescriptionOptionClick. While
                // it stays true, this block composes the permission check, whose callback is built
                // by CameraCaptureClick from the screen state and the camera launcher.
                if (screenState.openCamera.value) {
                    CheckPermission(
                        permissionState = cameraPermissionState,
                        openCallback = CameraCaptureClick(screenState, appContext, cameraImageLauncher),
                        messageKey = appContext.getString(R.string.camera_permission_text)
                    )
                }
                // weight(1f) gives the list all height left over after the footer column, so the
                // checkbox and submit button stay pinned at the bottom while the list scrolls.
                // Null item fields are turned into empty strings before reaching
                // ReturnOrPartialItemsBuilder.
                LazyColumn(
                    Modifier
                        .weight(1f),
                    state = lazyListState,
                    content = ReturnOrPartialItemsBuilder(
                        screenState, returnFlow, smallImageUrl.orEmpty(), rxRequired, itemName.orEmpty(),
                        size.orEmpty(), quantity.orEmpty(), sellingPriceDisplay.orEmpty(),
                        returnTypeMsg.orEmpty(), 0, 0, appContext, address.orEmpty(), pincode.orEmpty(),
                        mobileNumber.orEmpty()
                    )
                )

                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Bottom
                ) {
                    // The success message is placed above the footer only while
                    // reqSubmitSuccessView is true.
                    if (screenState.reqSubmitSuccessView.value) {
                        Column(
                            modifier = Modifier
                                .padding(top = 5.dp)
                        ) {
                            SuccessPopUpOption(
                                message = stringResource(R.string.request_success)
                            )
                        }
                    }

                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color.White),
                        verticalArrangement = Arrangement.Bottom
                    ) {
                        Column(
                            modifier = Modifier
                                .padding(bottom = 8.dp)
                        ) {
                            // Toggling the checkbox writes agreedToTnC directly into the screen
                            // state.
                            CheckItem(isChecked = screenState.agreedToTnC.value,
                                onCheckChange = { isChecked ->
                                    screenState.agreedToTnC.value = isChecked
                                })
                            // isButtonEnable() and showButtonLoader are read again on each
                            // recomposition, so the button follows state changes without extra
                            // wiring.
                            ContinueButton(
                                onContinueButtonClicked = ReturnOrPartialSubmitAction(screenState),
                                isEnabled = screenState.isButtonEnable(),
                                showButtonLoader = screenState.showButtonLoader.value
                            )
                        }
                    }
                }

            }
        },
        sheetShape = RoundedCornerShape(10.dp, 10.dp, 0.dp, 0.dp),
        sheetState = modalBottomSheetState
    )

}

/**
 * Creates the ReturnOrPartialState once and keeps it across recompositions. The remember keys are
 * context, returnFlow, itemId, quantity, the view model and the lifecycle owner, so a change in
 * any of them builds a fresh state and drops values such as the selected quantity and the
 * agreement flag. returnReason, the utility objects, onBackPressed and scope are not keys, so a
 * change to them alone keeps the object built with the earlier values.
 */
@Composable
fun rememberReturnOrPartialScreenModel(
    context: Context,
    itemId: Int,
    quantity: String?,
    pharmacyOrderViewModel: PharmacyOrderViewModel,
    returnFlow: Boolean,
    returnReason: OrderDetailResponse.ActionButtons?,
    lifecycleOwner: LifecycleOwner,
    appUtils: AppUtils,
    appPreferences: AppPreferences,
    retrofitUtils: RetrofitUtils,
    onBackPressed: () -> Unit,
    scope: CoroutineScope
): ReturnOrPartialState {
    return remember(context, returnFlow,itemId, quantity, pharmacyOrderViewModel, lifecycleOwner) {
        ReturnOrPartialState(
            context = context,
            isReturnFlow = returnFlow,
            quantity = quantity,
            orderItemId = itemId,
            returnReason = returnReason,
            lifecycleOwner = lifecycleOwner,
            pharmacyOrderViewModel = pharmacyOrderViewModel,
            appUtils = appUtils,
            appPreferences = appPreferences,
            retrofitUtils = retrofitUtils,
            scope = scope,
            onBackPressed = onBackPressed
        )
    }
}

/**
 * Handles a choice in the upload sheet. It requires an existing store session; without one, it
 * sends the user to log in and opens neither the gallery nor the camera.
 */
fun uploadPrescriptionOptionClick(
    context: Context,
    appUtils: AppUtils,
    openCamera: MutableState<Boolean>,
    clickType: Int,
    galleryLauncher: ManagedActivityResultLauncher<String, Uri?>
) {
    if (appUtils.isStoreSessionExists(appUtils.userPreferences.appPreferences)) {
        // clickType 1 opens the gallery picker and clickType 2 sets openCamera. Any other value
        // does nothing.
        when (clickType) {
            1 -> {
                galleryLauncher.launch("*/*")
            }

            2 -> {
                // The camera is not launched here. Setting this flag makes ReturnOrPartialScreen
                // compose the camera permission check on its next recomposition.
                openCamera.value = true
            }
        }
    } else {
        (context as DashboardActivity).navigateUserForLogin()
    }
}
