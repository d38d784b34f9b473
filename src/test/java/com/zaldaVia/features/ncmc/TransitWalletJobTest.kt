// The NCMC transit wallet: a signed-in user with a physical card opens My Card, taps the transit
// wallet's ACTIVATE NOW, agrees to the consent dialog, and enters the OTP the server sent, which opens
// the transit wallet; a wrong OTP leaves it closed.
package com.zaldaVia.features.ncmc

import android.app.Activity
import com.zaldaVia.AppStart
import com.zaldaVia.backend.CardRoutes
import com.zaldaVia.backend.State
import com.zaldaVia.features.card.CardUi
import com.zaldaVia.features.upi.Screen
import org.junit.After
import org.junit.Assert.assertEquals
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

        enterOtp(state.otp(user.mobileNumber))
        AppStart.waitFor("the success message") { AppStart.visibleTexts(card).contains("Your transit wallet is active") }
        assertEquals("active", CardRoutes.transitStatusOf(state, user))
    }

    @Test
    fun aWrongOtpLeavesTheTransitWalletClosed() {
        val (card, user) = openConsentOtp("9876500018")
        val state = AppStart.server.state()
        val wrong = if (state.otp(user.mobileNumber) == "000000") "111111" else "000000"
        enterOtp(wrong)
        AppStart.waitFor("the refusal") { AppStart.server.requestsTo("v1/ncmc/verify-transit-wallet-creation").isNotEmpty() }
        Screen.waitFor("The OTP you entered is incorrect")
        assertEquals("inactive", CardRoutes.transitStatusOf(state, user))
    }

    /** Signs in as [mobile], with a physical card, and goes from My Card through the consent dialog to the OTP step. */
    private fun openConsentOtp(mobile: String): Pair<Activity, State.User> {
        val (card, user) = CardUi.openMyCard(mobile, "Transit wallet balance", "plastic")
        Screen.tap("ACTIVATE NOW", exact = true)
        Screen.tap("Yes", exact = true)
        Screen.waitFor("Enter the 6-digit code sent to $mobile")
        // The step shows as the OTP is asked for.
        AppStart.waitFor("the OTP") { AppStart.server.state().otp(mobile) != null }
        return card to user
    }

    private fun enterOtp(otp: String) {
        Screen.type(otp)
        Screen.tap("Continue", exact = true)
    }
}
