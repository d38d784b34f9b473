/*
 * Holds the Compose-observable state and actions of a screen where the user files either a return
 * or a partial-order (missing quantity) request for one order item. The constructor fills the
 * reason list from the item's action buttons or the activity's config, reads a stored config for
 * limits and allowed media types, and builds the upload option list. Picked media goes through
 * uploadVideoAndImage, which checks the extension, then the size, and adds it to one of three
 * lists chosen by uploadImageType. isButtonEnable gates submission, and requestSubmitSuccess sends
 * a multipart body to the view model, whose observed events then drive the success view,
 * navigation back or error popups.
 */
package com.zaldaVia.features.order.ui.states

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.LifecycleOwner
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zaldaVia.common.ComposeUtils
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.features.order.api.response.OrderDetailResponse
import com.zaldaVia.features.order.event.PharmacyOrderEvent
import com.zaldaVia.features.order.fileProvider.SaveVideoAndImageData
import com.zaldaVia.features.order.ui.orderMedicine.getUploadPrescriptionOptionList
import com.zaldaVia.features.order.viewmodel.PharmacyOrderViewModel
import com.zaldaVia.features.order.viewmodel.toReturnFileName
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.api.response.ConfigResponse
import com.zaldaVia.features.store.api.response.PackageCondition
import com.zaldaVia.features.store.api.response.ReturnReason
import com.zaldaVia.features.store.model.UploadPrescriptionOption
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.APIErrorUtils
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.DownloadUtils
import com.zaldaVia.utils.LogUtils
import com.zaldaVia.utils.RetrofitUtils
import prefs.AppPrefsReader
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Several paths cast context to DashboardActivity or Activity, so it must be one. A non-null
 * quantity must parse as an Int, or toInt throws during init and when the form is built.
 */
class ReturnOrPartialState(
    private val context: Context,
    private val isReturnFlow: Boolean,
    val quantity: String?,
    val orderItemId: Int,
    returnReason: OrderDetailResponse.ActionButtons?,
    lifecycleOwner: LifecycleOwner,
    private val pharmacyOrderViewModel: PharmacyOrderViewModel,
    private val appUtils: AppUtils,
    private val appPreferences: AppPreferences,
    private val retrofitUtils: RetrofitUtils,
    private val scope: CoroutineScope,
    private val onBackPressed: () -> Unit
) {

    var currentDialogBitmap: Bitmap? = null
        private set
    val agreedToTnC: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Starts at quantity - 1. In the partial flow the difference quantity - selectedQuantity is
     * sent as the missing count, so quantity "3" starts at 2, meaning 1 missing.
     */
    val selectedQuantity: MutableState<Int> = mutableStateOf(0)
    /**
     * -1 means no reason chosen. isButtonEnable checks for a negative index before indexing, but
     * fileToMultipart indexes directly, so it needs a valid selection.
     */
    val reasonIndexSelected: MutableState<Int> = mutableStateOf(-1)
    val refundItemReasons: SnapshotStateList<ReturnReason> = mutableStateListOf()
    /**
     * Set true only from onAddImageClicked, and only when the current list is below its limit.
     */
    var showUploadVideoImageBottomSheet: MutableState<Boolean> = mutableStateOf(false)
    val showPreviewDialog: MutableState<Boolean> = mutableStateOf(false)
    val reqSubmitSuccessView: MutableState<Boolean> = mutableStateOf(false)
    val textState: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue())
    val uploadPrescriptionOptionList = ArrayList<UploadPrescriptionOption>()
    val openCamera: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Product media, sent under KEY_FILES; it is the list that the reason's isPhotosRequired
     * checks.
     */
    val saveVideoAndImageData: SnapshotStateList<SaveVideoAndImageData> = mutableStateListOf()
    /**
     * Shipping-label media, sent under KEY_LABEL_FILES.
     */
    val shippingLabelData: SnapshotStateList<SaveVideoAndImageData> = mutableStateListOf()
    /**
     * Tampered-package media, sent under KEY_TAMPERED_PACKAGE_FILES.
     */
    val packageData: SnapshotStateList<SaveVideoAndImageData> = mutableStateListOf()
    val imageVideoUri: MutableState<Uri?> = mutableStateOf(null)
    val showButtonLoader: MutableState<Boolean> = mutableStateOf(false)
    val isRequestSubmitted: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Decides which of the three lists onAddImageClicked checks and saveVideoAndImage appends to,
     * so it must be set before the picker is opened.
     */
    var uploadImageType: ImageUploadType = ImageUploadType.Product
    /**
     * Null means no condition chosen. It is sent lowercased, or as an empty string while null.
     */
    val packageCondition: MutableState<PackageCondition?> = mutableStateOf(null)
    /**
     * When null, the defaults apply: a 15 MB size cap, 5 items per list and the "(jpe?g|png)"
     * pattern.
     */
    var configResponse: ConfigResponse? = null

    init {
        initObservers(lifecycleOwner)
        // A null quantity gives 0.
        selectedQuantity.value = if (quantity != null) (quantity.toInt() - 1) else 0
        if (isReturnFlow) {
            // Reasons carried on the action buttons win. Only when they are null or empty does the
            // activity's config supply them, with return reasons used here.
            if (returnReason?.returnReasons.isNullOrEmpty().not()) {
                refundItemReasons.addAll(returnReason?.returnReasons!!)
            } else {
                (context as DashboardActivity).getConfigResponse().also {
                    if (it != null) {
                        refundItemReasons.addAll(it.returnReasonsMap.orEmpty())
                    }
                }
            }
        } else {

            // Same precedence as the return branch, but the config fallback is the partial-order
            // reason list.
            if (returnReason?.returnReasons.isNullOrEmpty().not()) {
                refundItemReasons.addAll(returnReason?.returnReasons!!)
            } else {
                (context as DashboardActivity).getConfigResponse().also {
                    if (it != null) {
                        refundItemReasons.addAll(it.partialOrderReasons.orEmpty())
                    }
                }
            }
        }

        // Parsed from the stored store-config preference, separately from the activity's config
        // used for reasons. It drives media types, size caps, upload limits and the mandatory
        // checks.
        configResponse = ComposeUtils.parseJson(
            AppPrefsReader.readOtherPreference(appUtils, "key_store_config_response"),
            ConfigResponse::class.java
        )
        val packageManager: PackageManager = context.packageManager
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // The camera option is offered only if some installed activity can handle
        // ACTION_IMAGE_CAPTURE.
        val openCameraOptions =
            takePictureIntent.resolveActivity(packageManager) != null

        // Cleared first so the option list holds just one set of entries.
        uploadPrescriptionOptionList.clear()
        uploadPrescriptionOptionList.addAll(
            getUploadPrescriptionOptionList(
                context,
                isForBottomSheet = true,
                showCamera = openCameraOptions,
            )
        )

    }

    /**
     * Adds one form part per item under filedName. jpg, jpeg and png images are decoded and
     * recompressed at quality 100, mp4 files are sent as raw bytes, and any other extension is
     * skipped without notice. Each part's name comes from the current millisecond, so two items
     * read in the same millisecond share a base name.
     */
    private fun addFileToRequest(
        builder: MultipartBody.Builder, filedName: String, list: List<SaveVideoAndImageData>
    ) {
        list.forEach { saveVideoAndImageData ->
            val fileNameOnly = System.currentTimeMillis().toString()
            val byteArrayOutputStream = ByteArrayOutputStream()

            // matches needs the whole string to fit, so "jpg", "jpeg" and "png" pass, while "JPG"
            // or a value with a leading dot does not.
            if (Regex("(jpe?g|png)").matches(
                    saveVideoAndImageData.extensionFromMimeType ?: ""
                )
            ) {
                val inputStream: InputStream? =
                    saveVideoAndImageData.uri?.let { context.contentResolver.openInputStream(it) }
                inputStream?.run {
                    // use closes the stream once all bytes are read, and the whole image is held
                    // in memory.
                    val imageBytes = use { readBytes() }
                    val bitmap =
                        BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
                    // The stored extension comes from MimeTypeMap and has no leading dot, so "png"
                    // is compared here.
                    if (saveVideoAndImageData.extensionFromMimeType == "png") {
                        bitmap.compress(
                            Bitmap.CompressFormat.PNG,
                            IMAGE_COMPRESS_QUALITY,
                            byteArrayOutputStream
                        )
                    } else {
                        bitmap.compress(
                            Bitmap.CompressFormat.JPEG,
                            IMAGE_COMPRESS_QUALITY,
                            byteArrayOutputStream
                        )
                    }
                    val imageByte: ByteArray = byteArrayOutputStream.toByteArray()
                    val requestFile: RequestBody =
                        imageByte.toRequestBody("application/octet-stream".toMediaTypeOrNull())
                    builder.addFormDataPart(
                        filedName,
                        fileNameOnly.toReturnFileName(
                            saveVideoAndImageData.extensionFromMimeType ?: "jpg"
                        ),
                        requestFile
                    )
                }

            } else if (saveVideoAndImageData.extensionFromMimeType == "mp4") {
                val inputStream: InputStream? =
                    saveVideoAndImageData.uri?.let { context.contentResolver.openInputStream(it) }
                inputStream?.use {
                    val videoBytes: ByteArray = it.readBytes()
                    val requestFile: RequestBody =
                        videoBytes.toRequestBody("application/octet-stream".toMediaTypeOrNull())
                    builder.addFormDataPart(
                        filedName, fileNameOnly.toReturnFileName(
                            saveVideoAndImageData.extensionFromMimeType ?: "mp4"
                        ), requestFile
                    )
                }
            }
        }
    }

    /**
     * Builds the multipart form that returnOrder receives: the scalar fields first, then the three
     * media lists. It runs on the caller's thread and reads every file.
     */
    private fun fileToMultipart(): RequestBody {
        val builder = MultipartBody.Builder().apply {
            setType(MultipartBody.FORM)
            addFormDataPart("order_item_id", orderItemId.toString())
            // Throws IndexOutOfBounds if reasonIndexSelected is -1. A null reason text is sent as
            // an empty string.
            addFormDataPart("issue", refundItemReasons[reasonIndexSelected.value].reason ?: "")
            addFormDataPart("comment", textState.value.text)
            if (isReturnFlow.not()) {
                // Only partial requests carry the missing count. For quantity "4" and
                // selectedQuantity 1 it sends "3", and a null quantity is sent as the text "null".
                addFormDataPart(
                    "quantity_missing",
                    quantity?.let { it.toInt() - selectedQuantity.value }.toString()
                )
            }
            addFormDataPart("return_request_type", if (isReturnFlow) RETURN_TYPE else PARTIAL_TYPE)
            addFormDataPart(KEY_PACKAGE_CONDITION,
                packageCondition.value?.condition.orEmpty().lowercase())
        }

        // The map keeps insertion order, so parts are appended as product files, then label files,
        // then package files.
        mapOf(
            KEY_FILES to saveVideoAndImageData,
            KEY_LABEL_FILES to shippingLabelData,
            KEY_TAMPERED_PACKAGE_FILES to packageData
        ).forEach {
            addFileToRequest(builder, it.key, it.value)
        }

        return builder.build()
    }

    /**
     * Must run before any submit so the success and error events are seen. Both observers are tied
     * to lifecycleOwner and stop when it is destroyed.
     */
    private fun initObservers(lifecycleOwner: LifecycleOwner) {
        pharmacyOrderViewModel.event.observe(lifecycleOwner) {
            when (it) {
                is PharmacyOrderEvent.OnReturnOrderSuccess -> {
                    // Runs on the supplied scope so the three-second delay does not block the
                    // observer callback.
                    scope.launch {
                        showButtonLoader.value = false
                        reqSubmitSuccessView.value = true
                        // The success view stays visible for three seconds, is hidden, and then
                        // onBackPressed leaves the screen.
                        delay(3000L)
                        reqSubmitSuccessView.value = false
                        onBackPressed.invoke()
                    }
                }
                else -> {}
            }
        }

        // Error event
        pharmacyOrderViewModel.errorEvent.observe(lifecycleOwner) { error ->
            isRequestSubmitted.value = false
            // Both flags are reset before handling any error so the button can be used again.
            showButtonLoader.value = false

            when (error) {
                is ErrorEvent.APIError -> {
                    // Generic server error popup, which needs an Activity context.
                    DialogUtils.showServerErrorPopup(context as Activity)
                }
                is ErrorEvent.ResponseError -> {
                    // Error responses are passed to the store-wide handler along with the app
                    // utilities it needs.
                    APIErrorUtils.handleStoreError(
                        context as Activity,
                        error.response,
                        appUtils,
                        appPreferences,
                        retrofitUtils
                    )
                }
                is ErrorEvent.ShowBottomDialogPopUp -> {
                    DialogUtils.showBottomPopUp(context as Activity, error.message)
                }
                else -> {}
            }

        }
    }

    /**
     * Reads the whole stream only to measure its size. Only the Uri and extension are kept, and
     * the bytes are read again at submit time. A 16 MB file against the default cap of 15728640
     * bytes shows the popup "... 15 MB" and is not added. Only FileNotFoundException is caught,
     * and it is logged.
     */
    private fun saveVideoAndImage(uri: Uri?, fileType: String?, context: Context) {
        try {
            val inputStream: InputStream? = uri?.run { context.contentResolver.openInputStream(this) }
            inputStream?.run {
                if (use { readBytes() }.size > (configResponse?.returnRequestMediaMaxSize?: MB_IN_BYTES_15)) {
                    DialogUtils.showBottomPopUp(
                        context as DashboardActivity,
                        context.getString(R.string.ep_file_size_error)
                            .plus(
                                " ")
                            .plus(convertSizeToString(configResponse?.returnRequestMediaMaxSize?: MB_IN_BYTES_15)
                            )
                    )
                } else {
                    // The same type-to-list mapping as onAddImageClicked and removeItem, so the
                    // limit checked matches the list appended to.
                    val selectedList = when(uploadImageType) {
                        ImageUploadType.Product -> saveVideoAndImageData
                        ImageUploadType.ShippingLabel -> shippingLabelData
                        ImageUploadType.Package -> packageData
                    }
                    selectedList.add(SaveVideoAndImageData(uri, fileType))
                }
            }
        } catch (fnf: FileNotFoundException) {
            LogUtils.error(TAG, fnf.toString(), fnf)
        }
    }

    /**
     * Returns the first configured media type that is jpg, png or jpeg, with a leading dot, so
     * ["mp4","png"] gives ".png". If no config is loaded or none of those types is present, it
     * shows the supported-types popup and returns null.
     */
    fun checkSupportedImageType(): String? {
        configResponse?.let {
            configResponse?.returnRequestMediaType?.forEach {
                if (it == DownloadUtils.Extension.JPG.value || it == DownloadUtils.Extension.PNG.value || it == DownloadUtils.Extension.JPEG.value) {
                    return ".$it"
                }
            }
        }
        // With no config, the popup shows the default pattern text.
        val allowedImageType = configResponse?.returnRequestMediaType?.joinToString("|") { type -> type }
        DialogUtils.showBottomPopUp(
            context as Activity, context.getString(R.string.only_support_these_file_extensions,
                allowedImageType ?: "(jpe?g|png)"))
        return null
    }

    /**
     * Returns a 64x64 thumbnail of the image, or null when the uri is null, the stream cannot be
     * opened, or the bytes do not decode.
     */
    @Throws(FileNotFoundException::class)
    fun getBitmapFromUri(uri: Uri?, extensionFromMimeType: String?): Bitmap? {
        val byteArrayOutputStream = ByteArrayOutputStream()
        try {
            val inputStream: InputStream? = uri?.run { context.contentResolver.openInputStream(this) }
            inputStream?.run {
                var bitmap: Bitmap?
                val imageBytes = use { readBytes() }
                val imgBitMap =
                    BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
                // Both sides are forced to THUMBNAIL_SIZE, so the aspect ratio is not kept, and
                // filter=false gives unsmoothed scaling.
                bitmap = imgBitMap?.let {
                    Bitmap.createScaledBitmap(
                        it,
                        THUMBNAIL_SIZE,
                        THUMBNAIL_SIZE,
                        false
                    )
                }
                try {
                    if (extensionFromMimeType == ".png") {
                        imgBitMap?.compress(
                            Bitmap.CompressFormat.PNG,
                            IMAGE_COMPRESS_QUALITY,
                            byteArrayOutputStream
                        )
                    } else {
                        imgBitMap?.compress(
                            Bitmap.CompressFormat.JPEG,
                            IMAGE_COMPRESS_QUALITY,
                            byteArrayOutputStream
                        )
                    }
                } catch (fnf: FileNotFoundException) {
                    LogUtils.error(TAG, fnf.toString())
                }
                return bitmap
            }
        } catch (fnf: FileNotFoundException) {
            LogUtils.error(TAG, fnf.toString())
        }
        return null
    }

    /**
     * True only when a reason is chosen, the terms are agreed, and every requirement holds. The
     * reason's comment and photo needs are met when data is present or the flag is exactly false,
     * so a null flag blocks the button. If configResponse is null, each "== false" test fails, so
     * a shipping label, a package condition and package photos are all needed, unless the chosen
     * condition's isPhotosRequired is false.
     */
    fun isButtonEnable(): Boolean {
        if (reasonIndexSelected.value < 0 || !agreedToTnC.value) return false
        val reason = refundItemReasons[reasonIndexSelected.value]
        return (reason.isCommentRequired == true && textState.value.text.isNotEmpty() || (reason.isCommentRequired == false))
                && (reason.isPhotosRequired == true && saveVideoAndImageData.isNotEmpty() || (reason.isPhotosRequired == false))
                && (((configResponse?.returnRequestShippingLabelMandatory == false) || shippingLabelData.isNotEmpty()))
                && (((configResponse?.returnRequestPackageConditionMandatory == false) || packageCondition.value != null))
                && (((configResponse?.returnRequestPackageConditionMandatory == false) || packageCondition.value?.isPhotosRequired == false || packageData.isNotEmpty()))
    }

    /**
     * Uses the upload limit for the current uploadImageType, or 5 without config. A list that
     * already holds 5 items against a limit of 5 shows the limit popup instead of the picker
     * sheet.
     */
    fun onAddImageClicked(context: Context) {
        val limitSize = when (uploadImageType) {
            ImageUploadType.Product -> configResponse?.returnRequestMediaUploadLimit ?: MEDIA_UPLOAD_LIMIT
            ImageUploadType.ShippingLabel -> configResponse?.returnRequestShippingLabelUploadLimit ?: MEDIA_UPLOAD_LIMIT
            ImageUploadType.Package -> configResponse?.returnRequestTamperedPackageUploadLimit ?: MEDIA_UPLOAD_LIMIT
        }

        val selectedList = when (uploadImageType) {
            ImageUploadType.Product -> saveVideoAndImageData
            ImageUploadType.ShippingLabel -> shippingLabelData
            ImageUploadType.Package -> packageData
        }

        if (selectedList.size >= limitSize) {
            val errorMsg: String = context.resources.getString(R.string.image_add_limit,
                limitSize.toString())
            DialogUtils.showBottomPopUp(context as DashboardActivity, errorMsg)
        } else {
            showUploadVideoImageBottomSheet.value = true
        }
    }

    /**
     * Removes the first element equal to item from the list that matches imageUploadType. It does
     * nothing if there is none.
     */
    fun removeItem(item: SaveVideoAndImageData, imageUploadType: ImageUploadType) {
        val list = when(imageUploadType) {
            ImageUploadType.Product -> saveVideoAndImageData
            ImageUploadType.ShippingLabel -> shippingLabelData
            ImageUploadType.Package -> packageData
        }
        list.also { it.remove(item) }
    }

    /**
     * A null uri is ignored. The content resolver's MIME type is mapped to an extension, and an
     * unknown type gives "", which never matches. The configured types are joined with "|" and
     * used as a whole-string regex, so ["jpg","png","mp4"] accepts "mp4" but rejects "jpeg". The
     * size check and list routing happen in saveVideoAndImage.
     */
    fun uploadVideoAndImage(uri: Uri?, context: Context) {
        uri?.also {
            val mimeType: String? = context.contentResolver.getType(uri)
            val fileType: String =
                MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType) ?: ""
            val allowedImageType = configResponse?.returnRequestMediaType?.joinToString("|") { type -> type }
            if (Regex(allowedImageType ?: "(jpe?g|png)").matches(fileType)) {
                // check limit
                saveVideoAndImage(uri, fileType, context)
            } else {
                DialogUtils.showBottomPopUp(context as Activity, context.getString(R.string.only_support_these_file_extensions,
                    allowedImageType ?: "(jpe?g|png)"))
            }
        }
    }

    /**
     * Builds the form and sends it. The success view appears only when the view model later emits
     * OnReturnOrderSuccess, and this method changes no loader or submitted flags.
     */
    fun requestSubmitSuccess() {
        pharmacyOrderViewModel.returnOrder(fileToMultipart())
    }

    companion object {
        /**
         * The two values sent as return_request_type, chosen by isReturnFlow.
         */
        const val RETURN_TYPE = "return_"
        const val PARTIAL_TYPE = "partial_order"
        const val MB_IN_BYTES_10 = 10 * 1024 * 1024
        /**
         * The default media size cap of 15728640 bytes, used when the config gives none.
         */
        const val MB_IN_BYTES_15 = 15 * 1024 * 1024
        /**
         * The default per-list upload limit for each of the three lists.
         */
        const val MEDIA_UPLOAD_LIMIT = 5
        /**
         * Edge length in pixels of the thumbnail from getBitmapFromUri.
         */
        const val THUMBNAIL_SIZE = 64
        /**
         * Maximum JPEG quality. PNG output is lossless and ignores this value.
         */
        const val IMAGE_COMPRESS_QUALITY = 100
        const val CHOOSE_GALLERY_IMAGE_VIDEO_INTENT = "image/* video/*"

        // key
        const val KEY_FILES = "files"
        /**
         * The multipart field names for the three media lists and the package condition.
         */
        const val KEY_LABEL_FILES = "label_files"
        const val KEY_TAMPERED_PACKAGE_FILES = "tampered_package_files"
        const val KEY_PACKAGE_CONDITION = "package_condition"

        /**
         * Divides by 1024 once per unit and stops at the first unit where a further division would
         * give 0. Integer division truncates, so 15728640 gives "15 MB", 1572864 gives "1 MB",
         * 500000 gives "488 KB", and anything under 1024 bytes gives "0 KB".
         */
        fun convertSizeToString(size_bytes: Int): String {
            var readableSize = listOf("KB", "MB", "GB", "TB")
            var sizeBytes = size_bytes

            readableSize.forEach { unit ->
                sizeBytes /= 1024
                if (sizeBytes / 1024 == 0)
                    return "$sizeBytes $unit"
            }

            return "$sizeBytes TB"
        }

        /**
         * Takes the sync frame closest to 1000 microseconds into the video. Any exception is
         * logged to Crashlytics and yields null, and the retriever is released in every case.
         */
        @Throws(IOException::class)
        fun createVideoThumbnail(activity: Context, uri: Uri?): Bitmap? {
            var mMMR: MediaMetadataRetriever? = null
            var bitmap: Bitmap? = null
            try {
                mMMR = MediaMetadataRetriever()
                mMMR.setDataSource(activity, uri)
                bitmap = mMMR.getFrameAtTime(1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
            } catch (ex: Exception) {
                FirebaseCrashlytics.getInstance().log(ex.toString())
            } finally {
                mMMR?.release()
            }
            return bitmap
        }
    }

    /**
     * Selects which of the three media lists an add, limit check or removal applies to.
     */
    sealed class ImageUploadType {
        object Product: ImageUploadType()
        object ShippingLabel: ImageUploadType()
        object Package: ImageUploadType()
    }
}
