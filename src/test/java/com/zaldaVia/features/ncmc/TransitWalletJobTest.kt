// J17, the NCMC transit wallet: a signed-in user with a physical card opens My Card, taps the transit
// wallet's ACTIVATE NOW, agrees to the consent dialog, and enters the OTP the server sent, which opens
// the transit wallet; a wrong OTP leaves it closed.
package com.zaldaVia.features.ncmc

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.zaldaVia.AppStart
import com.zaldaVia.backend.CardRoutes
import com.zaldaVia.backend.State
import com.zaldaVia.features.card.CardUi.tap
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.StoreUi
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TransitWalletJobTest {
    @After
    fun signOut() = AppStart.signOut()

    @Test
    fun transitWalletOpensAfterConsentAndOtp() {
        val (card, user) = openConsentOtp("9876500017")
        val state = AppStart.server.state()
        assertEquals(true, AppStart.server.requestsTo("v1/ncmc/create-transit-wallet").last().json().asJsonObject["consent"].asBoolean)

        enterOtp(card, state.otp(user.mobileNumber))
        AppStart.waitFor("the success message") { AppStart.visibleTexts(card).contains("Your transit wallet is active") }
        assertEquals("active", CardRoutes.transitStatusOf(state, user))
    }

    @Test
    fun aWrongOtpLeavesTheTransitWalletClosed() {
        val (card, user) = openConsentOtp("9876500018")
        val state = AppStart.server.state()
        val wrong = if (state.otp(user.mobileNumber) == "000000") "111111" else "000000"
        enterOtp(card, wrong)
        AppStart.waitFor("the refusal") { AppStart.server.requestsTo("v1/ncmc/verify-transit-wallet-creation").isNotEmpty() }
        AppStart.idle(Duration.ofSeconds(1))
        assertTrue(AppStart.visibleTexts(card).any { it.contains("The OTP you entered is incorrect") })
        assertEquals("inactive", CardRoutes.transitStatusOf(state, user))
    }

    /** Signs in as [mobile], with a physical card, and goes from My Card through the consent dialog to the OTP step. */
    private fun openConsentOtp(mobile: String): Pair<Activity, State.User> {
        val state = AppStart.server.state()
        val user = state.addActiveUser(mobile, "Meena Iyer", "1234")
        user.kycLevel = "full_kyc"
        CardRoutes.issueCard(state, user, "plastic")
        AppStart.signIn(mobile)
        val card = AppStart.run(StoreUi.dashboardIntent(DashboardActivity.NAV_MY_CARD), maxScreens = 1).single().activity
        AppStart.waitFor("the transit wallet tile") { AppStart.visibleTexts(card).contains("Transit wallet balance") }
        tap(AppStart.nodes(card), "ACTIVATE NOW")
        AppStart.waitFor("the consent dialog") { AppStart.visibleTexts(card).contains("Consent for transit wallet") }
        tap(AppStart.nodes(card), "Yes")
        AppStart.waitFor("the OTP step") { AppStart.visibleTexts(card).contains("Enter the 6-digit code sent to $mobile") }
        return card to user
    }

    private fun enterOtp(card: Activity, otp: String) {
        AppStart.nodes(card).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(otp))
        AppStart.idle(Duration.ofMillis(300))
        tap(AppStart.nodes(card), "Continue")
    }
}
