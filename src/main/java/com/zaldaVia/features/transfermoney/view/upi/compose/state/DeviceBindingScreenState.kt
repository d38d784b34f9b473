/*
 * Drives the screen side of UPI device binding. It blocks the binding step while flight mode is
 * on, and sends a binding SMS made of a keyword plus a random 35-character code from the chosen
 * SIM subscription. It then listens for the SMS-sent broadcast to log the outcome and start device
 * registration with a timeout. It also maps DeviceBindingEvent values to dialogs, pop-ups or
 * navigation, using getActivityFor to find the activity that hosts them.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose.state

import android.app.Activity
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.provider.Settings
import android.telephony.SmsManager
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.kyc.model.UserBalanceResponse
import com.zaldaVia.features.transfermoney.model.VPAInfoResponse
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.getAlphaNumericString
import com.zaldaVia.utils.registerRaltevoReceiver
import com.zaldaVia.utils.showVpaBlockPendingMessage

import java.util.HashMap

class DeviceBindingScreenState : ErrorScreenState() {

    /**
     * Walks down the baseContext chain and returns the first AppCompatActivity, or null once the
     * chain reaches a context that is not a ContextWrapper.
     */
    fun getActivityFor(context: Context): AppCompatActivity? {
        var ctx: Context? = context

        while (ctx is ContextWrapper) {
            if (ctx is AppCompatActivity) {
                return ctx
            }
            ctx = ctx.baseContext
        }

        return null
    }

    /**
     * While flight mode is on, only the dialog is shown and sendSms is not called, so the user
     * must start the step again after turning flight mode off.
     */
    fun handleDeviceBindingClick(context: Context, sendSms:()->Unit){
        if(DeviceUtils.isFlightModeOn(context)){
           AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.action_required))
                .setPositiveButton(context.getString(R.string.go_to_setting))
                { _, _ ->
                    getActivityFor(context)?.openToggleFlightModeSetting()
                }.setNegativeButton(context.getString(R.string.cancel),null)
                .setMessage(context.getString(R.string.pls_disable_airplane_mode_to_continue_with_device_binding)).show()
        }else{
            sendSms()
        }
    }

    /**
     * An Active event with a null userBalance does nothing, a null event navigates up, and any
     * other event subtype is ignored.
     */
    fun handleRegisterVpa(
        contextWrapper: Context,
        deviceBindingEvent: DeviceBindingEvent?,
        handleActive: (balance: UserBalanceResponse) -> Unit,
        navUp:()->Unit){
        val activity = getActivityFor(contextWrapper)
        when (deviceBindingEvent) {
            is DeviceBindingEvent.Active -> {
                deviceBindingEvent.userBalance?.let(handleActive)
            }
            is DeviceBindingEvent.ShowUpiNotEnabledForUserMessage -> {
                // The activity was resolved before navigating up, so the dialog is still shown on
                // it after navUp runs; a null activity skips the dialog.
                navUp()
                activity?.let { act ->
                    DialogUtils.showCustomDialog(
                        act,
                        act.getString(R.string.upi_not_enabled_for_user_message),
                        act.getString(R.string.ok_text)
                    ){}
                }
            }
            is DeviceBindingEvent.ShowBottomPopUp -> {
                DialogUtils.showBottomPopUp(activity, deviceBindingEvent.message)
            }
            is DeviceBindingEvent.ShowVpaBlockPendingMessage -> {
                (activity as AppCompatActivity).showVpaBlockPendingMessage(
                    deviceBindingEvent.message, true)
            }
            null -> navUp()
            else -> {}
        }
    }

    /**
     * Tries the airplane mode settings screen, then the wireless settings screen, and shows a
     * toast only if neither can be opened.
     */
    private fun AppCompatActivity.openToggleFlightModeSetting() {
        try {
            val intent = Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            try {
                val intent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(this, R.string.pls_disable_airplane_mode_to_continue_with_device_binding, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * A missing permission, flight mode being on, or no signal on API 28 and above each ends in
     * showSmsFailRetryMessage without sending anything.
     */
    fun handleSmsPermissionResult(
        context: Context,
        appUtils: AppUtils,
        isSmsPermissionGranted: Boolean,
        analyticsHelper: AnalyticsHelper,
        vpaInfoResponse: VPAInfoResponse?,
        showSmsFailRetryMessage:()->Unit,
        callRegisterDevice: (randomCode: String, timeoutMillis: Long) -> Unit){
        // The receiver captures this value, so the code sent in the SMS is the same one later
        // passed to callRegisterDevice.
        val randomCode = getAlphaNumericString(35)
        if (isSmsPermissionGranted && !DeviceUtils.isFlightModeOn(context)) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || !DeviceUtils.isNoSignalStrength(
                    context
                )
            ) {
                // Its action string matches the receiver's IntentFilter, which is how the send
                // result reaches onReceive.
                val sentIntent = PendingIntent.getBroadcast(
                    context, 0, Intent("com.zaldaVia.action.SMS_SENT"), PendingIntent.FLAG_IMMUTABLE
                )
                // Reports the SMS send result and starts device registration once the SMS is sent.
                context.registerRaltevoReceiver(object : BroadcastReceiver() {
                    override fun onReceive(receiverContext: Context?, intent: Intent?) {
                        // resultCode is the result the SMS framework sets when it fires
                        // sentIntent; RESULT_OK means the send succeeded.
                        if (resultCode == Activity.RESULT_OK) {
                            vpaInfoResponse?.let { response ->
                                if (response.deviceBindingRequired == true) {
                                    val params = HashMap<String, Any>()
                                    params["sms_status"] = "sent"
                                    analyticsHelper.trackEvents("upi_registration_sms", params)
                                    // The value is treated as seconds: 30 gives 30000 ms, and a
                                    // null value falls back to 5 seconds, which is 5000 ms.
                                    val timeOut = (response.registerDeviceTimeoutV2 ?: 5L).times(1000)
                                    callRegisterDevice(randomCode, timeOut)
                                }
                            }
                        } else {
                            val params = HashMap<String, Any>()
                            params["sms_status"] = "fail"
                            analyticsHelper.trackEvents("upi_registration_sms", params)
                            showSmsFailRetryMessage()
                        }
                        // Unregisters after the first result, so each call handles one send
                        // outcome; it uses the outer context the receiver was registered on.
                        context.unregisterReceiver(this)
                    }
                }, IntentFilter("com.zaldaVia.action.SMS_SENT"))
                val smsManager = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    context.getSystemService(SmsManager::class.java)
                        .createForSubscriptionId(DeviceUtils.getSubscriptionId(context, appUtils))
                } else {
                    SmsManager.getSmsManagerForSubscriptionId(DeviceUtils.getSubscriptionId(context, appUtils))
                }
                // The body is the keyword, a space, then the code; only a sent intent is passed,
                // so delivery is not reported.
                smsManager.sendTextMessage(
                    vpaInfoResponse?.serviceProviderNumber,
                    null,
                    "${vpaInfoResponse?.deviceBindingSMSKeyword} $randomCode",
                    sentIntent,
                    null
                )
            } else {
                showSmsFailRetryMessage()
            }
        } else {
            showSmsFailRetryMessage()
        }
    }

    fun showEnableUpiSuccess(context: Context, enabled:Boolean, message: String?){
        if(enabled) {
            DialogUtils.showBottomPopUp(getActivityFor(context), message)
        }
    }
}
