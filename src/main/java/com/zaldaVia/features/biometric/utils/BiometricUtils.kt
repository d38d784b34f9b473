/*
 * Reports biometric availability from the AndroidX BiometricManager, counting only strong
 * biometrics. hasBiometricsEnrolled tells whether authentication can run now.
 * isDeviceCapableForBiometric tells whether suitable hardware exists, and below Android Q it falls
 * back to fingerprint and keyguard checks.
 */
package com.zaldaVia.features.biometric.utils

import android.annotation.TargetApi
import android.app.KeyguardManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
import androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS

object BiometricUtils {
    /* * Check if the user has any fingerprint/biometric enrolled
    */
    @TargetApi(Build.VERSION_CODES.Q)
    fun hasBiometricsEnrolled(context: Context): Boolean {
        when (BiometricManager.from(context)
                .canAuthenticate(BIOMETRIC_STRONG)) {
            BIOMETRIC_SUCCESS -> return true
            BIOMETRIC_ERROR_HW_UNAVAILABLE, BIOMETRIC_ERROR_NONE_ENROLLED -> return false
        }
        // Any other status code also yields false, so only BIOMETRIC_SUCCESS gives true.
        return false
    }

    /* * Check if the device supports biometric authentication
    */
    @TargetApi(Build.VERSION_CODES.Q)
    fun isDeviceCapableForBiometric(context: Context): Boolean {
        // Before Q, capability means a fingerprint feature plus a secure lock screen.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            val packageManager = context.packageManager
            (packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)
                    && keyguardManager.isKeyguardSecure)
        } else when (BiometricManager.from(context)
                .canAuthenticate(BIOMETRIC_STRONG)) {
            BIOMETRIC_SUCCESS -> true
            // Hardware present with nothing enrolled still counts as capable, unlike in
            // hasBiometricsEnrolled.
            BIOMETRIC_ERROR_NONE_ENROLLED -> true
            BIOMETRIC_ERROR_HW_UNAVAILABLE -> false
            else -> false
        }
    }
}
