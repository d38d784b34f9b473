// J3, the OTP read from the incoming SMS: Play services' SMS User Consent announces the message
// (SMS_RETRIEVED with its consent screen), the app opens that screen, the user allows, and the app
// takes the OTP from the message and sends it without it being typed.
package com.zaldaVia.features.onboarding

import android.app.Activity
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.zaldaVia.AppStart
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
        AppStart.signOut()
        val screen = OnboardingScreen()
        val mobile = "9812300011"
        screen.enterMobile(mobile)
        screen.waitFor<AccessCodeFragment>()
        screen.type(R.id.edtTxtCode, "135790")
        screen.tap(R.id.btnNext)
        screen.waitFor<VerifyOTPFragment>()
        val otp = AppStart.server.state().otp(mobile)

        // Play services (holding its SEND permission) announces the SMS with its consent screen.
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

        // The user allows: the consent screen hands back the whole message.
        shadowOf(screen.activity).receiveResult(
            asked.intent, Activity.RESULT_OK,
            Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "$otp is your OTP to sign up. Do not share it with anyone.")
        )

        assertEquals("com.zaldaVia.features.store.DashboardActivity", screen.nextScreen().component?.className)
        assertTrue(AppStart.server.requestsTo("raltevo/v1/user/verify").single { mobile in it.body }.body.contains("\"$otp\""))
        assertEquals("active", AppStart.server.state().user(mobile).status)
    }
}
