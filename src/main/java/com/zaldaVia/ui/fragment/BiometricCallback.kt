/*
 * Turns a biometric prompt result into a page callback. On error it fills the callbackMethod
 * format string with false, and on success with true. The resulting string is loaded as a URL in
 * the fragment's WebView, and the call is skipped while that WebView is null.
 */
package com.zaldaVia.ui.fragment

import androidx.biometric.BiometricPrompt

// Reports the biometric result to the page through the callback URL template.
class BiometricCallback(private val fragment: WebViewFragment, private val callbackMethod: String) :
    BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        super.onAuthenticationError(errorCode, errString)
        if (fragment.mWebView != null)
            fragment.mWebView?.loadUrl(String.format(callbackMethod, false))
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        super.onAuthenticationSucceeded(result)
        if (fragment.mWebView != null)
            fragment.mWebView?.loadUrl(String.format(callbackMethod, true))
    }
}
