package com.zaldaVia.features.billpayments.ui.screens

import androidx.activity.result.ActivityResult

/**
 * A single shared callback for launchers whose result is not used.
 */
object IgnoreActivityResult: (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
        // The result is not used.
    }
}
