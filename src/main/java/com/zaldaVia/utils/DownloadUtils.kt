/*
 * Lists four file extensions as lowercase strings without a leading dot.
 */
package com.zaldaVia.utils

class DownloadUtils {

    enum class Extension(val value : String) {
        PNG ("png"),
        JPG ("jpg"),
        JPEG ("jpeg"),
        PDF ("pdf")
    }

}
