/*
 * Checks a prescription the user picked, as a content Uri or a captured Bitmap, turns it into
 * bytes plus a file extension, and passes it to the view model for upload. Both public entry
 * points check the file type against the store config read from preferences, with jpeg/jpg/png
 * fallbacks when that config is absent. They then call one private method that checks the size
 * before uploading with the callback given at construction. Rejections appear as bottom pop-ups.
 */
package com.zaldaVia.features.order.ui.orderMedicine

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.MimeTypeMap

import com.zaldaVia.common.ComposeUtils
import com.zaldaVia.features.order.api.response.PrescriptionUploadStatus
import com.zaldaVia.features.order.ui.states.ReturnOrPartialState
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.api.response.ConfigResponse
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.DownloadUtils.Extension

import prefs.AppPrefsReader

import java.io.ByteArrayOutputStream

open class UploadPrescriptionModel(
    val viewModel: StoreOrderMedicineViewModel,
    val appUtils: AppUtils,
    val onPrescriptionUpload : (PrescriptionUploadStatus) -> Unit
) {

    companion object {
        const val CHOOSE_GALLERY_FILE_INTENT = "image/*"
        const val CHOOSE_PDF_FILE_INTENT = "application/pdf"
        private const val IMAGE_COMPRESS_QUALITY = 100
        /**
         * 10 * 1024 * 1024 = 10,485,760 bytes, the size limit used when the config gives no
         * maxPrescriptionFileSize.
         */
        private const val MB_IN_BYTES_10 = 10 * 1024 * 1024
    }

    /**
     * Read once when the model is built, so this instance keeps the config it started with.
     */
    var configResponse: ConfigResponse? = ComposeUtils.parseJson(AppPrefsReader.readOtherPreference(appUtils, "key_store_config_response"), ConfigResponse::class.java)

    fun uploadPrescription(uri: Uri?, context: Context) {
        uri?.let {
            val contextResolver = context.contentResolver
            val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(contextResolver.getType(uri)) ?: ""
            // Config entries joined with "|" form a regex alternation: ["jpg","png"] gives
            // "jpg|png". matches() needs the whole extension to match, so "jpgx" is rejected.
            val allowedFileType = configResponse?.prescriptionFileType?.joinToString("|") { it } ?: "(jpe?g|png)"
            val isImageMatched = Regex(allowedFileType).matches(extension)

            // PDF is accepted whether or not the allowed list names it.
            if(extension == "pdf"){
                // If openInputStream returns null, nothing is uploaded and no pop-up is shown.
                context.contentResolver.openInputStream(uri)?.use { inputStream -> uploadPrescription(inputStream.readBytes(), extension, context) }
            }
            else if(isImageMatched){
                context.contentResolver.openInputStream(uri)?.use { inputStream -> uploadPrescription(inputStream.readBytes(), extension, context) }
            }
            else {
                // The context must be an Activity for the pop-up.
                DialogUtils.showBottomPopUp(context as Activity, context.getString(R.string.ep_incorrect_file_error, allowedFileType))
            }
        }
    }
    fun uploadPrescription(bitmap: Bitmap, context: Context) {
        val stream = ByteArrayOutputStream()
        val extension: Extension
        // "!= false" also picks JPEG when configResponse is null.
        if (configResponse?.hasSupportFor(Extension.JPEG.value) != false) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, IMAGE_COMPRESS_QUALITY, stream)
            extension = Extension.JPEG
        }
        else if(configResponse?.hasSupportFor(Extension.JPG.value) == true) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, IMAGE_COMPRESS_QUALITY, stream)
            extension = Extension.JPG
        }
        else if(configResponse?.hasSupportFor(Extension.PNG.value) == true) {
            bitmap.compress(Bitmap.CompressFormat.PNG, IMAGE_COMPRESS_QUALITY, stream)
            extension = Extension.PNG
        }
        else {
            val fileType = configResponse?.prescriptionFileType?.joinToString("|") { it } ?: "(jpe?g|png)"
            DialogUtils.showBottomPopUp(context as Activity, context.getString(R.string.ep_incorrect_file_error, fileType))
            return
        }
        val byteArray = stream.toByteArray()
        uploadPrescription(byteArray, extension.value, context)
    }

    private fun uploadPrescription(bytes: ByteArray, fileExtension : String, context: Context) {
        // A 12,000,000-byte file with no configured limit exceeds the 10,485,760 fallback and is
        // rejected.
        if (bytes.size > (configResponse?.maxPrescriptionFileSize ?: MB_IN_BYTES_10)) {
            val fileSize = context.getString(R.string.ep_file_size_error)
            // This path needs the context to be a DashboardActivity, not just any Activity.
            DialogUtils.showBottomPopUp(context as DashboardActivity, "$fileSize ${ReturnOrPartialState.convertSizeToString(configResponse?.maxPrescriptionFileSize ?: MB_IN_BYTES_10)}")
        } else {
            viewModel.uploadPrescription(bytes, fileExtension, onPrescriptionUpload)
        }
    }

}
