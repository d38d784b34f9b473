// J24, credit summary: a signed-in user with a credit line opens it as the dashboard's page_number
// does; the summary shows the wallet balance, what is due now, the limit used and the dues overview,
// from the application, the credit tile and the balance the server holds.
package com.zaldaVia.features.dpsummary

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.zaldaVia.AppStart
import com.zaldaVia.backend.PlusRoutes
import com.zaldaVia.backend.StatementRoutes
import com.zaldaVia.features.store.DashboardActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CreditSummaryJobTest {
    @After
    fun signOut() = AppStart.signOut()

    @Test
    fun summaryShowsTheCreditLine() {
        val state = AppStart.server.state()
        val user = state.addActiveUser("9876500024", "Ravi Kumar", "1234")
        user.kycLevel = "full_kyc"
        user.balance = 2000.0
        StatementRoutes.setCreditLine(state, user, 50000)
        StatementRoutes.setDues(state, user, 1200.0, 800.0)
        PlusRoutes.plus(state).setPaid(user, true)
        val intent = AppStart.signIn("9876500024").putExtra("page_number", DashboardActivity.NAV_CREDIT)
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get()
        AppStart.waitFor("the credit summary") { AppStart.visibleTexts(dashboard).contains("₹50,000") }
        val texts = AppStart.visibleTexts(dashboard)
        // The wallet tile, the due-now tile and the graph of the limit.
        assertEquals(listOf("Raltevo credit", "Settings", "Wallet balance", "₹2000", "Add money", "Due now", "₹1200", "Pay now"), texts.take(8))
        assertTrue(texts.containsAll(listOf("Credit Summary", "Total limit", "₹2,000", "Total used")))
        // The application first (onboarded), then the tile, then the balance with the credit block.
        val asked = AppStart.server.requests().map { it.path }.dropWhile { it != "v1/dhaniplus/application" }
        assertEquals(listOf("v1/dhaniplus/application", "v1/creditline/curative-tile", "v3/user/balance"), asked.take(3))
    }

    /** Taps the clickable node around the first node showing [label]. */
    private fun tap(activity: Activity, label: String) {
        var node: SemanticsNode? = AppStart.nodes(activity).first { n ->
            n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true
        }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        AppStart.idle(Duration.ofMillis(300))
    }
}
