/*
 * Opens a chat web view from a cached setting: startKapChat reads the JSON stored under
 * key_kap_chat_setting, parses it with Gson into ChatSettingResponse and passes its url to
 * openActionUrl as a webview action. Nothing opens when the stored value is null or empty.
 */
package com.zaldaVia.utils

import android.content.Context
import com.google.gson.Gson
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.model.ChatSettingResponse

/**
 * Set to the application context by startKapChat, and null until that runs.
 */
var appContext: Context? = null

class ChatUtils(
    private val appUtils: AppUtils,
    private val appPreferences: AppPreferences,
    private val retrofitUtils: RetrofitUtils,
    private val analyticsHelper: AnalyticsHelper,
) {

    fun startKapChat(context: Context) {
        appContext = context.applicationContext
        val appSettingResponse = appPreferences.getStringFromOtherPreference("key_kap_chat_setting")
        if (!appSettingResponse.isNullOrEmpty()) {
            appSettingResponse.let {
                val resp = Gson().fromJson(
                    it,
                    ChatSettingResponse::class.java
                )
                openActionUrl(
                    "webview",
                    resp.url,
                    "",
                    context,
                    appUtils,
                    appPreferences,
                    analyticsHelper,
                    retrofitUtils
                )
            }
        }
    }
}
