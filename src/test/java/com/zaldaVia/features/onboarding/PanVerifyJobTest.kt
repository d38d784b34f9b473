// Minimum KYC by PAN at onboarding: a signed-in user opens the wallet set-up page (page_number
// NAV_WALLET_SETUP, as the app's links open it) or the PAN screen the app offers (BaseActivity.
// launchWalletSetup), gives the PAN and the name on it, and confirms with the OTP sent to the number; a PAN already linked to another account is refused with the app's message, and the
// OTP is resent only as often as the server allows.
package com.zaldaVia.features.onboarding

import com.zaldaVia.AppStart
import com.zaldaVia.features.kyc.pickDate
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.StoreUi
import com.zaldaVia.features.upi.Screen
import com.zaldaVia.features.onboarding.view.VerifyOTPFragment
import com.zaldaVia.features.onboarding.view.VerifyPanDetailsFragment
import com.zaldaVia.mobile.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PanVerifyJobTest {
    @After
    fun signOut() {
        Screen.leave()
        AppStart.signOut()
    }

    @Test
    fun walletSetupPageVerifiesPanAndTheOtpSheetCompletesMinKyc() {
        val mobile = "9812300025"
        AppStart.signIn(mobile = mobile, name = "Kiran Shah")
        val activity = AppStart.run(StoreUi.dashboardIntent(DashboardActivity.NAV_WALLET_SETUP), maxScreens = 1,
            waitPerScreen = Duration.ofSeconds(1)).single().activity as DashboardActivity
        Screen.activity = activity
        Screen.waitFor("Set up your free prepaid wallet")
        Screen.type("abcpk4321l", 0)
        Screen.type("Kiran", 1)
        pickDate(activity, "03/05/1990", field = 4)
        Screen.tap("Continue")

        // The server checks the PAN, the app asks for the OTP and opens its sheet, which sends one too
        Screen.waitFor("OTP authentication")
        AppStart.waitFor("the sheet's OTP") { AppStart.server.requestsTo("v1/send-otp").let { it.size == 2 && it[1].status != 0 } }
        assertTrue(AppStart.server.requestsTo("raltevo/user/wallet/min-kyc").single().body.contains("\"panNumber\":\"ABCPK4321L\""))
        Screen.type(AppStart.server.state().otp(mobile), 4)
        Screen.tap("Continue")

        // The server marks the minimum KYC done; the sheet, its job done, slides away
        val user = AppStart.server.state().user(mobile)
        AppStart.waitFor("the minimum KYC") { user.kycLevel == "min_kyc" }
        assertEquals("ABCPK4321L", user.pan)
        AppStart.waitFor("the OTP sheet to close") { !Screen.shows("OTP authentication") }
    }

    @Test
    fun signedInUserVerifiesPanWithAnOtp() {
        val mobile = "9812300021"
        val screen = walletSetup(mobile)
        screen.type(R.id.etEnterPan, "ABCPK1234L")
        screen.type(R.id.etEnterName, "Kiran Shah")
        screen.tap(R.id.btnContinue)
        screen.waitFor<VerifyOTPFragment>()
        screen.type(R.id.edtTxtPin, AppStart.server.state().otp(mobile))
        screen.tap(R.id.btnSignup)

        screen.waitForText(screen.activity.getString(R.string.wallet_set_up_successfully))
        val user = AppStart.server.state().user(mobile)
        assertEquals("min_kyc", user.kycLevel)
        assertEquals("ABCPK1234L", user.pan)
    }

    @Test
    fun panLinkedToAnotherAccountIsRefusedWithTheAppsMessage() {
        AppStart.server.state().addActiveUser("9812300022", "Other User", "123456").pan = "ABCPK9999L"
        val mobile = "9812300023"
        val screen = walletSetup(mobile)
        screen.type(R.id.etEnterPan, "ABCPK9999L")
        screen.type(R.id.etEnterName, "Kiran Shah")
        screen.tap(R.id.btnContinue)

        screen.waitForText("This PAN is already linked to another account")
        assertTrue(screen.current() is VerifyPanDetailsFragment)
        assertNull(AppStart.server.state().user(mobile).pan)
    }

    @Test
    fun otpResendsStopAtTheServersLimit() {
        val mobile = "9812300024"
        val screen = walletSetup(mobile)
        screen.type(R.id.etEnterPan, "ABCPK5678L")
        screen.type(R.id.etEnterName, "Kiran Shah")
        screen.tap(R.id.btnContinue)
        screen.waitFor<VerifyOTPFragment>()
        repeat(4) { screen.tap(R.id.tvResend) }

        screen.waitForText("You have reached the limit of OTP resends. Please try again later.")
        assertEquals("no_kyc", AppStart.server.state().user(mobile).kycLevel)
    }

    /** Signs in, then opens the wallet set-up with the intent the app's own BaseActivity builds. */
    private fun walletSetup(mobile: String): OnboardingScreen {
        AppStart.signIn(mobile = mobile, name = "Kiran Shah")
        val host = OnboardingScreen()
        host.activity.launchWalletSetup()
        val screen = OnboardingScreen(host.nextScreen())
        screen.waitFor<VerifyPanDetailsFragment>()
        return screen
    }
}
