package com.zaldaVia.features.profile.view

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult

/**
 * Has no logic of its own; passes context and launcher to launchLanguageSelection.
 */
private class ProfileScreenLanguageAction(
    private val context: Context,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
) : () -> Unit {
    override fun invoke() {
        launchLanguageSelection(context, launcher)
    }
}
