/*
 * Handles a tap on the order help-center entry as a no-argument function. If the screen state's
 * chat-setting flag is true, it starts the chat when a chat setting is already stored in
 * preferences, and otherwise asks the screen state to fetch that setting. If the flag is false or
 * null, it opens the support URL in a webview.
 */
package com.zaldaVia.features.order.ui.order

import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.order.ui.states.OrderDetailState
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.ChatUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.openActionUrl

internal class OrderHelpCenterAction(
    private val screenState: OrderDetailState,
    private val appPreferences: AppPreferences,
    private val chatUtils: ChatUtils,
    private val context: DashboardActivity,
    private val appUtils: AppUtils,
    private val analyticsHelper: AnalyticsHelper,
    private val retrofitUtils: RetrofitUtils
) : () -> Unit {

    override fun invoke() {
        // Comparing with == true treats a null flag the same as false, so a null flag takes the
        // webview path.
        if (screenState.enableKaptureChatSetting.value == true) {
            if (appPreferences.getStringFromOtherPreference("key_kap_chat_setting")
                    .isNullOrEmpty()
            ) {
                // No stored chat setting yet: fetch it
                screenState.getChatSetting()
            } else {
                chatUtils.startKapChat(context)
            }
        } else {
            openActionUrl(
                actionType = "webview",
                actionURL = context.getString(R.string.support_raltevo_store_tile_url),
                actionPageTitle = "",
                context = context,
                appUtils = appUtils,
                appPreferences = appPreferences,
                analyticsHelper = analyticsHelper,
                retrofitUtils = retrofitUtils,
            )
        }
    }
}
