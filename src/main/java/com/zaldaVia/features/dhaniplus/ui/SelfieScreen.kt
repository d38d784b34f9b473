/*
 * Runs a selfie-capture step: the user opens a camera activity, the photo it leaves in private
 * storage is downscaled, turned upright, saved and previewed, and on continue it is sent to
 * DPSelfieViewModel as a multipart form. Control moves through mutable flags on SelfieDetailsState
 * rather than direct calls. A tap sets cameraClick, which the permission step or the screen turns
 * into openCamera. The activity result sets imageSaved and dataSaved, and continueClick together
 * with dataSaved starts the upload. Each flag that starts a side effect is cleared in the same
 * composition that acts on it. Result handling, preview and upload all find the same file,
 * SELFIE.jpg, in the INTERNAL_PRIVATE directory from ImageUtils.
 */
package com.zaldaVia.features.dhaniplus.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.text.TextUtils
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.LifecycleOwner
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.enums.ImageType
import com.zaldaVia.enums.StorageType
import com.zaldaVia.features.dhaniplus.api.response.CommonDialogData
import com.zaldaVia.features.dhaniplus.ui.common.CheckPermission as CheckPermissionCommon
import com.zaldaVia.features.dhaniplus.ui.common.ContinueButton
import com.zaldaVia.features.dhaniplus.ui.common.RaltevoPlusCommonDialogScreen
import com.zaldaVia.features.dhaniplus.ui.common.RaltevoPlusSupport
import com.zaldaVia.features.dhaniplus.ui.common.RaltevoPlusToolbar
import com.zaldaVia.features.dhaniplus.ui.common.HeadingText
import com.zaldaVia.features.dhaniplus.ui.common.SubTitleText
import com.zaldaVia.features.dhaniplus.ui.state.SelfieDetailsState
import com.zaldaVia.features.dhaniplus.ui.utils.SimpleDialog
import com.zaldaVia.features.onefreedom.model.FormField
import com.zaldaVia.features.onefreedom.model.RequestType
import com.zaldaVia.features.onefreedom.view.DofSelfieCameraActivity
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.ImageUtils
import com.zaldaVia.utils.LogUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.mobile.R
import java.io.File
import java.io.IOException
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.koin.androidx.compose.koinViewModel

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SelfieScreenView(
    appUtils: AppUtils,
    appPreferences: AppPreferences,
    retrofitUtils: RetrofitUtils,
    model: DPSelfieViewModel = koinViewModel(),
    onBackPressed: () -> Unit
) {
    val scrollState = rememberScrollState()
    // Holds every flag this screen reads and writes; see rememberSelfieScreenModel for when a new
    // state object is built.
    val screenState = rememberSelfieScreenModel(
        model,
        LocalLifecycleOwner.current,
        LocalContext.current,
        appUtils,
        appPreferences,
        retrofitUtils
    )

     // Despite its name this is the composition's Context, passed as a Context for string lookups,
     // the camera Intent and storage paths.
     val activity = LocalContext.current

     // Receives the camera activity's result; the photo itself is never returned through the
     // Intent and is read from SELFIE.jpg instead.
     val result = rememberLauncherForActivityResult(
         ActivityResultContracts.StartActivityForResult(),
         onResult = { result ->
             if (Activity.RESULT_OK == result.resultCode) {
                 // RESULT_OK only means the activity finished; handleCameraPicResult still checks
                 // the file before anything is marked as saved.
                 handleCameraPicResult(activity, screenState)
             } else if (result.resultCode == Activity.RESULT_CANCELED) {
                 // A cancelled capture is shown as a generic error dialog; any result code other
                 // than OK or CANCELED is ignored and leaves the screen unchanged.
                 val message = activity.getString(R.string.something_went_wrong)
                 screenState.errorMessage.value = message
                 screenState.showDialog.value = true
             }
         }
     )

     val scope = rememberCoroutineScope()
     // Rejecting HalfExpanded means the sheet can only be hidden or fully shown.
     val sheetState = rememberModalBottomSheetState(
         initialValue = ModalBottomSheetValue.Hidden,
         confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded }
     )
     ModalBottomSheetLayout(
         sheetState = sheetState,
         sheetShape = RoundedCornerShape(10.dp, 10.dp, 0.dp , 0.dp),
         sheetContent = {
             if (screenState.isSupportBottomSheet.value) {
                 // Closing the support sheet only hides it; isSupportBottomSheet is left true, so
                 // the content stays composed for the next show.
                 RaltevoPlusSupport(
                     heading = R.string.grievance_all_caps
                 ) {
                     scope.launch { sheetState.hide() }
                 }
             } else {
                 // Keeps the sheet content non-empty while the support content is not wanted.
                 Spacer(modifier = Modifier.height(1.dp))
             }
         } ) {
         Column(
             modifier = Modifier
                 .background(colorResource(id = R.color.white))
                 .fillMaxSize()
                 .verticalScroll(scrollState)
         ) {
             // The toolbar's second action opens the support sheet; the flag must be set before
             // show() so the sheet has content when it animates in.
             RaltevoPlusToolbar(onBackPressed) {
                 screenState.isSupportBottomSheet.value = true
                 scope.launch { sheetState.show() }
             }

             Row(
                 modifier = Modifier
                     .wrapContentSize()
                     .align(Alignment.End)
                     .padding(start = 0.dp, top = 15.dp, end = 18.dp, bottom = 0.dp)
             ) {
                 Text(
                     text = stringResource(id = R.string.step2),
                     color = colorResource(id = R.color.subtitle_color),
                     fontWeight = FontWeight.Bold,
                     fontFamily = fonts,
                     style = TextStyle(fontSize = 12.sp)
                 )
             }
             Row(
                 modifier = Modifier
                     .padding(start = 27.dp, top = 28.dp)
             ) {
                 HeadingText(text = stringResource(id = R.string.upload_your_selfie))
             }
             Row(
                 modifier = Modifier
                     .padding(start = 27.dp, top = 10.dp)
             ) {
                 SubTitleText(subText = stringResource(id = R.string.we_need_selfie_approval))
             }
             LineDrawable()
             Box(modifier = Modifier.fillMaxWidth().padding(top = 27.dp), contentAlignment = Alignment.Center) {
                 OpenCameraView(screenState)
             }
             SpaceView()
             UserBackgroundView()

             // Continue stays disabled until a processed selfie has been saved; the click only
             // raises a flag that the block at the end of this function consumes.
             ContinueButton({ screenState.continueClick.value = true },
                 isEnabled = screenState.dataSaved.value,
                 buttonText = stringResource(id = R.string.continue_btn_string))
         }
     }

     // Runs on every recomposition while cameraClick is set; it only changes state once permission
     // is settled or not needed.
     if (screenState.cameraClick.value) {
         if(screenState.showPermission.value){
             // Stays in the composition while both flags are true; its callback clears them and
             // raises openCamera, so the permission flow runs only until it succeeds.
             CheckPermission(screenState)
         }else{
             screenState.cameraClick.value = false
             screenState.openCamera.value = true
         }
     }

     if(screenState.openCamera.value){
         // Cleared before launching so the recomposition caused by this write does not start the
         // camera activity a second time.
         screenState.openCamera.value = false
         val intent = Intent(activity, DofSelfieCameraActivity::class.java)
         result.launch(intent)
     }

        if (screenState.showDialog.value) {
            // The retry button only dismisses the dialog; the user then taps the camera icon again
            // to retake.
            SimpleDialog(
                true, {}
            ) {
                RaltevoPlusCommonDialogScreen(
                    CommonDialogData(
                        icon = R.drawable.ic_raltevo_plus_error_image,
                        title = stringResource(id = R.string.oops),
                        meassage = screenState.errorMessage.value,
                        positiveBtnText = stringResource(id = R.string.retry)
                    ), { screenState.showDialog.value = false }, {}
                )
        }
    }

    // Both flags are required, so a continue click recorded before a selfie exists cannot trigger
    // an upload.
    if (screenState.continueClick.value && screenState.dataSaved.value) {
        screenState.continueClick.value = false
        // Sets the stored "torvenorRetryCount" to 0 before every selfie upload.
        appPreferences.putIntInOtherPreference("torvenorRetryCount",0)
        // Reads SELFIE.jpg from disk at this moment, so it uploads whatever the last successful
        // capture saved.
        uploadSelfieToServer(activity, model)
    }
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun CheckPermission(
    screenState: SelfieDetailsState) {
    // Only the CAMERA permission is requested; storage is not needed because every file sits in
    // app-private storage.
    val permissionsState = rememberMultiplePermissionsState(listOf(Manifest.permission.CAMERA))
    // The lambda runs through the shared permission helper; clearing showPermission makes later
    // camera taps skip this composable and go straight to openCamera.
    CheckPermissionCommon(permissionsState) {
        screenState.cameraClick.value = false
        screenState.showPermission.value = false
        screenState.openCamera.value = true
    }
}

@Composable
 fun LineDrawable(){
     // Draws a short 126dp by 2dp accent bar under the heading.
     Box(modifier = Modifier.padding(start = 27.dp, top = 10.dp)){
         Divider(
             modifier = Modifier.height(2.dp).width(126.dp).clip(RoundedCornerShape(20.dp)),
             color = colorResource(id = R.color.success_dialog_bg)
         )
     }
 }

@Composable
fun OpenCameraView(screenState: SelfieDetailsState) {
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .padding(15.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(colorResource(id = R.color.selfie_bg_color))
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .padding(15.dp)
                    .width(114.dp)
                    .height(146.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.White)
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_selfie_placeholder),
                    contentDescription = null,
                    modifier = Modifier.padding(10.dp)
                )
                // The saved selfie is drawn over the placeholder in the same 114 by 146dp box; the
                // path is rebuilt here and must match the one written by
                // saveImageInExternalTempFolder.
                if (screenState.imageSaved.value) {
                    val imageDir = ImageUtils.getStorageDir(context, StorageType.INTERNAL_PRIVATE)
                    val resultFile =
                        File(imageDir, "SELFIE.jpg").absoluteFile
                    RaltevoImage(modifier = Modifier.padding(10.dp), resultFile)
                }
            }
            Image(
                painter = painterResource(id = R.drawable.ic_camera_blue),
                contentDescription = null,
                modifier = Modifier.padding(top = 13.dp).clickable {
                    // Starting a retake clears both saved flags, so the preview disappears and
                    // Continue is disabled until the new photo is processed.
                    screenState.cameraClick.value = true
                    screenState.imageSaved.value = false
                    screenState.dataSaved.value = false
                }
            )
            Text(
                text = stringResource(id = R.string.click_icon_open_camera),
                color = colorResource(id = R.color.category_title),
                fontWeight = FontWeight.SemiBold,
                fontFamily = fonts,
                style = TextStyle(fontSize = 10.sp),
                modifier = Modifier.padding(start = 10.dp, top = 13.dp, end = 10.dp, bottom = 10.dp)
            )
        }
    }
}

@Composable
 fun SpaceView() {
     Spacer(Modifier.height(46.dp))
 }

@Composable
fun UserBackgroundView() {
     // Three capture tips in one row: blur and mask examples with a close badge, and a
     // good-background example with a tick badge.
     Row(
         modifier = Modifier
             .fillMaxWidth()
             .background(colorResource(id = R.color.user_bg_color)), horizontalArrangement = Arrangement.SpaceBetween
     ) {
         Column(
             modifier = Modifier
                 .padding(start = 30.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
         ) {
             SetImage(
                 imageId = R.drawable.ic_selfie_blur,
                 actionImageId = R.drawable.ic_selfie_close,
                 text = R.string.not_blur,
                 textColor = R.color.red_amount
             )
         }
         SetImage(
             imageId = R.drawable.ic_selfie_mask,
             actionImageId = R.drawable.ic_selfie_close,
             text = R.string.no_masks,
             textColor = R.color.red_amount
         )
         Column(
             modifier = Modifier
                 .padding(start = 0.dp, top = 0.dp, end = 30.dp, bottom = 0.dp)
         ) {
             SetImage(imageId = R.drawable.ic_selfie_good, actionImageId = R.drawable.ic_selfie_right, text = R.string.good_background, textColor = R.color.user_green_color)
         }
     }
}

@Composable
fun SetImage(imageId: Int, actionImageId: Int, text: Int, textColor: Int) {
    // Each argument is a resource id; the action badge is drawn over the bottom centre of the tip
    // image, which has extra top padding to leave room.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box {
            Image(
                painter = painterResource(id = imageId),
                contentDescription = null,
                modifier = Modifier.padding(start = 0.dp, top = 13.dp, end = 0.dp, bottom = 5.dp).align(Alignment.Center)
            )
            Image(
                painter = painterResource(id = actionImageId),
                contentDescription = null,
                modifier = Modifier.align(Alignment.BottomCenter)
            )
        }

        Text(
            text = stringResource(id = text),
            color = colorResource(id = textColor),
            fontWeight = FontWeight.Medium,
            fontFamily = fonts,
            style = TextStyle(fontSize = 10.sp),
            modifier = Modifier.padding(start = 0.dp, top = 10.dp, end = 0.dp, bottom = 13.dp)
        )
    }
}

/**
 * Called only on RESULT_OK; it decides from the file on disk whether the capture can be processed.
 */
private fun handleCameraPicResult(activity: Context, screenState: SelfieDetailsState) {
    val imageDir = ImageUtils.getStorageDir(activity, StorageType.INTERNAL_PRIVATE)
    val selfie = File(imageDir, "SELFIE.jpg")
    // If the camera activity left no file, nothing happens: no dialog is shown and the saved flags
    // stay false.
    if (selfie.exists()) {
        if (selfie.length() > 0) {
            val selfiePath = selfie.absolutePath
            saveImageInExternalTempFolder(activity, selfiePath, screenState)
        } else {
            // A zero-length file is reported with the image_size_exceeds message.
            val message = activity.getString(R.string.image_size_exceeds)
            screenState.errorMessage.value = message
            screenState.showDialog.value = true
        }
    }
}

private fun saveImageInExternalTempFolder(
    activity: Context,
    selfiePath: String?,
    screenState: SelfieDetailsState
) {
    if (!TextUtils.isEmpty(selfiePath)) {
        // The decode target is a quarter of the screen size, for example 270 by 600 on a 1080 by
        // 2400 device, which keeps the saved and uploaded image small.
        val bitmap = ImageUtils.decodeBitmapFromCameraFile(
            selfiePath,  DeviceUtils.getDeviceWidth(
                activity
            )/4, DeviceUtils.getDeviceHeight(
                activity
            )/4
        )
        // A failed decode returns silently, leaving imageSaved and dataSaved false, so Continue
        // stays disabled.
        if (bitmap == null) {
            return
        }
        // If the rotation step throws IllegalArgumentException, the downscaled bitmap is saved as
        // it is, unrotated, rather than dropping the capture.
        val resultBitmap: Bitmap? = try {
            getBitmapToTheOrientation(selfiePath!!, bitmap)
        } catch (e: IllegalArgumentException) {
            LogUtils.error("SelfieScreen", "Error : $e", e)
            bitmap
        }
        if (resultBitmap != null) {
            // The processed bitmap is written under the name SELFIE in the same private storage,
            // replacing the raw camera file that the preview and upload later read.
            ImageUtils.saveImage(
                activity, resultBitmap, "SELFIE", StorageType.INTERNAL_PRIVATE,
                ImageType.TYPE_JPEG, null
            )
            // Both flags are set only after saving, which enables the preview and the Continue
            // button in the same recomposition.
            screenState.imageSaved.value = true
            screenState.dataSaved.value = true
        }
    }
}

/**
 * Reads the EXIF orientation of the original file and applies it to the already decoded bitmap. A
 * missing tag counts as ORIENTATION_NORMAL. Only the three pure rotations are handled; flip and
 * transpose values leave the matrix as identity.
 */
@Throws(IOException::class)
private fun getBitmapToTheOrientation(filePath: String, bitmap: Bitmap): Bitmap {
    val ei = ExifInterface(filePath)
    val orientation =
        ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
    val matrix = Matrix()
    when (orientation) {
        ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
        ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
        ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
    }
    // Filtering smooths the rotated pixels; a 90 or 270 degree turn swaps the dimensions, so a 270
    // by 600 bitmap comes out 600 by 270.
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
}

/**
 * Builds the upload body from the file on disk and hands it to the view model, which performs the
 * network call.
 */
private fun uploadSelfieToServer(
    activity: Context,
    viewModel: DPSelfieViewModel
) {
    val imageDir = ImageUtils.getStorageDir(activity, StorageType.INTERNAL_PRIVATE)
    val selfiePath = File(imageDir, "SELFIE.jpg")
    // Without the file no request is built and the view model is not called.
    if (selfiePath.exists()) {
        val selfieImage = selfiePath.asRequestBody("image/jpeg".toMediaTypeOrNull())
        // The form carries two parts: the request-type field set to the upload value, and the
        // document field holding the JPEG under its file name SELFIE.jpg.
        val builder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart(FormField.REQUEST_TYPE.type, RequestType.UPLOAD.type)
            .addFormDataPart(FormField.DOCUMENT.type, selfiePath.name,selfieImage)
        val requestBody = builder.build()
        viewModel.uploadSelfie( requestBody)
    }
}

// Screen State
@Composable
 fun rememberSelfieScreenModel(
    dpSelfieViewModel: DPSelfieViewModel,
    lifecycleOwner: LifecycleOwner,
    context: Context,
    appUtils: AppUtils,
    appPreferences: AppPreferences,
    retrofitUtils: RetrofitUtils
) = remember(dpSelfieViewModel, lifecycleOwner, context) {
    // The state is rebuilt only when the view model, lifecycle owner or context changes; new
    // appUtils, appPreferences or retrofitUtils instances alone keep the existing state and its
    // flags.
    SelfieDetailsState(dpSelfieViewModel,
        context,
        lifecycleOwner,
        appUtils,
        appPreferences,
        retrofitUtils)
}
