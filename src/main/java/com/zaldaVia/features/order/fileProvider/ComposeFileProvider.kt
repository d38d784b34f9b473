/*
 * Builds a shareable content URI for one fixed image file kept in the app's private images folder.
 */
package com.zaldaVia.features.order.fileProvider

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

class ComposeFileProvider : FileProvider() {
    companion object {
        fun getImageUri(context: Context, extensionType: String): Uri {
            val directory = File(context.filesDir, "images")
            if (!directory.exists()) {
                directory.mkdirs()
            }
            val file = File(
                directory,
                "app_image" + extensionType
            )
            return FileProvider.getUriForFile(
                context,
                context.packageName + ".provider",
                file
            )
        }
    }
}
