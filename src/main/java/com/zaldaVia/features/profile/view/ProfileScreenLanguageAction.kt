/*
 * Starts language selection by passing the Compose-managed launcher to launchLanguageSelection, so
 * any result goes to the callback that launcher was created with.
 */
package com.zaldaVia.features.profile.view

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult

internal class ProfileScreenLanguageAction(
    private val context: Context,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
) : () -> Unit {
    override fun invoke() {
        context.launchLanguageSelection(launcher)
    }
}
