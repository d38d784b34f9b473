/*
 * Holds the Compose state for a quotation order details screen and keeps it in step with
 * PharmacyOrderViewModel. Construction first registers observers on the view model's event and
 * errorEvent streams. It then sets the chat flag and requests the order details. Success events
 * fill the order detail state, save chat settings and open chat, or store the store config in the
 * activity and preferences and pass its cache TTL to two repositories. Error events are routed to
 * dialog helpers. The context is cast to DashboardActivity without a check, so any other context
 * throws ClassCastException.
 */
package com.zaldaVia.features.order.ui.states

import android.app.Activity
import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner

import com.google.gson.Gson
import com.zaldaVia.common.ComposeUtils
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.features.order.api.response.EPharmacyOrderDetail
import com.zaldaVia.features.order.event.PharmacyOrderEvent
import com.zaldaVia.features.order.viewmodel.PharmacyOrderViewModel
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.api.response.ConfigResponse
import com.zaldaVia.features.store.repository.DiscoveryHomePageRepositoryImpl
import com.zaldaVia.features.store.repository.DiscoveryRepositoryImpl
import com.zaldaVia.utils.APIErrorUtils
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.ChatUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils

import prefs.AppPrefsReader

/**
 * Callers must pass a DashboardActivity as context, because init and the config handler cast it
 * unconditionally.
 */
class QuotationOrderDetailsState(
    private val context: Context,
    private val appUtils: AppUtils,
    private val appPreferences: AppPreferences,
    private val retrofitUtils: RetrofitUtils,
    val orderUuid: String?,
    private val chatUtils: ChatUtils,
    lifecycleOwner: LifecycleOwner,
    val pharmacyOrderViewModel: PharmacyOrderViewModel,
    val discoveryProductsRepository: DiscoveryRepositoryImpl,
    val discoveryHomePageRepository: DiscoveryHomePageRepositoryImpl
) {
    /**
     * Stays null until an OnQuotationOrderHistorySuccess event arrives.
     */
    val ePharmacyOrderDetail: MutableState<EPharmacyOrderDetail?> =
        mutableStateOf(null)
    val detailedTracking = mutableStateOf(false)
    /**
     * Null means the setting is not yet known. It also stays null when a config lacks the field or
     * the cached JSON parses to null.
     */
    val enableKaptureChatSetting = mutableStateOf<Boolean?>(null)

    init {
        // Observers are attached before the requests below, so their results are handled here.
        initObservers(lifecycleOwner)
        // Use the activity's config, else the cached one, else fetch it.
        if ((context as DashboardActivity).getConfigResponse() != null) {
            enableKaptureChatSetting.value =
                context.getConfigResponse()?.enableKaptureChatSetting
        } else {
            val json =
                AppPrefsReader.readOtherPreference(
                    appUtils,
                    "key_store_config_response")
            // A missing or empty cached config falls through to a network fetch. Its result
            // returns through HandleConfigSuccess.
            if (!json.isNullOrEmpty()) {
                enableKaptureChatSetting.value =
                    ComposeUtils.parseJson(
                        json,
                        ConfigResponse::class.java)
                        ?.enableKaptureChatSetting
            } else {
                pharmacyOrderViewModel.getStoreConfig()
            }
        }
        // A null order UUID is sent as an empty string rather than skipping the request.
        pharmacyOrderViewModel.getQuotationOrderDetails(orderUuid ?: "")
    }

    private fun initObservers(lifecycleOwner: LifecycleOwner) {
        pharmacyOrderViewModel.event.observe(lifecycleOwner) {
            when (it) {
                is PharmacyOrderEvent.OnQuotationOrderHistorySuccess -> {
                    ePharmacyOrderDetail.value = it.ePharmacyOrderDetail
                }

                is PharmacyOrderEvent.FetchChatSettingSuccess -> {
                    val chatSettingResponse = it.chatSettingResponse
                    val gson = Gson()
                    val json = gson.toJson(chatSettingResponse)
                    // The serialized chat settings are saved before startKapChat is called.
                    appPreferences.putStringInOtherPreference(
                        "key_kap_chat_setting",
                        json
                    )
                    chatUtils.startKapChat(context)
                }

                is PharmacyOrderEvent.HandleConfigSuccess -> {
                    enableKaptureChatSetting.value =
                        it.configResponseSuccess?.enableKaptureChatSetting
                    (context as DashboardActivity).setConfigResponse(it.configResponseSuccess)
                    val gson = Gson()
                    val json = gson.toJson(it.configResponseSuccess)
                    // Stored under the same key that init reads, so the cached fallback is
                    // available on the next screen.
                    appUtils.userPreferences.appPreferences
                        .putStringInOtherPreference(
                            "key_store_config_response",
                            json
                        )
                    // A homePageCacheTtl of 300, for example, sets both repositories to 300
                    // seconds. A null config or TTL leaves their timeouts unchanged.
                    val timeInSeconds = (it.configResponseSuccess?.homePageCacheTtl)?.toInt()
                    timeInSeconds?.let {
                        discoveryProductsRepository.setTimeoutInSeconds(
                            it
                        )
                        discoveryHomePageRepository.setTimeoutInSeconds(
                            it
                        )
                    }
                }
                else -> {}
            }
        }

        // Each handled error casts the context to Activity. Unlisted error types are ignored.
        pharmacyOrderViewModel.errorEvent.observe(lifecycleOwner) {
            when (it) {
                is ErrorEvent.APIError -> DialogUtils.showServerErrorPopup(context as Activity)
                is ErrorEvent.ResponseError -> APIErrorUtils.handleStoreError(
                    context as Activity,
                    it.response,
                    appUtils,
                    appPreferences,
                    retrofitUtils
                )

                is ErrorEvent.ShowBottomDialogPopUp -> DialogUtils.showBottomPopUp(
                    context as Activity, it.message
                )
                else -> {}
            }
        }
    }

    /**
     * The result comes back as FetchChatSettingSuccess, which the observer above handles by saving
     * the settings and starting chat.
     */
    fun getChatSetting() {
        pharmacyOrderViewModel.getChatSetting()
    }
}
