/*
 * Click handler that opens the system app-details settings page for this app, started through the
 * caller's activity result launcher so the screen gets a result callback when the user comes back.
 */
package com.zaldaVia.features.billpayments.ui.screens

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult

internal class RechargeLandingOpenSettingsClick(
    private val onOpenSettingsLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        onOpenSettingsLauncher.launch(Intent().apply {
            action =
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // The package scheme plus this app's package name decides which app's details page the
            // settings screen shows.
            data = Uri.fromParts(
                "package",
                context.packageName,
                null
            )
        })
    }
}
