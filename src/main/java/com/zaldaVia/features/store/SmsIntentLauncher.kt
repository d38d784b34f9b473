/*
 * Adapts DashboardActivity.launchSmsIntent into a two-argument function that passes the intent and
 * the phone-verification flag through unchanged.
 */
package com.zaldaVia.features.store

import android.content.Intent

internal class SmsIntentLauncher(
    private val activity: DashboardActivity
) : (Intent, Boolean) -> Unit {
    override fun invoke(intent: Intent, isPhoneVerifySMS: Boolean) {
        activity.launchSmsIntent(intent, isPhoneVerifySMS)
    }
}
