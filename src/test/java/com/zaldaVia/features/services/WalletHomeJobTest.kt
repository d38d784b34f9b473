// Wallet home: after signing in, the dashboard's Wallet tab shows the user's balances and the
// service tiles the server sends; a tile opens its screen through the app's own link handling (the
// Statement tile's raltevo://my-transaction opens the dashboard on the wallet statement).
package com.zaldaVia.features.services

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.zaldaVia.AppStart
import com.zaldaVia.features.store.DashboardActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WalletHomeJobTest {
    @After
    fun tearDown() = AppStart.signOut()

    @Test
    fun walletHomeShowsBalanceAndTilesAndATileOpensItsScreen() {
        val home = openHome("9876500061")

        AppStart.waitFor("the tiles") { AppStart.visibleTexts(home).containsAll(listOf("Raltevo Cash", "Add Money", "Statement", "Send Money", "Mobile")) }
        AppStart.waitFor("the balance") { AppStart.server.requestsTo("raltevo/v3/user/get-balance").isNotEmpty() }
        assertTrue(AppStart.server.requestsTo("v1/user/services").isNotEmpty())

        tap(home, "Statement")
        val statement = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(DashboardActivity.NAV_WALLET_STATEMENT, statement.getIntExtra("page_number", -1))
        val screen = AppStart.run(statement, maxScreens = 1).single().activity
        AppStart.waitFor("the statement") { AppStart.server.requestsTo("v3/api/wallet/transactions").isNotEmpty() }
        AppStart.waitFor("the statement's balance") { AppStart.visibleTexts(screen).containsAll(listOf("WALLET STATEMENT", "₹1,250")) }
    }

    @Test
    fun tileAboveTheUsersKycOpensTheKycSheetInstead() {
        val home = openHome("9876500062")
        // To Bank needs full KYC; this user has the minimum: the complete-KYC sheet shows instead.
        tap(home, "To Bank")
        AppStart.waitFor("the KYC sheet") { "Complete your KYC to unlock" in AppStart.visibleTexts(home) }
        val texts = AppStart.visibleTexts(home)
        assertTrue(texts.toString(), "Continue" in texts && texts.any { "Send money to any bank account" in it })
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    /** Signs in as [mobile], a user with the minimum KYC and ₹1,250, and opens the Wallet tab the sign-in lands on. */
    private fun openHome(mobile: String): Activity {
        AppStart.start()
        AppStart.server.state().addActiveUser(mobile, "Ravi Kumar", "1234").apply {
            kycLevel = "min_kyc"
            balance = 1250.0
        }
        val home = AppStart.run(AppStart.signIn(mobile), maxScreens = 1).single().activity
        AppStart.waitFor("the wallet balance") { "₹1,250" in AppStart.visibleTexts(home) }
        return home
    }

    /** Taps the clickable node around the first node showing [label], once it shows. */
    private fun tap(activity: Activity, label: String) {
        AppStart.waitFor("\"$label\"") { label in AppStart.visibleTexts(activity) }
        val node = AppStart.nodes(activity).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == label } == true }
        AppStart.tap(node)
        AppStart.idle(java.time.Duration.ofMillis(300))
    }
}
