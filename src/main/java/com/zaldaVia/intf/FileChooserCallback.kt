/*
 * Receives file picker results: the general path passes the raw result Intent, while both camera
 * paths pass only a nullable Uri, each with its request and result codes.
 */
package com.zaldaVia.intf

import android.content.Intent
import android.net.Uri

interface FileChooserCallback {
    fun onFileSelected(requestCode: Int, resultCode: Int, intent: Intent?)
    fun onFileSelectedFromCamera(requestCode: Int, resultCode: Int, uri: Uri?)
    fun onFileSelectedFromCameraStock(requestCode: Int, resultCode: Int, uri: Uri?)
}
