// The rules the credit line's jobs rest on: the account's credit entry checks for a credit line before
// it opens the summary (an apology without one), a repayment from the wallet with a wrong MPIN is
// refused and debits nothing, the right one then repays (on the older flow, while the membership
// fee is owed, from the MPIN screen opened again), the no-objection certificate waits until the dues
// are cleared, and the plan is cancelled once nothing is due; an unpaid membership shows its card, which asks for the fee
// and has it paid from the wallet through the wallet payment flow;
// a blocked line's graph asks for a repayment.
package com.zaldaVia.features.dpsummary

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.zaldaVia.AppStart
import com.zaldaVia.backend.PlusRoutes
import com.zaldaVia.backend.StatementRoutes
import com.zaldaVia.features.dpsummary.CreditUi.creditLineUser
import com.zaldaVia.features.dpsummary.CreditUi.openSummary
import com.zaldaVia.features.dpsummary.CreditUi.payFromTheWallet
import com.zaldaVia.features.dpsummary.CreditUi.tap
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.StoreUi
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CreditRulesTest {
    @After
    fun signOut() = AppStart.signOut()

    @Test
    fun accountCreditEntryOpensTheSummaryOnlyWithACreditLine() {
        val state = AppStart.server.state()
        val user = state.addActiveUser("9876500026", "Meena Shah", "1234")
        AppStart.signIn("9876500026")
        // The account page, as the dashboard's page_number opens it.
        fun account() = AppStart.run(StoreUi.dashboardIntent(DashboardActivity.NAV_ACCOUNT), maxScreens = 1, waitPerScreen = Duration.ofMillis(200))
            .single().activity.also { a -> AppStart.waitFor("the account") { AppStart.visibleTexts(a).contains("Raltevo credit") } }
        var dashboard = account()
        tap(dashboard, "Raltevo credit")
        AppStart.waitFor("the apology") { AppStart.visibleTexts(dashboard).contains("No credit line yet") }
        assertEquals(1, AppStart.server.requestsTo("v1/user/check-raltevo-credit").size)

        // Once the application is a credit line, the same entry leads to its summary.
        StatementRoutes.setCreditLine(state, user, 30000)
        dashboard = account()
        tap(dashboard, "Raltevo credit")
        AppStart.waitFor("the credit summary") { AppStart.visibleTexts(dashboard).contains("₹30,000") }
        AppStart.waitFor("the summary's tiles") { AppStart.visibleTexts(dashboard).containsAll(listOf("Wallet balance", "Due now")) }
    }

    @Test
    fun wrongMpinRefusesTheRepaymentAndTheRightOneRepays() {
        val user = creditLineUser("9876500027")
        val dashboard = openSummary("9876500027")
        shadowOf(dashboard).receiveResult(payFromTheWallet(dashboard, "300"), Activity.RESULT_OK, Intent().putExtra("key_mpin", "9999"))
        AppStart.waitFor("the refusal") { AppStart.visibleTexts(dashboard).contains("Invalid MPIN. Please try again.") }
        assertEquals(2000.0, user.balance, 0.0)
        assertEquals(1200.0, StatementRoutes.due(AppStart.server.state(), user), 0.0)

        // The refusal lets the payment be tried again: the right MPIN repays.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).clearNextStartedActivities()
        tap(dashboard, "Pay now")
        shadowOf(dashboard).receiveResult(shadowOf(app).nextStartedActivity, Activity.RESULT_OK, Intent().putExtra("key_mpin", "1234"))
        AppStart.waitFor("the payment status") { AppStart.visibleTexts(dashboard).contains("Payment successful") }
        assertEquals(1700.0, user.balance, 0.0)
        assertEquals(900.0, StatementRoutes.due(AppStart.server.state(), user), 0.0)
    }

    @Test
    fun wrongMpinOnTheOldRepaymentFlowAsksAgainAndTheRightOneRepays() {
        // While the membership fee is owed, the dues are paid on the credit line's own repayment.
        val user = creditLineUser("9876500034")
        PlusRoutes.plus(AppStart.server.state()).setPaid(user, false)
        val dashboard = openSummary("9876500034")
        shadowOf(dashboard).receiveResult(payFromTheWallet(dashboard, "300"), Activity.RESULT_OK, Intent().putExtra("key_mpin", "9999"))
        // The refusal opens the MPIN screen again with the server's message.
        val app = RuntimeEnvironment.getApplication()
        AppStart.waitFor("the MPIN screen again") { shadowOf(app).peekNextStartedActivity() != null }
        val retry = shadowOf(app).nextStartedActivity
        assertEquals("Invalid MPIN. Please try again.", retry.getStringExtra("retry_message"))
        assertEquals(1200.0, StatementRoutes.due(AppStart.server.state(), user), 0.0)
        shadowOf(dashboard).receiveResult(retry, Activity.RESULT_OK, Intent().putExtra("key_mpin", "1234"))
        AppStart.waitFor("the payment status") { AppStart.visibleTexts(dashboard).contains("Payment successful") }
        assertEquals(1700.0, user.balance, 0.0)
        assertEquals(900.0, StatementRoutes.due(AppStart.server.state(), user), 0.0)
    }

    @Test
    fun certificateWaitsForTheDuesToBeCleared() {
        creditLineUser("9876500028")
        val dashboard = openSummary("9876500028")
        tap(dashboard, "Settings")
        tap(dashboard, "Download NOC")
        AppStart.waitFor("the dues notice") {
            AppStart.visibleTexts(dashboard).contains("Please clear your dues to download your no-objection certificate.")
        }
        assertTrue(AppStart.server.requestsTo("v1/dhaniplus/noc/pdf").isEmpty())
    }

    @Test
    fun planIsCancelledOnceNothingIsDue() {
        val user = creditLineUser("9876500030")
        StatementRoutes.setDues(AppStart.server.state(), user, 0.0, 0.0)
        val dashboard = openSummary("9876500030")
        tap(dashboard, "Settings")
        tap(dashboard, "Cancel my plan")
        AppStart.waitFor("the cancel question") { AppStart.visibleTexts(dashboard).contains("Do you really want to cancel your Raltevo credit line?") }
        tap(dashboard, "CONFIRM")
        AppStart.waitFor("the cancellation") { AppStart.visibleTexts(dashboard).contains("Your Raltevo credit line is cancelled") }
        assertEquals("cancelled", PlusRoutes.plus(AppStart.server.state()).of(user).status)
    }

    @Test
    fun planIsCancelledOnlyByItsConfirm() {
        val user = creditLineUser("9876500036")
        StatementRoutes.setDues(AppStart.server.state(), user, 0.0, 0.0)
        val dashboard = openSummary("9876500036")
        tap(dashboard, "Settings")
        tap(dashboard, "Cancel my plan")
        AppStart.waitFor("the cancel question") { AppStart.visibleTexts(dashboard).contains("Do you really want to cancel your Raltevo credit line?") }
        // A tap on the dialog's heading cancels nothing; only CONFIRM does.
        val heading = AppStart.nodes(dashboard).first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Do you wish to cancel raltevo credit" } == true }
        AppStart.target(heading)?.let { AppStart.tap(heading) }
        AppStart.idle(Duration.ofMillis(300))
        assertTrue(AppStart.server.requestsTo("v1/supersaver/cancel-dof-subscription").isEmpty())
        assertTrue(PlusRoutes.plus(AppStart.server.state()).of(user).status != "cancelled")
    }

    @Test
    fun unpaidMembershipShowsItsCardAndItsFeeIsPaidFromTheWallet() {
        val user = creditLineUser("9876500031")
        PlusRoutes.plus(AppStart.server.state()).setPaid(user, false)
        StatementRoutes.setDues(AppStart.server.state(), user, 0.0, 0.0)
        val dashboard = openSummary("9876500031")
        AppStart.waitFor("the membership") { AppStart.server.requestsTo("v2/user/app-static/dhaniplus/membership-v2").isNotEmpty() }
        AppStart.idle(Duration.ofMillis(500))
        // The membership card is the summary's fourth item, below the dues overview.
        AppStart.waitFor("the membership card's item") {
            runCatching {
                AppStart.nodes(dashboard).first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
                    .config[SemanticsActions.ScrollToIndex].action!!.invoke(3)
            }.isSuccess
        }
        AppStart.waitFor("the membership card") { AppStart.visibleTexts(dashboard).contains("Pay the yearly membership fee to keep your credit line") }
        tap(dashboard, "Activate now")
        // The terms accepted, the sheet asks for the fee alone (nothing is due), with the membership's advantages.
        AppStart.waitFor("the fee sheet") { AppStart.visibleTexts(dashboard).contains("Total amount") }
        val sheet = AppStart.visibleTexts(dashboard).dropWhile { it != "Membership fee" }
        assertEquals(listOf("Membership fee", "₹", "499", "Total amount", "₹", "499", "Pay now"), sheet.take(7))
        assertTrue(AppStart.visibleTexts(dashboard).contains("A credit line for shopping and bills"))
        // The sheet opens as the consent is sent.
        AppStart.waitFor("the consent") { AppStart.server.requestsTo("v1/supersaver/user-consent").isNotEmpty() }
        val consent = AppStart.server.requestsTo("v1/supersaver/user-consent").single().json().asJsonObject
        assertTrue(consent["isConsentAccepted"].asBoolean)

        // Paying it opens the wallet payment flow, which activates the membership from the wallet with the MPIN.
        tap(dashboard, "Pay now", last = true)
        AppStart.waitFor("the payment methods") { AppStart.visibleTexts(dashboard).contains("Raltevo Wallet") }
        tap(dashboard, "Raltevo Wallet")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).clearNextStartedActivities()
        tap(dashboard, "Pay now")
        shadowOf(dashboard).receiveResult(shadowOf(app).nextStartedActivity, Activity.RESULT_OK, Intent().putExtra("key_mpin", "1234"))
        AppStart.waitFor("the payment status") { AppStart.visibleTexts(dashboard).contains("Payment successful") }
        assertTrue(AppStart.visibleTexts(dashboard).contains("₹499"))
        val paid = AppStart.server.requestsTo("v1/creditline/curative-tile/pay").single().json().asJsonObject
        assertTrue(paid["activateDofMembership"].asBoolean)
        assertEquals(1501.0, user.balance, 0.0)
        assertTrue(PlusRoutes.plus(AppStart.server.state()).of(user).membershipPaid)
    }

    @Test
    fun blockedCreditLineAsksForARepayment() {
        val user = creditLineUser("9876500033")
        PlusRoutes.plus(AppStart.server.state()).of(user).status = "blocked"
        val dashboard = openSummary("9876500033")
        // The graph's button for a blocked line asks for an amount to repay.
        tap(dashboard, "Blocked")
        AppStart.waitFor("the amount sheet") { AppStart.visibleTexts(dashboard).contains("Enter the amount") }
    }
}
