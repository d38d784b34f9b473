/*
 * Location-permission callback that ignores dialog clicks and denials, and runs the supplied
 * action only when permission is granted.
 */
package com.zaldaVia.features.store

import com.zaldaVia.intf.LocationPermissionCallback

class AskLocationPermissionCallback(
    private val onPermissionGranted: () -> Unit
) : LocationPermissionCallback {
    override fun onDialogClicked(type: String?) = Unit

    override fun onLocationDenied() = Unit

    override fun onLocationPermissionGranted() {
        onPermissionGranted.invoke()
    }
}
