package com.zaldaVia.core.analytics

import com.zaldaVia.analytics.AnalyticsHelper

/**
 * Analytics wrapper class, so every track event call is sent
 * to all the analytics providers.
 */
class AnalyticsWrapper(private val analyticsHelper: AnalyticsHelper) {

    /**
     * Track the analytics of the each event for all the providers.
     *
     * @param eventName name of the event
     * @param eventValues values of properties in a map.
     * @param isCTAdditionalAccount boolean to track additional CleverTap account
     */
    fun trackEvent(eventName: String, eventValues: Map<String, Any>? = null, isCTAdditionalAccount: Boolean = false) {
        analyticsHelper.trackAppsFlyer(eventName, eventValues?.toMutableMap())
        analyticsHelper.trackCleverTap(eventName, eventValues?.toMutableMap(), isCTAdditionalAccount = isCTAdditionalAccount)
        // Firebase receives only the event name; eventValues are not forwarded to it.
        analyticsHelper.trackFirebase(eventName)
    }

    /**
     * track events with mobile number for all the providers.
     *
     * @param eventName name of the event
     * @param mobile mobile number of the user
     * @param isCTAdditionalAccount boolean to track additional CleverTap account
     */
    fun trackEventAndMobileNumber(
        eventName: String,
        mobile: String,
        isCTAdditionalAccount: Boolean = false
    ) {
        // This variant sends the mobile number instead of a property map, so AppsFlyer and
        // Firebase are called through their send methods, not the track ones.
        analyticsHelper.sendToAppsFlyer(eventName, mobile)
        analyticsHelper.trackCleverTap(eventName, mobileNumber = mobile, isCTAdditionalAccount = isCTAdditionalAccount)
        analyticsHelper.sendToFirebase(eventName, mobile)
    }
}
