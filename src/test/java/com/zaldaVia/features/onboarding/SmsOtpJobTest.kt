// The OTP read from the incoming SMS: Play services' SMS User Consent announces the message
// (SMS_RETRIEVED with its consent screen), the app opens that screen, the user allows, and the app
// takes the OTP from the message and sends it without it being typed; a refused consent sends nothing.
package com.zaldaVia.features.onboarding

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.zaldaVia.AppStart
import com.zaldaVia.ShadowSmsRetrieverClient
import com.zaldaVia.features.onboarding.view.AccessCodeFragment
import com.zaldaVia.features.onboarding.view.VerifyOTPFragment
import com.zaldaVia.mobile.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SmsOtpJobTest {
    @Test
    fun otpFromTheIncomingSmsCompletesSignUpWithoutTyping() {
        val mobile = "9812300011"
        val screen = signUpUntilTheOtp(mobile)
        val otp = AppStart.server.state().otp(mobile)

        // The user allows: the consent screen hands back the whole message.
        answerConsent(screen, Activity.RESULT_OK, "$otp is your OTP to sign up. Do not share it with anyone.")

        assertEquals("com.zaldaVia.features.store.DashboardActivity", screen.nextScreen().component?.className)
        assertTrue(verifyRequests(mobile).single().body.contains("\"$otp\""))
        assertEquals("active", AppStart.server.state().user(mobile).status)
    }

    @Test
    fun refusedConsentLeavesTheOtpToBeTyped() {
        val mobile = "9812300012"
        val screen = signUpUntilTheOtp(mobile)

        answerConsent(screen, Activity.RESULT_CANCELED, null)
        AppStart.idle(Duration.ofSeconds(1))

        assertEquals("", screen.activity.findViewById<EditText>(R.id.edtTxtPin).text.toString())
        assertTrue(verifyRequests(mobile).isEmpty())
        assertEquals("pending", AppStart.server.state().user(mobile).status)
    }

    private fun signUpUntilTheOtp(mobile: String): OnboardingScreen {
        AppStart.signOut()
        val screen = OnboardingScreen()
        screen.enterMobile(mobile)
        screen.waitFor<AccessCodeFragment>()
        screen.type(R.id.edtTxtCode, "135790")
        screen.tap(R.id.btnNext)
        screen.waitFor<VerifyOTPFragment>()
        return screen
    }

    /** Play services (holding its SEND permission) announces the SMS the app asked to hear; the app opens the consent screen, which answers. */
    private fun answerConsent(screen: OnboardingScreen, result: Int, message: String?) {
        assertTrue(ShadowSmsRetrieverClient.takeConsentAsk())
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(SmsRetriever.SEND_PERMISSION)
        val consent = Intent("com.google.android.gms.auth.api.phone.USER_CONSENT").setPackage("com.google.android.gms")
        app.sendBroadcast(
            Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, consent)
        )
        AppStart.idle(Duration.ofMillis(100))
        val asked = shadowOf(screen.activity).nextStartedActivityForResult
        assertEquals(consent.action, asked.intent.action)
        shadowOf(screen.activity).receiveResult(asked.intent, result, message?.let { Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, it) })
    }

    private fun verifyRequests(mobile: String) = AppStart.server.requestsTo("raltevo/v1/user/verify").filter { mobile in it.body }
}
