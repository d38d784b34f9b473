/*
 * Declares the callbacks an implementing class receives, all returning Unit. Arguments are
 * nullable strings, one NativePermissionData, or nothing, so each implementation handles null
 * input itself.
 */
package com.zaldaVia.intf

import com.zaldaVia.model.NativePermissionData

interface WebViewCallback {
    fun onFeatureAvailableCallback(feature: String?)

    fun onFileSelectorCallback(data: String?)
    fun setReferralLink(referralLink: String?)

    /**
     * Both the event code and its payload arrive as raw nullable strings, so any parsing is left
     * to the implementation.
     */
    fun ctCallbackHandler(eventCode: String?, eventData: String?)

    fun onGetWebPrefs(key: String?)

    fun onOpenBrowserCallback(url: String?)

    fun onNativePermissionCallback(data: NativePermissionData?)

    fun onListenOtpCallback()

    fun updatePharmacyCart(eventData: String?)
    fun pharmacySavedCart()
    fun pharmacySavedCheckout()

    /**
     * Content arrives as base64 text with a separate MIME type.
     */
    fun printReport(base64: String?, mimeType: String?)

    fun hasBiometricsEnrolled()

    fun registerBiometric()

    fun verifyBiometric()

    /**
     * The landscape flag is a nullable String, not a Boolean, and must be parsed.
     */
    fun setAppOrientation(isLandscape: String?)

    fun tempPassword()

    fun authToken()

    fun availablePinCode()

    fun goBackToHome()

    fun dismissProgress()
}
