/*
 * Opens support chat when a chat setting is already stored in preferences, and otherwise asks
 * ProfileViewModel to fetch that setting.
 */
package com.zaldaVia.features.profile.view

import android.content.Context
import com.zaldaVia.features.profile.viewmodel.ProfileViewModel
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.ChatUtils

class SupportChatAction(
    private val appPreferences: AppPreferences,
    private val context: Context,
    private val chatUtils: ChatUtils,
    private val profileViewModel: ProfileViewModel,
) : () -> Unit {

    override fun invoke() {
        val chatSetting = appPreferences.getStringFromOtherPreference("key_kap_chat_setting")
        // Null and empty strings both count as missing, so supportChat is not called on this tap
        // and only the fetch is started.
        if (chatSetting.isNullOrEmpty()) {
            profileViewModel.getChatSetting()
        } else {
            context.supportChat(chatUtils)
        }
    }

}
