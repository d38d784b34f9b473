// J17, the NCMC transit wallet: a signed-in user with a physical card opens My Card, taps the transit
// wallet's ACTIVATE NOW, agrees to the consent dialog, and enters the OTP the server sent, which opens
// the transit wallet.
package com.zaldaVia.features.ncmc

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.zaldaVia.AppStart
import com.zaldaVia.backend.CardRoutes
import com.zaldaVia.features.card.CardUi.dialogNodes
import com.zaldaVia.features.card.CardUi.tap
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.StoreUi
import java.time.Duration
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
        val state = AppStart.server.state()
        val user = state.addActiveUser("9876500017", "Meena Iyer", "1234")
        user.kycLevel = "full_kyc"
        CardRoutes.issueCard(state, user, "plastic")
        AppStart.signIn("9876500017")
        val card = AppStart.run(StoreUi.dashboardIntent(DashboardActivity.NAV_MY_CARD), maxScreens = 1).single().activity
        AppStart.waitFor("the transit wallet tile") { AppStart.visibleTexts(card).contains("Transit wallet balance") }
        tap(AppStart.nodes(card), "ACTIVATE NOW")
        AppStart.waitFor("the consent dialog") { AppStart.visibleTexts(card).contains("Consent for transit wallet") }
        tap(dialogNodes(), "Yes")
        AppStart.waitFor("the consent OTP") { AppStart.server.requestsTo("v1/ncmc/create-transit-wallet").isNotEmpty() }
        AppStart.waitFor("the OTP step") { AppStart.visibleTexts(card).contains("Enter the 6-digit code sent to 9876500017") }
        assertEquals(true, AppStart.server.requestsTo("v1/ncmc/create-transit-wallet").single().json().asJsonObject["consent"].asBoolean)

        AppStart.nodes(card).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(state.otp(user.mobileNumber)))
        AppStart.idle(Duration.ofMillis(300))
        tap(AppStart.nodes(card), "Continue")
        AppStart.waitFor("the success message") { AppStart.visibleTexts(card).contains("Your transit wallet is active") }
        assertEquals("active", CardRoutes.transitStatusOf(state, user))
    }
}
