/*
 * Decodes, recompresses and saves images and raw file bytes, writing to app storage folders, to a
 * document the user picks, or to the MediaStore Downloads collection. getStorageDir resolves the
 * folder that saveImage and the selfie helpers write into. getImageExtension, getMimeType and
 * getImageCompressFormat map an ImageType to a suffix, a MIME type and a bitmap format. Two fields
 * carry state across calls: captureSelfieImagePath records the last generated name for
 * getFileName, and saveFilePreQ parks bytes in downloadFileData until saveFilePreQImpl receives
 * the picker result, so those two must run in that order. From Android Q on, saveFileQ writes
 * straight into Downloads without a picker.
 */
package com.zaldaVia.utils

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.RequiresApi
import com.zaldaVia.enums.ImageType
import com.zaldaVia.enums.StorageType
import com.zaldaVia.mobile.R
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

@Suppress("NAME_SHADOWING")
object ImageUtils {

    /**
     * Set only by captureSelfieImagePath and returned by getFileName; it stays null until the
     * first of those calls.
     */
    private var filename: String? = null

    /**
     * Pending write handed from saveFilePreQ to saveFilePreQImpl; a later saveFilePreQ call
     * replaces it, and nothing clears it after the write.
     */
    private var downloadFileData : DownloadFileData? = null

    private const val FOLDER_TEMP = "temp"

    private val TAG: String = LogUtils.makeLogTag(ImageUtils::class.java)

    /**
     * Returns the largest power of two that still leaves both halved dimensions above the request,
     * reading outWidth and outHeight from a bounds-only decode. Example: a 4000x3000 image with a
     * 1000x750 request gives halves 2000 and 1500; 1500/1 > 750 and 2000/1 > 1000 double it to 2,
     * then 1500/2 = 750 is not > 750, so 2 is returned and the decode comes out 2000x1500. An
     * image already within the request keeps 1.
     */
    @Suppress("DEPRECATION")
    private fun calculateInSampleSize(
        options: BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int
    ): Int {
        // Raw height and width of image
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1

        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while (halfHeight / inSampleSize > reqHeight && halfWidth / inSampleSize > reqWidth) {
                inSampleSize *= 2
            }
        }

        LogUtils.checkIf(TAG, "calculated sample size! scale factor = $inSampleSize")
        return inSampleSize
    }


    @JvmStatic
    fun compressImage(bytes: ByteArray, qualityInPercent: Int): ByteArray {
        var data = bytes
        // Empty input, or bytes BitmapFactory cannot decode, come back unchanged; anything
        // decodable is re-encoded as JPEG at the given quality, whatever its source format.
        if (bytes.isNotEmpty()) {
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            bitmap?.let {
                val outputStream = ByteArrayOutputStream()
                it.compress(Bitmap.CompressFormat.JPEG, qualityInPercent, outputStream)
                data = outputStream.toByteArray();
            }
        }
        return data
    }

    @JvmStatic
    fun decodeBitmapFromCameraFile(
        filePath: String?,
        frameWidth: Int,
        frameHeight: Int,
    ): Bitmap? {
        // Get the dimensions of the bitmap
        val bmOptions = BitmapFactory.Options()

        // The first pass fills only the dimensions into bmOptions, so no pixel memory is
        // allocated.
        bmOptions.inJustDecodeBounds = true
        @Suppress("UNUSED_VARIABLE")
        var bitmap =
            BitmapFactory.decodeFile(filePath, bmOptions) // Should always be NULL, we don't care!

        bmOptions.inJustDecodeBounds = false
        bmOptions.inMutable = true

        // Must follow the bounds pass because it reads the outWidth and outHeight just filled in;
        // the power-of-two result can still leave the bitmap larger than the frame.
        bmOptions.inSampleSize = calculateInSampleSize(bmOptions, frameWidth, frameHeight)
        // RGB_565 stores two bytes per pixel and no alpha, half the memory of ARGB_8888.
        bmOptions.inPreferredConfig = Bitmap.Config.RGB_565

        // Returns null when the path is null, missing or not a decodable image.
        bitmap = BitmapFactory.decodeFile(filePath, bmOptions);
        return bitmap
    }

    // format of image saved is based on the image type
    private fun getImageCompressFormat(imageType: ImageType): Bitmap.CompressFormat {
        // Any type other than PNG, PDF included, is encoded as JPEG.
        return when (imageType) {
            ImageType.TYPE_JPEG -> Bitmap.CompressFormat.JPEG
            ImageType.TYPE_PNG -> Bitmap.CompressFormat.PNG
            else -> Bitmap.CompressFormat.JPEG
        }
    }

    @JvmStatic
    fun getStorageDir(context: Context?, mStorageType: StorageType?): File? {
        if (context == null) {
            return null
        }

        // Each type maps to a folder named after the app_name string under its base; the temp
        // folder nests inside the EXTERNAL_PRIVATE one, and a null type falls through to the
        // external public branch.
        val baseDir: File =
            when (mStorageType) {
                StorageType.INTERNAL_CACHE -> File(
                    context.cacheDir,
                    context.getString(R.string.app_name)
                )
                StorageType.INTERNAL_PRIVATE -> File(
                    context.filesDir,
                    context.getString(R.string.app_name)
                )
                StorageType.EXTERNAL_PRIVATE -> File(
                    context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    context.getString(R.string.app_name)
                )
                StorageType.EXTERNAL_PRIVATE_TEMP -> {
                    File(
                        context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                        context.getString(R.string.app_name) + "/" + FOLDER_TEMP
                    )
                }
                StorageType.EXTERNAL_PUBLIC -> File(
                    Environment.getExternalStorageDirectory(),
                    context.getString(R.string.app_name)
                )
                else -> File(
                    Environment.getExternalStorageDirectory(),
                    context.getString(R.string.app_name)
                )
            }
        // A failed mkdirs is only logged, so callers can get back a directory that does not exist
        // and fail later when writing.
        if (!baseDir.exists()) {
            val result: Boolean = baseDir.mkdirs()
            if (!result) {
                LogUtils.checkIf(TAG, "Directory not created")
            }
        }

        return baseDir
    }

    private fun isExternalStorageWritable(): Boolean {
        val state = Environment.getExternalStorageState()
        return Environment.MEDIA_MOUNTED == state
    }

    @JvmStatic
    fun saveImage(
        context: Context?,
        bitmap: Bitmap,
        filename: String,
        storageType: StorageType,
        imageType: ImageType,
        launchFrom: String?
    ): Boolean {

        // This mounted check runs for every storage type, internal ones included, so an unmounted
        // external volume makes the call return false before anything is written.
        if (!isExternalStorageWritable()) {
            LogUtils.checkIf(TAG, "Cannot save image, no external storage")
            return false
        }

        try {
            LogUtils.checkIf(TAG, "filename: $filename")
            // The suffix comes from the image type, e.g. "avatar" with TYPE_PNG becomes
            // "avatar.png".
            val finalFileName: String = filename + getImageExtension(imageType)
            val imageFile = File(getStorageDir(context, storageType), finalFileName)
            FileOutputStream(imageFile).use { fos ->
                bitmap.compress(getImageCompressFormat(imageType), 100, fos)
                fos.flush()
            }
            LogUtils.checkIf(TAG, "saved bitmap ${imageFile.absolutePath}")

            // Profile-picture observers are notified unless launchFrom equals "requestmoney",
            // compared ignoring case; a null launchFrom also notifies.
            if(launchFrom == null || !launchFrom.equals("requestmoney", true))
                NotificationUtils.getInstance().notifyObservers(NotificationUtils.Notification.NOTIFY_UPDATE_USER_PROF_PIC, null)

            return true
        } catch (ex: Exception) {
            LogUtils.error(TAG, ex.toString(), ex)
        }

        return false
    }


    /**
     * The millisecond timestamp gives each call a new file name, and the name without its
     * extension is stored for getFileName.
     */
    fun captureSelfieImagePath(context: Context): File = File(getStorageDir(context,
        StorageType.INTERNAL_PRIVATE), "SELFIE${System.currentTimeMillis()}.jpg").also {
            filename = it.nameWithoutExtension

    }

    fun getFileName() = filename

    /**
     * Unlike captureSelfieImagePath, the name is fixed, so every call refers to the same file.
     */
    fun createSelfieImage(context: Context): File {
        return File(getStorageDir(context, StorageType.INTERNAL_PRIVATE), "SELFIE.jpg")
    }

    fun getImageExtension(imageType: ImageType): String {
        return when (imageType) {
            ImageType.TYPE_JPEG -> {
                ".jpg"
            }
            ImageType.TYPE_PNG -> {
                ".png"
            }
            ImageType.TYPE_PDF -> {
                "application/pdf"
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Types other than JPEG and PNG reuse getImageExtension's string, so PDF gives
     * "application/pdf" and any other type an empty string.
     */
    fun getMimeType(imageType: ImageType): String {
        return when (imageType) {
            ImageType.TYPE_JPEG -> "image/jpeg"
            ImageType.TYPE_PNG -> "image/png"
            else -> getImageExtension(imageType)
        }
    }

    /**
     * Only parks the bytes and opens the system create-document screen with the MIME type and a
     * suggested title; the bytes are written later by saveFilePreQImpl when the launcher's result
     * arrives.
     */
    fun saveFilePreQ(decodedBytes: ByteArray?, fileName: String, imageType: ImageType, launcher: ActivityResultLauncher<Intent>) {
        downloadFileData = DownloadFileData(decodedBytes, fileName, imageType)
        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = getMimeType(imageType)
        intent.putExtra(Intent.EXTRA_TITLE, fileName)
        launcher.launch(intent)
    }

    fun saveFilePreQImpl(
        context: Context,
        result: ActivityResult?,
        openFile: (uri: Uri, downloadFileData: DownloadFileData) -> Unit
    ) {
        // A cancelled picker or a result without a URI ends here with nothing written.
        if (result == null) return
        if (result.resultCode == Activity.RESULT_OK) {
            // The persistable grant keeps read and write access to the chosen document across
            // restarts.
            result.data?.data?.let { uri ->
                context.applicationContext.contentResolver.takePersistableUriPermission(
                    uri, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                )
                try {
                    // Mode "w" opens the picked document for writing; with no pending data an
                    // empty file results. openFile runs only after the stream is closed and only
                    // when pending data exists.
                    context.applicationContext.contentResolver.openFileDescriptor(uri, "w")
                        ?.use {
                            FileOutputStream(it.fileDescriptor).use { fos ->
                                fos.write(downloadFileData?.decodedBytes ?: ByteArray(0))
                            }
                            downloadFileData?.let { it1 ->
                                openFile(uri, it1)
                            }
                        }
                } catch (e: FileNotFoundException) {
                    // I/O failures are printed and openFile is skipped.
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    @Throws(IOException::class)
    fun saveFileQ(context: Context, decodedBytes: ByteArray?, fileName: String, imageType: ImageType): Uri {
        val resolver = context.contentResolver

        val collection =
            MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL)

        val newFile = ContentValues().apply {
            put(MediaStore.Downloads.DISPLAY_NAME, fileName)
            put(MediaStore.Downloads.MIME_TYPE, getMimeType(imageType))
        }

        // Inserting the row creates the Downloads entry before any bytes exist; a null insert
        // result is raised as IOException.
        val uri = resolver.insert(collection, newFile)
            ?: throw IOException("Failed to create new MediaStore record.")

        try {
            resolver.openOutputStream(uri).use {
                // A null stream from the resolver writes nothing, yet the URI is still returned.
                it?.write(decodedBytes ?: ByteArray(0))
                it?.close()
            }
            return uri

        } catch (e: IOException) {
            // Deletes the half-made entry so a failed write leaves no empty download, then
            // rethrows to the caller.
            resolver.delete(uri, null, null)
            throw e
        }
    }

}
