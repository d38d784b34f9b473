package com.zaldaVia.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.zaldaVia.intf.SmsReceiverCallback
import com.zaldaVia.utils.IntentExtras
import com.zaldaVia.utils.LogUtils

/*
 * A custom broadcast receiver to receive OTPs automatically
 * */
class SmsReceiver(
  private val smsReceiverCallback: SmsReceiverCallback,
  private val callback: ((intent: Intent, isTemp: Boolean) -> Unit),
  private val isTemp: Boolean = false
) : BroadcastReceiver() {
  /*
     * Handle the SMS retriever timeout status (TIMEOUT(15)).
     * */
  private fun handleTimeout() {
    LogUtils.info(TAG, "SmsRetriever onReceive() TIMEOUT")
    smsReceiverCallback.onOtpTimeout(isTemp)
  }

  /*
   * Triggered by the SMS retriever broadcast. On success the consent intent from the extras is
   * passed to the callback; on timeout the callback is notified of the timeout.
   * */
  override fun onReceive(context: Context?, intent: Intent?) {
    LogUtils.info(TAG, "SmsRetriever onReceive()")
    // Null intents and any other action are ignored; only SMS_RETRIEVED_ACTION carries the status
    // and consent extras.
    if (intent == null || SmsRetriever.SMS_RETRIEVED_ACTION != intent.action) return
    val extras = intent.extras ?: return
    // A missing status extra ends handling silently, so neither callback fires.
    val status = extras[SmsRetriever.EXTRA_STATUS] as Status? ?: return
    val statusCode = status.statusCode

    when (statusCode) {
      CommonStatusCodes.SUCCESS -> {
        // Android 13 and later read the extra through IntentExtras; older versions use the untyped
        // getParcelable, and a value that is not an Intent becomes null.
        val consentIntent: Intent? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
          IntentExtras.getConsentIntent(extras) as Intent?
        } else extras.getParcelable<Parcelable>(SmsRetriever.EXTRA_CONSENT_INTENT) as? Intent
        // No callback is made when the consent intent is absent.
        consentIntent?.let {
          callback.invoke(consentIntent, isTemp)
        }

      }
      // Any other status code is ignored.
      CommonStatusCodes.TIMEOUT -> handleTimeout()
    }
  }

  companion object {
    private val TAG = LogUtils.makeLogTag(SmsReceiver::class.java)
  }
}
