package com.zaldaVia.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File

/**
 * Takes a picture from the camera or the gallery into a file of the app's own: the camera writes
 * into cameraFile through the app's FileProvider ("<package>.provider", files/images), a gallery
 * image is copied there. A path comes back for a usable image, "" for one above MAX_IMAGE_BYTES,
 * null when there is none.
 */
class ImageProcessorUtil {

    private var cameraFile: File? = null

    fun openCameraIntent(activity: Activity): Intent? {
        val file = imageFile(activity, "camera_${System.currentTimeMillis()}.jpg")
        cameraFile = file
        val uri = FileProvider.getUriForFile(activity, activity.packageName + ".provider", file)
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    fun processCameraResult(activity: Activity): String? {
        val file = cameraFile?.takeIf { it.exists() && it.length() > 0 } ?: return null
        return checkedPath(file)
    }

    fun getImageFileFromUri(activity: Activity, uri: Uri, imageName: String): String? {
        val file = imageFile(activity, "$imageName.jpg")
        val input = activity.contentResolver.openInputStream(uri) ?: return null
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return checkedPath(file)
    }

    private fun checkedPath(file: File): String =
        if (file.length() > MAX_IMAGE_BYTES) "" else file.absolutePath

    private fun imageFile(activity: Activity, name: String): File =
        File(File(activity.filesDir, "images").apply { mkdirs() }, name)

    companion object {
        private const val MAX_IMAGE_BYTES = 5L * 1024 * 1024
    }
}
