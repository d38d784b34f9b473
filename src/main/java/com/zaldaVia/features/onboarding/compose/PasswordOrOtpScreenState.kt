/*
 * Immutable password-or-OTP screen state; listener, launchType and mobileNumber have no defaults
 * and must be passed.
 */
package com.zaldaVia.features.onboarding.compose

data class PasswordOrOtpScreenState (
    val isOtp: Boolean = false,
    val passwordOrOtp:String = "",
    val listener: PasswordOrOtpListener,
    val showEditText: Boolean = false,
    val launchType: String,
    val mobileNumber: String,
)
