/*
 * Handles taps on CleverTap in-app notification buttons by reading the button's key/value payload
 * and opening its target. Every payload entry is logged first. Then actionUrl, actionPageTitle and
 * actionType are read, an action type is inferred when none is given, and the result is passed to
 * openActionUrl along with the injected context and helpers.
 */
package com.zaldaVia.analytics

import android.content.Context
import android.util.Patterns
import com.clevertap.android.sdk.InAppNotificationButtonListener
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.LogUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.openActionUrl

class CleverTapInAppNotificationButtonListener(private val context: Context,
                                               private val appUtils: AppUtils,
                                               private val appPreferences: AppPreferences,
                                               private val analyticsHelper: AnalyticsHelper,
                                               private val retrofitUtils: RetrofitUtils
) : InAppNotificationButtonListener {
    override fun onInAppButtonClick(payload: HashMap<String, String>?) {
        // A null or empty payload returns at once, so nothing is logged or opened.
        if (payload == null || payload.isEmpty()) {
            return
        }

        for (key in payload.keys) {
            LogUtils.info(TAG, "attribute: $key = ${payload[key]}")
        }

        val actionUrl = payload["actionUrl"]
        val actionPageTitle = payload["actionPageTitle"]
        var actionType = payload["actionType"]

        if (actionType.isNullOrEmpty()){
            actionType = when {
                !actionUrl.isNullOrEmpty() && actionUrl.contains("onelink") -> {
                    "external"
                }
                !actionUrl.isNullOrEmpty() && Patterns.WEB_URL.matcher(actionUrl).matches() -> {
                    "webview"
                }
                else -> "inapp"
            }
        }
        // With no actionUrl nothing opens, whatever the type; a missing title is passed as an
        // empty string.
        actionUrl?.let {
            openActionUrl(actionType, it, actionPageTitle.orEmpty(), context, appUtils, appPreferences, analyticsHelper,retrofitUtils)
        }
    }
}

private val TAG = LogUtils.makeLogTag(CleverTapInAppNotificationButtonListener::class.java)
