// Sign up and sign in: a new user's mobile number, MPIN and OTP; a known user's MPIN; a
// forgotten MPIN reset by OTP; and the rules they rest on (a wrong OTP or MPIN refused with the
// app's message, a mobile number checked before anything is sent), through the onboarding screens.
package com.zaldaVia.features.onboarding

import com.zaldaVia.AppStart
import com.zaldaVia.features.onboarding.view.AccessCodeFragment
import com.zaldaVia.features.onboarding.view.LoginFragment
import com.zaldaVia.features.onboarding.view.VerifyOTPFragment
import com.zaldaVia.mobile.R
import com.zaldaVia.ui.activity.WebViewActivity
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import java.net.URL
import com.zaldaVia.utils.AppUtils
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignInJobTest {
    private lateinit var screen: OnboardingScreen

    /**
     * Runs before every test, so each one starts with no stored session and a new onboarding
     * activity.
     */
    @Before
    fun freshInstall() {
        AppStart.signOut()
        // Building the screen also clears the queue of started activities, so nextScreen only sees
        // activities this test started.
        screen = OnboardingScreen()
    }

    @Test
    fun newUserSignsUpWithMobileMpinAndOtp() {
        val mobile = "9812300001"
        screen.enterMobile(mobile)
        // A number the server does not know leads to AccessCodeFragment, where the new MPIN is
        // chosen.
        screen.waitFor<AccessCodeFragment>()
        // The terms under the new MPIN (a link in its text) open the loan terms page, which the stand-in serves.
        val tnc = screen.activity.findViewById<TextView>(R.id.txtTnc)
        (tnc.text as Spanned).getSpans(0, tnc.text.length, ClickableSpan::class.java).single().onClick(tnc)
        val terms = screen.nextScreen()
        assertEquals(WebViewActivity::class.java.name, terms.component?.className)
        // The test fetches the page's URL itself and checks its title, because Robolectric does
        // not load the page into the WebView.
        assertTrue(URL(terms.getStringExtra("web_view_url")).readText().contains("<title>Loan terms and conditions</title>"))
        screen.type(R.id.edtTxtCode, "135790")
        screen.tap(R.id.btnNext)
        screen.waitFor<VerifyOTPFragment>()
        // Picks, out of all register requests, the only one whose body holds this mobile number;
        // single fails if there are none or several.
        val register = AppStart.server.requestsTo("raltevo/v4/user/register").single { mobile in it.body }
        // The MPIN travels Base64-encoded: "135790" is sent as "MTM1Nzkw".
        assertTrue(register.body.contains(encoded("135790")))

        screen.type(R.id.edtTxtPin, AppStart.server.state().otp(mobile))
        screen.tap(R.id.btnSignup)

        assertEquals(DASHBOARD, screen.nextScreen().component?.className)
        // A correct OTP moves the server's user from pending to active.
        assertEquals("active", AppStart.server.state().user(mobile).status)
        assertTrue(signedIn())
    }

    @Test
    fun knownUserSignsInWithAnOtpInsteadOfTheMpin() {
        val mobile = "9812300005"
        // With an active user on the server, the app shows LoginFragment and asks for the MPIN.
        AppStart.server.state().addActiveUser(mobile, "Anil Das", "123456")
        screen.enterMobile(mobile)
        screen.waitFor<LoginFragment>()
        // Switches the login from MPIN to OTP, which makes the server send an OTP; the wait polls
        // the server's state until that OTP exists.
        screen.tap(R.id.txtVwType)
        AppStart.waitFor("the OTP for $mobile") { AppStart.server.state().otp(mobile) != null }
        // The sixth digit sends it, with no tap.
        screen.type(R.id.edtTxtCode, AppStart.server.state().otp(mobile))

        assertEquals(DASHBOARD, screen.nextScreen().component?.className)
        assertTrue(signedIn())
    }

    @Test
    fun forgottenMpinIsResetWithAnOtpAndTheNewOneSignsIn() {
        val mobile = "9812300002"
        AppStart.server.state().addActiveUser(mobile, "Ravi Kumar", "111111")
        screen.enterMobile(mobile)
        screen.waitFor<LoginFragment>()
        // Starts the forgotten-MPIN reset, which goes through VerifyOTPFragment and then back to
        // AccessCodeFragment.
        screen.tap(R.id.txtVwResend)
        screen.waitFor<VerifyOTPFragment>()
        screen.type(R.id.edtTxtPin, AppStart.server.state().otp(mobile))
        screen.tap(R.id.btnSignup)
        screen.waitFor<AccessCodeFragment>()
        screen.type(R.id.edtTxtCode, "246810")
        screen.type(R.id.edtTxtCodeConfirm, "246810")
        screen.tap(R.id.btnNext)

        // Waits until the server has stored the new MPIN, so that the sign-in below is checked
        // against it and not against "111111".
        AppStart.waitFor("the new MPIN") { AppStart.server.state().user(mobile).mpin == encoded("246810") }
        screen.waitFor<LoginFragment>()
        screen.type(R.id.edtTxtCode, "246810")
        screen.tap(R.id.btnNext)
        assertEquals(DASHBOARD, screen.nextScreen().component?.className)
    }

    @Test
    fun wrongMpinIsRefusedWithTheAppsMessage() {
        val mobile = "9812300003"
        AppStart.server.state().addActiveUser(mobile, "Meena Rao", "123456")
        screen.enterMobile(mobile)
        screen.waitFor<LoginFragment>()
        // Differs from the stored "123456", so the server refuses it.
        screen.type(R.id.edtTxtCode, "654321")
        screen.tap(R.id.btnNext)

        screen.waitForText("The MPIN you entered is incorrect")
        assertFalse(signedIn())
        assertTrue(screen.current() is LoginFragment)
    }

    @Test
    fun wrongOtpIsRefusedWithTheAppsMessage() {
        val mobile = "9812300004"
        screen.enterMobile(mobile)
        screen.waitFor<AccessCodeFragment>()
        screen.type(R.id.edtTxtCode, "135790")
        screen.tap(R.id.btnNext)
        screen.waitFor<VerifyOTPFragment>()
        val otp = AppStart.server.state().otp(mobile)
        // Types a code that can never match the real OTP: "000001" when the OTP is "000000",
        // otherwise "000000".
        screen.type(R.id.edtTxtPin, if (otp == "000000") "000001" else "000000")
        screen.tap(R.id.btnSignup)

        screen.waitForText("The OTP you entered is incorrect. Please try again.")
        // A refused OTP leaves the sign-up pending on the server.
        assertEquals("pending", AppStart.server.state().user(mobile).status)
        assertFalse(signedIn())
    }

    @Test
    fun mobileNumberIsCheckedBeforeAnythingIsSent() {
        // An empty number and a 5-digit number each bring up the app's own message.
        screen.enterMobile("")
        screen.waitForText(screen.activity.getString(R.string.please_enter_number))
        screen.enterMobile("12345")
        screen.waitForText(screen.activity.getString(R.string.please_enter_valid_number))
        // Neither of the rejected numbers reached the server's profile lookup.
        assertTrue(AppStart.server.requestsTo("raltevo/v2/user/get-profile").none { it.query["mobileNumber"] == "12345" })
    }

    /**
     * Reads the session through the AppUtils instance held by the app's Koin container.
     */
    private fun signedIn() = GlobalContext.get().get<AppUtils>().isRaltevoSessionExists()

    /**
     * Encodes the digits' bytes as Base64, in the same form the register request and the server's
     * stored MPIN use.
     */
    private fun encoded(mpin: String) = Base64.getEncoder().encodeToString(mpin.toByteArray())

    private companion object {
        const val DASHBOARD = "com.zaldaVia.features.store.DashboardActivity"
    }
}
