// Wallet statement: a signed-in user opens the statement as the dashboard's page_number does,
// which asks the server for the first page of the wallet's movements and shows them with the wallet's
// balance, then the next page at the list's end, filters them to the credits, and has the last month's statement e-mailed to the address the server holds.
package com.zaldaVia.features.walletStatement

import android.app.Activity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.zaldaVia.AppStart
import com.zaldaVia.backend.StatementRoutes
import com.zaldaVia.features.store.DashboardActivity
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WalletStatementJobTest {
    @Test
    fun statementIsShownAndEmailed() {
        val state = AppStart.server.state()
        val user = state.addActiveUser("9876500015", "Asha Rao", "1234")
        user.kycLevel = "min_kyc"
        user.emailId = "asha@example.com"
        user.balance = 700.0
        repeat(10) { StatementRoutes.record(state, user, "dr", "RECHARGE", "Recharge ${it + 1}", 10.0) }
        StatementRoutes.record(state, user, "cr", "ADD_MONEY", "Money added", 1000.0)
        StatementRoutes.record(state, user, "dr", "BILL_PAY", "Electricity bill", 300.0)
        val intent = AppStart.signIn("9876500015").putExtra("page_number", DashboardActivity.NAV_WALLET_STATEMENT)
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get()
        AppStart.waitFor("the statement") { AppStart.visibleTexts(dashboard).contains("₹700") }
        AppStart.waitFor("the transactions") { AppStart.visibleTexts(dashboard).any { it.startsWith("Electricity bill") } }
        assertEquals(1, AppStart.server.requestsTo("v3/api/wallet/transactions").first().json().asJsonObject["pageNo"].asInt)
        // Under a header with their day.
        assertTrue(AppStart.visibleTexts(dashboard).contains(SimpleDateFormat("EEEE, dd, MMMM yyyy").format(Date())))

        // Ten a page: the list's end asks for the second page, whose older movements show.
        scrollTo(dashboard, 10)
        AppStart.waitFor("the second page") { AppStart.server.requestsTo("v3/api/wallet/transactions").any { it.status == 200 && it.json().asJsonObject["pageNo"].asInt == 2 } }
        // The answer's rows join the list a little after it arrives.
        AppStart.waitFor("the second page's rows") { runCatching { scrollTo(dashboard, 12) }.isSuccess }
        AppStart.waitFor("its movements") { AppStart.visibleTexts(dashboard).any { it.startsWith("Recharge 1 ") } }
        scrollTo(dashboard, 0)

        // The credit filter asks the server again for the credits alone, and only they show.
        tap(dashboard, "Select categories")
        tap(dashboard, "Credit transactions")
        AppStart.waitFor("the credits alone") {
            AppStart.visibleTexts(dashboard).let { texts -> texts.any { it.startsWith("Money added") } && texts.none { it.startsWith("Electricity bill") } }
        }
        assertEquals("cr", AppStart.server.requestsTo("v3/api/wallet/transactions").last().json().asJsonObject["txnMode"].asString)

        // The download icon opens the range sheet; a range sends the statement to the user's e-mail.
        AppStart.tap(AppStart.nodes(dashboard).first { it.config.getOrNull(SemanticsProperties.Role) == Role.Button })
        AppStart.idle(Duration.ofSeconds(1))
        tap(dashboard, "Last month")
        AppStart.waitFor("the statement e-mail") { StatementRoutes.statementsSent(state, user).isNotEmpty() }
        assertEquals("asha@example.com", StatementRoutes.statementsSent(state, user).single()["emailId"])
        AppStart.waitFor("the confirmation") { AppStart.visibleTexts(dashboard).contains("Your statement has been sent to asha@example.com") }
    }

    private fun scrollTo(activity: Activity, index: Int) {
        AppStart.nodes(activity).first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
            .config[SemanticsActions.ScrollToIndex].action!!.invoke(index)
        AppStart.idle(Duration.ofMillis(300))
    }

    /** Taps the clickable node around the first node showing [label]. */
    private fun tap(activity: Activity, label: String) {
        AppStart.tap(AppStart.nodes(activity).first { n ->
            n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true
        })
        AppStart.idle(Duration.ofMillis(300))
    }
}
