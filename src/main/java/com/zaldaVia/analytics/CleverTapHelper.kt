/*
 * Builds CleverTap SDK instances for two accounts, a default one and an additional one. Each
 * account's id and token come from NDKUtils, and GlobalKoinBridge.isAppProduction picks the
 * production or the test pair. On Android O and later, each getter first registers a notification
 * channel group and five channels. It then builds that account's CleverTapInstanceConfig once,
 * caches it in a lateinit field, and returns the SDK instance for that config with device network
 * info reporting turned on. The two getters share the channel setup but keep separate configs, so
 * either one can be called first.
 */
package com.zaldaVia.analytics

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.zaldaVia.injection.GlobalKoinBridge
import com.zaldaVia.utils.NDKUtils

object CleverTapHelper {
    /**
     * Region code passed to createInstance for both accounts.
     */
    private const val CLEVERTAP_ACCOUNT_REGION = "in1"
    /**
     * Each config is assigned on the first call of its getter and reused after that; an
     * isInitialized check guards the assignment.
     */
    private lateinit var cleverTapInstanceConfigDefaultAccount: CleverTapInstanceConfig
    private lateinit var cleverTapInstanceConfigAdditionalAccount: CleverTapInstanceConfig
    private const val NOTIFICATION_CHANNEL_SOUND = "raltevo_noti.mp3"
    /**
     * mapOf keeps insertion order, so keys.first() is "Raltevo" and values.first() is "General".
     * That pair is the group every channel joins. Reordering the map changes the group.
     */
    private val channelIdsAndNames: Map<String, String> = mapOf("Raltevo" to "General", "Finance" to "Finance", "Stocks" to "Stocks", "Pharmacy" to "Pharmacy", "Store" to "Store")

    fun getCtAdditionalAccount(context: Context, ndkUtils: NDKUtils?): CleverTapAPI {
        val accountId = if (GlobalKoinBridge.isAppProduction())
            // If ndkUtils is null, the id and token fall back to empty strings instead of failing.
            ndkUtils?.getCleverTapAdditionalAccountId() ?: ""
        else ndkUtils?.getCleverTapAdditionalTestAccountId() ?: ""
        val token = if (GlobalKoinBridge.isAppProduction())
            ndkUtils?.getCleverTapAdditionalToken() ?: ""
        else ndkUtils?.getCleverTapAdditionalTestToken() ?: ""
        // This block runs on every call, before the config check, so the same group and channels
        // are requested each time either getter is called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // handle notification display as part of push notification tray
            CleverTapAPI.createNotificationChannelGroup(context, channelIdsAndNames.keys.first(), channelIdsAndNames.values.first())
            for ((key, value) in channelIdsAndNames) {
                // Each map entry becomes a channel that uses its value as the name, an empty
                // description, maximum importance, the first key as its group id and the shared
                // sound file.
                CleverTapAPI.createNotificationChannel(context, key,
                    value,
                    "",
                    NotificationManager.IMPORTANCE_MAX,
                    channelIdsAndNames.keys.first(),
                    true,
                    NOTIFICATION_CHANNEL_SOUND
                )
            }
        }
        // Only the first call's accountId and token reach the config. On later calls they are
        // still computed but not used, so a changed production flag has no effect here.
        if (::cleverTapInstanceConfigAdditionalAccount.isInitialized.not()) {
            cleverTapInstanceConfigAdditionalAccount =
                CleverTapInstanceConfig.createInstance(context, accountId, token, CLEVERTAP_ACCOUNT_REGION)
            cleverTapInstanceConfigAdditionalAccount.setBackgroundSync(true)
            cleverTapInstanceConfigAdditionalAccount.useGoogleAdId(true)
        }
        val cleverTapDefaultInstance = CleverTapAPI.instanceWithConfig(context, cleverTapInstanceConfigAdditionalAccount)
        cleverTapDefaultInstance.enableDeviceNetworkInfoReporting(true)
        return cleverTapDefaultInstance
    }

    fun getCtDefaultAccount(context: Context, ndkUtils: NDKUtils?): CleverTapAPI {

        val accountId = if (GlobalKoinBridge.isAppProduction())
            ndkUtils?.getCleverTapAccountId() ?: ""
        else ndkUtils?.getCleverTapTestAccountId() ?: ""
       val token = if (GlobalKoinBridge.isAppProduction())
                ndkUtils?.getCleverTapToken()?: ""
            else ndkUtils?.getCleverTapTestToken() ?: ""
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // handle notification display as part of push notification tray
            CleverTapAPI.createNotificationChannelGroup(context, channelIdsAndNames.keys.first(), channelIdsAndNames.values.first())
            for ((key, value) in channelIdsAndNames) {
                CleverTapAPI.createNotificationChannel(context, key,
                    value,
                    "",
                    NotificationManager.IMPORTANCE_MAX,
                    channelIdsAndNames.keys.first(),
                    true,
                    NOTIFICATION_CHANNEL_SOUND
                )
            }
        }
        // Uses the same once-only caching as the additional account but keeps it in its own field,
        // so the two configs never overwrite each other.
        if (::cleverTapInstanceConfigDefaultAccount.isInitialized.not()) {
            cleverTapInstanceConfigDefaultAccount =
                CleverTapInstanceConfig.createInstance(context, accountId, token, CLEVERTAP_ACCOUNT_REGION)
            cleverTapInstanceConfigDefaultAccount.setBackgroundSync(true)
            cleverTapInstanceConfigDefaultAccount.useGoogleAdId(true)
        }
        val cleverTapDefaultInstance = CleverTapAPI.instanceWithConfig(context, cleverTapInstanceConfigDefaultAccount)
        cleverTapDefaultInstance.enableDeviceNetworkInfoReporting(true)
        return cleverTapDefaultInstance
    }
}
