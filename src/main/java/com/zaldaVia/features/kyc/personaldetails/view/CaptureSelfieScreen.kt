/*
 * Runs the KYC selfie step: a circular preview slot, an edit icon and a continue button, all
 * driven by a CaptureSelfieCameraState whose flags are read and written during composition.
 * Tapping the camera slot sets cameraClick. If showPermission is set, camera permission is asked
 * first; otherwise openCamera launches CaptureSelfieCameraActivity for a result. On success, the
 * file in internal private storage named ImageUtils.getFileName() plus .jpg is decoded at a
 * reduced size, rotated by its EXIF orientation and saved back. That save raises imageSaved and
 * dataSaved, and dataSaved makes the screen send the file to the view model as a multipart upload.
 */
package com.zaldaVia.features.kyc.personaldetails.view

import com.zaldaVia.common.errorMessage
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.text.TextUtils
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.core.analytics.AnalyticsWrapper
import com.zaldaVia.enums.ImageType
import com.zaldaVia.enums.StorageType
import com.zaldaVia.features.dhaniplus.api.response.CommonDialogData
import com.zaldaVia.features.dhaniplus.ui.common.CheckPermission
import com.zaldaVia.features.dhaniplus.ui.common.ContinueButton
import com.zaldaVia.features.dhaniplus.ui.common.RaltevoPlusCommonDialogScreen
import com.zaldaVia.features.dhaniplus.ui.utils.SimpleDialog
import com.zaldaVia.features.kyc.commonview.KycTopHeaderView
import com.zaldaVia.features.kyc.model.FCCFormField
import com.zaldaVia.features.kyc.model.KycApplicationStatus
import com.zaldaVia.features.kyc.personaldetails.CaptureSelfieCameraActivity
import com.zaldaVia.features.kyc.personaldetails.PersonalDetailViewModel
import com.zaldaVia.features.kyc.personaldetails.state.CaptureSelfieCameraState
import com.zaldaVia.features.onefreedom.model.FormField
import com.zaldaVia.features.onefreedom.model.RequestType
import com.zaldaVia.features.order.ui.common.RenderText
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.ImageUtils
import com.zaldaVia.utils.LogUtils
import com.zaldaVia.utils.RetrofitUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.io.IOException
import org.koin.androidx.compose.get
import org.koin.androidx.compose.getViewModel

@Composable
fun CaptureSelfieScreen(
    onBackPressed: () -> Unit,
    selfieViewModel: PersonalDetailViewModel = observedPersonalDetailViewModel()
) {
    // Collaborators come from Koin; the default view model is one that already toasts its error
    // messages.
    val appUtils: AppUtils = get()
    val retrofitUtils: RetrofitUtils = get()
    val appPreferences: AppPreferences = get()
    val analyticsWrapper: AnalyticsWrapper = get()
    val context = LocalContext.current

    // The state is remembered per view model, lifecycle owner and context, so it survives
    // recomposition but is rebuilt if any of those three changes; the other dependencies are not
    // keys.
    val state = rememberCaptureSelfieCameraScreenState(
        selfieViewModel,
        LocalLifecycleOwner.current,
        LocalContext.current,
        appUtils,
        retrofitUtils,
        analyticsWrapper
    )

    // Keyed on a constant, this effect is set up once while the screen is in composition and
    // detaches the state's observers when the screen leaves.
    DisposableEffect(true) {
        onDispose { state.removeObservers() }
    }

    // A result code other than OK or CANCELED matches neither branch and changes nothing.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { result: ActivityResult ->
            if (Activity.RESULT_OK == result.resultCode) {
                // The result intent's data is not used; the picture is read from the fixed file
                // path instead.
                handleCameraPicResult(context, state)
            } else if (result.resultCode == Activity.RESULT_CANCELED) {
                // Cancelling the camera is reported through the same error dialog used for an
                // empty image file.
                state.errorMessage.value = context.getString(R.string.something_went_wrong)
                state.showDialog.value = true
            }
        },
    )

    Column(
        modifier = Modifier
            .background(colorResource(id = R.color.white))
            .fillMaxSize()
    ) {
        KycTopHeaderView(
            title = stringResource(id = R.string.your_personal_details)
        ) {
            onBackPressed()
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(
                modifier = Modifier
                    .padding(top = 33.dp)
                    .size(200.dp),
                contentAlignment = Alignment.Center
            ) {
                // Three display cases are checked in priority order: a downloaded bitmap, then a
                // locally saved file, otherwise the camera prompt. Each case also writes the
                // caption shown below the image.
                if (state.downloadBitmap.value != null) {
                    state.selfieUploadMessage.value =
                        context.getString(R.string.selfie_uploaded_successfully)
                    RaltevoImage(
                        modifier = Modifier.size(200.dp).clip(CircleShape),
                        model = state.downloadBitmap.value,
                        contentDescription = "",
                        contentScale = ContentScale.Crop
                    )
                } else if (state.imageSaved.value) {
                    state.selfieUploadMessage.value =
                        context.getString(R.string.selfie_uploaded_successfully)
                    // The path is built the same way as in handleCameraPicResult, so the preview
                    // points at the file the camera result was read from.
                    val file = File(
                        ImageUtils.getStorageDir(context, StorageType.INTERNAL_PRIVATE),
                        (ImageUtils.getFileName() ?: "").plus(".jpg")
                    )
                    RaltevoImage(
                        modifier = Modifier.size(200.dp).clip(CircleShape),
                        model = file.absoluteFile,
                        contentDescription = "",
                        contentScale = ContentScale.Crop
                    )
                } else {
                    state.selfieUploadMessage.value =
                        context.getString(R.string.please_upload_your_selfie)
                    // This only raises cameraClick; the permission check and the launch happen in
                    // the blocks after the layout.
                    OpenCamera(openCameraClicked = {
                        state.cameraClick.value = true
                    })
                }
                // Edit icon lets the user discard the current selfie and take a new one
                if (state.downloadBitmap.value != null || state.imageSaved.value) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_edit_pencil),
                        contentDescription = "key_description",
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(bottom = 36.dp)
                            .clickable {
                                state.selfieUploadMessage.value =
                                    context.getString(R.string.please_upload_your_selfie)
                                state.resetView()
                            }
                    )
                }
            }
            RenderText(
                state.selfieUploadMessage.value,
                topPadding = 25.dp,
                style = TextStyle(
                    color = colorResource(id = R.color.black_sub_heading_color),
                    fontSize = 14.sp,
                    fontFamily = nunito600,
                    textAlign = TextAlign.Center
                )
            )
        }
        // Enablement comes from state.isSelfieUploaded, not from imageSaved, so a local capture on
        // its own does not enable the button.
        ContinueButton(
            {
                // The stored retry counter is set to zero here and also when a saved selfie is
                // about to be uploaded.
                appPreferences.putIntInOtherPreference("torvenorRetryCount", 0)
                state.fireAnalytics()
                selfieViewModel.uploadDocKycApplication(KycApplicationStatus.DOC_UPLOADED.status)
            },
            state.isSelfieUploaded.value,
            stringResource(id = R.string.continue_btn_string)
        )
    }

    // This runs during composition. If permission is still to be asked, the permission UI is
    // shown; otherwise cameraClick is cleared and openCamera is raised, which the next block acts
    // on in the same pass.
    if (state.cameraClick.value) {
        if (state.showPermission.value) {
            CheckPermission(state = state)
        } else {
            state.cameraClick.value = false
            state.openCamera.value = true
        }
    }

    if (state.openCamera.value) {
        // The flag is cleared before launching so that a later recomposition does not start the
        // camera activity a second time.
        state.openCamera.value = false
        launcher.launch(Intent(context, CaptureSelfieCameraActivity::class.java))
    }

    if (state.showDialog.value) {
        // The first callback passed to the dialog screen hides the dialog. The second does
        // nothing, and no camera launch is started from here.
        SimpleDialog(true, {}) {
            RaltevoPlusCommonDialogScreen(
                CommonDialogData(
                    icon = R.drawable.ic_raltevo_plus_error_image,
                    title = stringResource(id = R.string.oops),
                    meassage = state.errorMessage.value,
                    positiveBtnText = stringResource(id = R.string.retry),
                    isNegativeButtonShouldVisible = false
                ),
                { state.showDialog.value = false },
                {}
            )
        }
    }

    // The upload is tied to the dataSaved flag set in saveImageInExternalTempFolder, so it happens
    // on a recomposition after a successful save.
    if (state.dataSaved.value) {
        appPreferences.putIntInOtherPreference("torvenorRetryCount", 0)
        uploadSelfieToServer(context, selfieViewModel)
    }
}

/**
 * Resolves the view model from Koin and observes its error messages for the current lifecycle.
 */
@Composable
private fun observedPersonalDetailViewModel(): PersonalDetailViewModel {
    val context = LocalContext.current
    // The observer is remembered together with the errorShown variable it captured. It therefore
    // shows at most one non-empty message for its lifetime, and later messages are dropped.
    var errorShown = remember { false }
    val errorObserver = remember {
        Observer<String?> { message ->
            if (!errorShown && !message.isNullOrEmpty()) {
                errorShown = true
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
        }
    }
    val viewModel = getViewModel<PersonalDetailViewModel>()
    // This runs on every recomposition. Because the observer instance is remembered and the owner
    // is the same, LiveData keeps a single registration.
    viewModel.errorMessage.observe(LocalLifecycleOwner.current, errorObserver)
    return viewModel
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
private fun CheckPermission(state: CaptureSelfieCameraState) {
    // The callback passed to the shared CheckPermission clears cameraClick and showPermission and
    // raises openCamera, so later taps skip the permission step and go straight to the launch.
    CheckPermission(
        rememberMultiplePermissionsState(
            permissions = listOf(Manifest.permission.CAMERA)
        ),
        {
            state.cameraClick.value = false
            state.showPermission.value = false
            state.openCamera.value = true
        }
    )
}

@Composable
fun OpenCamera(openCameraClicked: () -> Unit) {
    Box(
        modifier = Modifier
            .size(200.dp)
            .clip(CircleShape)
            .background(colorResource(id = R.color.add_image_instrction_bg)),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Only the camera icon is clickable, not the whole circle or the caption.
            Image(painter = painterResource(id = R.drawable.ic_upload_camera_img),
                contentDescription = null,
                modifier = Modifier.clickable { openCameraClicked() })
            Text(
                text = stringResource(id = R.string.txt_upload_selfie),
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier.padding(top = 10.dp),
                fontFamily = fonts,
                color = colorResource(id = R.color.cancel_order),
                style = TextStyle(
                    fontSize = 13.sp,
                )
            )
        }
    }
}

/**
 * Example: ORIENTATION_ROTATE_90 gives a matrix rotated 90 degrees, so a 480x640 bitmap comes back
 * as 640x480. Any other orientation value, including flips and the NORMAL default, leaves the
 * matrix as identity and returns a same-size copy.
 */
@Throws(IOException::class)
private fun getBitmapToTheOrientation(
    imagePath: String,
    decodedBitmap: Bitmap
): Bitmap {
    // Reading EXIF from the path can throw IOException, which is declared and passed to the
    // caller; the pixels come only from the bitmap argument.
    val ei = ExifInterface(imagePath)
    val orientation: Int = ei.getAttributeInt(
        ExifInterface.TAG_ORIENTATION,
        ExifInterface.ORIENTATION_NORMAL
    )
    val matrix = Matrix()
    if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
        matrix.postRotate(90f)
    } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
        matrix.postRotate(180f)
    } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
        matrix.postRotate(270f)
    }
    // Passing true for filter turns on bilinear filtering when the matrix actually transforms the
    // bitmap.
    return Bitmap.createBitmap(
        decodedBitmap, 0, 0, decodedBitmap.width,
        decodedBitmap.height, matrix, true
    )
}

/**
 * A missing file is ignored without any message, while a zero-length file shows the
 * image_size_exceeds text in the error dialog.
 */
private fun handleCameraPicResult(context: Context, screenState: CaptureSelfieCameraState) {
    val imagePath = File(
        ImageUtils.getStorageDir(context, StorageType.INTERNAL_PRIVATE),
        (ImageUtils.getFileName() ?: "").plus(".jpg")
    )
    // An empty file means the captured picture could not be stored
    if (imagePath.exists()) {
        if (imagePath.length() > 0) {
            saveImageInExternalTempFolder(context, imagePath.absolutePath, screenState)
        } else {
            screenState.errorMessage.value = context.getString(R.string.image_size_exceeds)
            screenState.showDialog.value = true
        }
    }
}

@Composable
private fun rememberCaptureSelfieCameraScreenState(
    selfieViewModel: PersonalDetailViewModel,
    lifecycleOwner: LifecycleOwner,
    localContext: Context,
    appUtils: AppUtils,
    retrofitUtils: RetrofitUtils,
    analyticsWrapper: AnalyticsWrapper
): CaptureSelfieCameraState {
    return remember(selfieViewModel, lifecycleOwner, localContext) {
        CaptureSelfieCameraState(
            selfieViewModel = selfieViewModel,
            localContext,
            lifecycleOwner,
            appUtils,
            retrofitUtils,
            analyticsWrapper
        )
    }
}

/**
 * Nothing happens for an empty path or when decoding returns null, so neither imageSaved nor
 * dataSaved is set in those cases.
 */
private fun saveImageInExternalTempFolder(
    context: Context,
    imagePath: String,
    screenState: CaptureSelfieCameraState
) {
    if (TextUtils.isEmpty(imagePath)) {
        return
    }
    // Decode the image scaled down to a quarter of the screen size
    var bitmap: Bitmap = ImageUtils.decodeBitmapFromCameraFile(
        imagePath,
        DeviceUtils.getDeviceWidth(
            context
        ) / 4,
        DeviceUtils.getDeviceHeight(
            context
        ) / 4
    ) ?: return
    // The decode asks for a quarter of each screen dimension, for example 270x600 on a 1080x2400
    // screen. If the EXIF step throws IllegalArgumentException, it is logged and the unrotated
    // bitmap is kept; an IOException is not caught here.
    try {
        bitmap = getBitmapToTheOrientation(imagePath, bitmap)
    } catch (e: IllegalArgumentException) {
        LogUtils.error("CaptureSelfieScreen", e.message, e)
    }
    if (bitmap != null) {
        // The processed bitmap is saved with the same file name, internal private storage and JPEG
        // type as the file it was read from. Only after that are imageSaved and dataSaved raised.
        ImageUtils.saveImage(
            context, bitmap,
            ImageUtils.getFileName() ?: "", StorageType.INTERNAL_PRIVATE, ImageType.TYPE_JPEG,
            null
        )
        screenState.imageSaved.value = true
        screenState.dataSaved.value = true
    }
}

/**
 * The function returns without uploading if the file does not exist.
 */
private fun uploadSelfieToServer(
    context: Context,
    selfieViewModel: PersonalDetailViewModel
) {
    val imagePath = File(
        ImageUtils.getStorageDir(context, StorageType.INTERNAL_PRIVATE),
        (ImageUtils.getFileName().plus(".jpg"))
    )

    if (!imagePath.exists()) {
        return
    }

    val photo: RequestBody =
        imagePath.asRequestBody("image/jpeg".toMediaTypeOrNull())
    // asRequestBody streams the file from disk when the request is written, so the file must still
    // exist then, not only at the existence check above.
    val requestBody = MultipartBody.Builder()
        .setType(MultipartBody.FORM)
        .addFormDataPart(FormField.REQUEST_TYPE.type, RequestType.UPLOAD.type)
        .addFormDataPart(FCCFormField.PROOF_TYPE.type, "selfie")
        .addFormDataPart(FCCFormField.DOC_TYPE.type, "selfie")
        .addFormDataPart(FCCFormField.SELFIE.type, imagePath.getName(), photo)
        .build()
    // Sending is handed to the view model; nothing here waits for or inspects the result.
    selfieViewModel.uploadSelfie(requestBody)
}
