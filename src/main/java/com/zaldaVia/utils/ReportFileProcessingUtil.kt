/*
 * Creates a uniquely named JPEG temp file in the app's external pictures directory and exposes it
 * through a FileProvider content Uri. createImageFile picks the name with File.createTempFile,
 * which puts generated characters between the prefix and the suffix. createFileAndGetUri returns
 * the Uri and the File together, or null when file creation throws IOException.
 */
package com.zaldaVia.utils

import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import java.io.File
import java.io.IOException

object ReportFileProcessingUtil {
    val TAG = LogUtils.makeLogTag(ReportFileProcessingUtil::class.java)

    @Throws(IOException::class)
    private fun createImageFile(context: Context): File {
        val imageFileName = "JPEG_Report_"
        val storageDir: File? = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(imageFileName, ".jpg", storageDir)
    }

    fun createFileAndGetUri(context: Context): Pair<Uri, File>? {
        var photoFile: File? = null
        try {
            photoFile = createImageFile(context)
        } catch (ex: IOException) {
        }

        if (photoFile != null) {
            val photoURI: Uri = FileProvider.getUriForFile(
                    context,
                    context.packageName + ".provider",
                    photoFile)
            return Pair(photoURI, photoFile)
        } else {
            return null
        }
    }
}
