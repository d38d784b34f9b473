/*
 * Wraps the fragment's launchSmsIntent as a two-argument function, passing the intent and its
 * temporary flag through unchanged on each call.
 */
package com.zaldaVia.features.onboarding.view

import android.content.Intent

internal class VerifyOTPSmsCallback(private val receiver: VerifyOTPFragment) : (Intent, Boolean) -> Unit {
  override fun invoke(intent: Intent, isTemp: Boolean) = receiver.launchSmsIntent(intent, isTemp)
}
