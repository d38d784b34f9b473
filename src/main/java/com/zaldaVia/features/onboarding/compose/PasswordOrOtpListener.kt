/*
 * Callbacks for continuing, text edits, and toggling OTP mode and field visibility.
 */
package com.zaldaVia.features.onboarding.compose

interface PasswordOrOtpListener {
    fun onContinue()
    fun setPasswordOrOtp(newVal: String)

    fun toggleIsOtp()
    fun toggleShowEditText()
}
