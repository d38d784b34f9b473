/*
 * Logs analytics events to AppsFlyer and Firebase, adding a platform prefix ("af_" or "fb_") to
 * each event name, and prints the event data through LogUtils.checkIf before sending. Firebase
 * takes a Bundle, so its map is first flattened to strings by toBundle. trackEvent handles only
 * the LOCALYTICS target, and that path ends at printing the attribute map.
 */
package com.zaldaVia.analytics

import android.content.Context
import android.os.Bundle
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.zaldaVia.utils.LogUtils

object AnalyticsTracker {

    private val TAG = LogUtils.makeLogTag(AnalyticsTracker::class.java)

    private fun printAnalyticsAttributes(eventName: String, attributes: Map<String,String>?) {
        // A null map prints nothing, not even the header, whereas printAnalyticsEventData prints
        // its header either way.
        attributes?.let {
            LogUtils.checkIf(TAG,"Localytics Event Attributes for event: $eventName\n\n")
            for ((key, value) in attributes) {
                LogUtils.checkIf(TAG,"Attribute: $key  : $value")
            }
        }
    }

    private fun printAnalyticsEventData(eventName:String, eventData:Map<String, Any?>?) {
        LogUtils.checkIf(TAG,"Event Data for event: $eventName\n\n")
        eventData?.let {
            for ((key,value) in eventData) {
                LogUtils.checkIf(TAG, "Attribute: $key  : $value")
            }
        }
    }

    /**
     * Null input gives a null Bundle. Null values are skipped and all others are stored through
     * toString, so 5 becomes "5". If the loop throws, the error is logged and the bundle is
     * returned with the entries added so far.
     */
    private fun toBundle(eventValues: Map<String, Any?>?): Bundle? {
        eventValues ?: return null

        val bundle = Bundle()
        try {
            for ((key,value) in eventValues) {
                value?.let {
                    bundle.putString(key, it.toString())
                }
            }
        } catch (e: Exception) {
            LogUtils.error(TAG,"Error : $e", e)
        }
        return bundle
    }

    fun sendEventToAppsFlyer(context: Context?, eventName: String, eventValues: Map<String,Any?>?) {

        val newEventName = "af_$eventName"
        printAnalyticsEventData(newEventName, eventValues)
        AppsFlyerLib.getInstance().logEvent(context, newEventName, eventValues)
    }

    fun sendEventToFirebase(context: Context?, eventName: String, eventValues: Map<String,Any?>) {
        val newEventName = "fb_$eventName"
        printAnalyticsEventData(newEventName, eventValues)
        // The context must be non-null here because the !! throws on null, while the AppsFlyer
        // path passes its context through as given.
        FirebaseAnalytics.getInstance(context!!).logEvent(newEventName,
            toBundle(
                eventValues
            )
        )
    }

    fun trackEvent(
        analytic: Analytic?,
        eventName: String,
        attributes: Map<String,String>
    ) {
        // A null or any other Analytic value makes this call do nothing.
        if(analytic == Analytic.LOCALYTICS) {
            sendEventToLocalytics(eventName, attributes)
        }
    }

    private fun sendEventToLocalytics(eventName: String, attributes: Map<String,String>) {
        printAnalyticsAttributes(eventName, attributes)
    }
}
