/*
 * Callback that implementers receive once external storage permission has been granted.
 */
package com.zaldaVia.intf

interface DownloadPermissionCallback {
    fun onExternalStoragePermissionGranted()
}
