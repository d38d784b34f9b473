package com.zaldaVia.intf

import android.content.Context
import android.os.Bundle
import android.webkit.JavascriptInterface
import com.google.firebase.analytics.FirebaseAnalytics
import org.json.JSONObject

/**
 * The "AnalyticsWebInterface" a WebView page calls: it logs the page's events and user properties
 * to Firebase Analytics for the app. Event parameters come as a JSON object.
 */
class AnalyticsWebInterface(context: Context?) {

    private val analytics: FirebaseAnalytics? = context?.let { FirebaseAnalytics.getInstance(it) }

    @JavascriptInterface
    fun logEvent(name: String, jsonParams: String?) {
        val params = Bundle()
        if (!jsonParams.isNullOrEmpty()) {
            val json = JSONObject(jsonParams)
            json.keys().forEach { key ->
                when (val value = json.opt(key)) {
                    null, JSONObject.NULL -> {}
                    is Int, is Long -> params.putLong(key, (value as Number).toLong())
                    is Number -> params.putDouble(key, value.toDouble())
                    else -> params.putString(key, value.toString())
                }
            }
        }
        analytics?.logEvent(name, params)
    }

    @JavascriptInterface
    fun setUserProperty(name: String, value: String?) {
        analytics?.setUserProperty(name, value)
    }
}
