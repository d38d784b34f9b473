/*
 * Reports location permission grants, denials and dialog clicks, tagged by a nullable type string.
 */
package com.zaldaVia.intf

interface LocationPermissionCallback {
    fun onLocationPermissionGranted()
    fun onLocationDenied()
    fun onDialogClicked(type: String?)
}
