/*
 * Handles Firebase Cloud Messaging callbacks: incoming messages are turned into notifications by
 * the CleverTap handler, and refreshed tokens are pushed to two CleverTap accounts that
 * CleverTapHelper builds with the injected NDKUtils.
 */
package com.zaldaVia.service

import com.clevertap.android.sdk.pushnotification.fcm.CTFcmMessageHandler
import com.clevertap.android.sdk.pushnotification.fcm.FcmMessageListenerService
import com.google.firebase.messaging.RemoteMessage
import com.zaldaVia.analytics.CleverTapHelper
import com.zaldaVia.utils.LogUtils
import com.zaldaVia.utils.NDKUtils
import org.koin.android.ext.android.inject

class FCMService : FcmMessageListenerService() {
  private val tag = LogUtils.makeLogTag(FCMService::class.java)

  /**
   * Koin resolves this lazily, so the lookup happens on first use inside onNewToken.
   */
  private val ndkUtils: NDKUtils by inject()

  override fun onMessageReceived(message: RemoteMessage) {
    LogUtils.info(tag, "onMessageReceived()")
    // Create notification with CleverTap Parser
    CTFcmMessageHandler().createNotification(applicationContext, message)
    LogUtils.info(tag, "Create CleverTap Notification")
  }

  /**
   * Called when the FCM registration token is updated. A non-empty token is registered
   * with both CleverTap accounts.
   */

  override fun onNewToken(token: String) {
    // The parent class receives the token before the CleverTap pushes below.
    super.onNewToken(token)
    LogUtils.info(tag, "onNewToken()")
    if (token.isNotEmpty()) {
      CleverTapHelper.getCtDefaultAccount(
        this,
        ndkUtils
      ).pushFcmRegistrationId(token, true)
      CleverTapHelper.getCtAdditionalAccount(
        this,
        ndkUtils
      ).pushFcmRegistrationId(token, true)
    }
  }
}
