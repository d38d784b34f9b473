/*
 * Gates the app behind the device lock: performAuth shows a biometric-or-credential prompt only
 * when the user enabled local auth, the device is secured and no earlier prompt has succeeded,
 * otherwise it reports success at once. Two atomic flags carry state between calls:
 * hasAuthPerformed remembers a success until an error or resetAuthPerformed clears it, and
 * isAuthInProgress stops a second prompt while one is showing. Prompt callbacks run on the main
 * executor.
 */
package com.zaldaVia.common

import android.app.KeyguardManager
import android.content.Context

import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat

import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppUtils

import java.util.concurrent.atomic.AtomicBoolean

class ScreenLockAuthUtil(
    val context: Context,
    val appUtils: AppUtils
) {
    private val hasAuthPerformed = AtomicBoolean(false)
    private val isAuthInProgress = AtomicBoolean(false)
    private val executor = ContextCompat.getMainExecutor(context)

    val isDeviceLockUsed: Boolean
        get() {
              val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            if (keyguardManager.isDeviceSecure)
                return true;
            return false;

        }

    fun performAuth(activity: AppCompatActivity, authResults: ScreenLockAuthResults) {
        // A call made while a prompt is up returns without invoking either callback.
        if (isAuthInProgress.get()) return
        if (appUtils.isLocalAuthEnabledByUser() && isDeviceLockUsed && !hasAuthPerformed.get()) {
            showAuthPrompt(activity, onSuccess = {
                authResults.onAuthSuccess()
            }, onFailure = {
                authResults.onAuthFailure()
            })
        } else {
            authResults.onAuthSuccess()
        }

    }


    fun showAuthPrompt(
        activity: AppCompatActivity,
        onSuccess: (() -> Unit)? = null,
        onFailure: (() -> Unit)? = null
    ) {
        isAuthInProgress.set(true)
        BiometricPrompt(activity, executor, object : BiometricPrompt.AuthenticationCallback() {
            // An error, such as the user cancelling, clears hasAuthPerformed so the next
            // performAuth prompts again.
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                resetAuthPerformed()
                onFailure?.invoke()
                isAuthInProgress.set(false)
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                // Once set, later performAuth calls skip the prompt and report success until
                // resetAuthPerformed runs.
                setAuthPerformed()
                onSuccess?.invoke()
                isAuthInProgress.set(false)
            }
        }).authenticate(
            BiometricPrompt.PromptInfo.Builder()
                .setTitle(context.getString(R.string.screen_lock_title))
                .setDescription(context.getString(R.string.screen_lock_description))
                .setAllowedAuthenticators(
                    BiometricManager.Authenticators.DEVICE_CREDENTIAL
                            or BiometricManager.Authenticators.BIOMETRIC_WEAK
                )
                .build()
        )

    }


    fun resetAuthPerformed() {
        hasAuthPerformed.set(false)
    }

    fun setAuthPerformed() {
        hasAuthPerformed.set(true)
    }
}
