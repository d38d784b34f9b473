/*
 * Handles the outcome of a location permission prompt. On grant it launches the stored intent with
 * a "deep-link" flag. On denial it opens the store activity intent instead. Dialog clicks do
 * nothing.
 */
package com.zaldaVia.utils

import android.content.Context
import android.content.Intent

import com.zaldaVia.intf.LocationPermissionCallback

/**
 * Callback class implementation for deep-link
 * gets called after location permission request
 */
class DeepLinkCallback(private val finalIntent: Intent, private val context: Context) :
    LocationPermissionCallback {
    override fun onDialogClicked(type: String?) {
    }

    override fun onLocationPermissionGranted() {
        // putExtra changes the stored intent itself, so the flag stays on it if the same callback
        // fires again.
        finalIntent.putExtra("deep-link", true)
        context.startActivity(finalIntent)
    }

    override fun onLocationDenied() {
        val launch = DeepLinkUtils.getStoreActivityIntent(context, 0)
        context.startActivity(launch)
    }


}
