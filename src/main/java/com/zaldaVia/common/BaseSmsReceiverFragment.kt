package com.zaldaVia.common

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.tasks.Task
import com.zaldaVia.utils.LogUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.regex.Pattern

abstract class BaseSmsReceiverFragment : BaseFragment() {

    private val logTag = LogUtils.makeLogTag(this.javaClass)

    abstract fun onOtpReceived(otp: String, isTempPassword: Boolean)

    private val baseSmsReceiverViewModel: BaseSmsReceiverViewModel by viewModel()

    private fun getFirstNumericOccurrence(text: String): String {
        // The lazy prefix and greedy group capture the first run of digits. "Code 4821 valid 10
        // min" gives "4821". Text with no digit gives "".
        val pattern = Pattern.compile("[^0-9]*([0-9]+).*")
        val matcher = pattern.matcher(text)
        return if (matcher.find()) matcher.group(1) ?: "" else ""
    }

    private fun getFirstTempPassOccurrence(text: String): String {
        // Splits on single spaces only, so a word with punctuation attached, like "Ab3x9.", fails
        // the whole-word check. Returns "" when no word qualifies.
        return text.split(" ").firstOrNull { isLettersOrDigits(it) } ?: ""
    }

    // Launchers for the user consent (OTP) dialog.
    // Launched from the intent posted to viewModel.launchIntent.
    private val startSmsIntent: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A denied or cancelled consent dialog returns a non-OK code, and onOtpReceived is
                // never called.
                result.data?.let { intent ->
                    // This is the complete SMS message
                    val message = intent.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)

                    message?.let {
                        // The OTP is the first run of digits in the message.
                        onOtpReceived(
                            otp = getFirstNumericOccurrence(it),
                            isTempPassword = false
                        )
                    }
                }
            }
        }

    /**
     * Launchers are registered as property initializers because AndroidX only allows registration
     * before the fragment is created.
     */
    private val startTempSmsIntent: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let { intent ->
                    // This is the complete SMS message
                    val message = intent.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)

                    message?.let {
                        // The temporary password is the first word made of both letters and digits.
                        onOtpReceived(
                            otp = getFirstTempPassOccurrence(it),
                            isTempPassword = true
                        )
                    }
                }
            }
        }

    /**
     * Posting through the view model means the observer launches the dialog only while the view
     * lifecycle is started.
     */
    fun launchSmsIntent(intent: Intent, isTemp: Boolean) {
        baseSmsReceiverViewModel.setLaunchIntent(intent, isTemp)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Upon getting intent from viewModel's liveData, launch the user consent (OTP) dialog. (Android)
        baseSmsReceiverViewModel.launchIntent.observe(viewLifecycleOwner, Observer {
            it?.let {
                try {
                    when (it.second) {
                        true -> startTempSmsIntent.launch(it.first)
                        else -> startSmsIntent.launch(it.first)
                    }
                } catch (e: ActivityNotFoundException) {
                    LogUtils.error(logTag, e.message)
                }
            }
        })
    }

    /**
     * SMS Retriever API helps to start user-consent intent for SMS (i.e. OTP)
     */
    fun startSmsRetriever(context: Context) {

        // Get an instance of SmsRetrieverClient, used to start listening for a matching SMS message.
        val client = SmsRetriever.getClient(context)

        // Starts listening for an incoming SMS that needs the user's consent.
        val task: Task<Void> = client.startSmsUserConsent(null)

        // Success only means listening has started. On failure nothing is retried, so no consent
        // dialog follows.
        task.addOnSuccessListener { LogUtils.info(logTag, "SmsRetriever onSuccess()") }

        task.addOnFailureListener { e ->
            LogUtils.info(logTag, "SmsRetriever onFailure(): ${e?.message}")
        }
    }

    /**
     * Determines whether [chars] consists only of letters and digits
     * and contains at least one letter and at least one digit.
     */
    private fun isLettersOrDigits(chars: String): Boolean {
        // Both lookaheads must hold, so "abcd" and "1234" fail while "Ab3x9" passes. Only ASCII
        // letters count.
        return ("^(?=.*[a-zA-Z])(?=.*[0-9])[A-Za-z0-9]+\$").toRegex().matches(chars)
    }
}
