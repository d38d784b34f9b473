// What the credit line's tests share: a user with a credit line, its summary opened as the app's
// notifications open it, a repayment from the wallet up to its MPIN, and a tap on what the screen shows.
package com.zaldaVia.features.dpsummary

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.zaldaVia.AppStart
import com.zaldaVia.backend.PlusRoutes
import com.zaldaVia.backend.State
import com.zaldaVia.backend.StatementRoutes
import com.zaldaVia.features.store.DashboardActivity
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

object CreditUi {
    /** A user with a 50,000 credit line, 1200 due now and 800 upcoming, and 2000 in the wallet. */
    fun creditLineUser(mobile: String): State.User {
        val state = AppStart.server.state()
        val user = state.addActiveUser(mobile, "Ravi Kumar", "1234")
        user.kycLevel = "full_kyc"
        user.balance = 2000.0
        StatementRoutes.setCreditLine(state, user, 50000)
        StatementRoutes.setDues(state, user, 1200.0, 800.0)
        PlusRoutes.plus(state).setPaid(user, true)
        return user
    }

    /** The credit summary, opened as the app's notifications open it (page_number). */
    fun openSummary(mobile: String): DashboardActivity {
        val intent = AppStart.signIn(mobile).putExtra("page_number", DashboardActivity.NAV_CREDIT)
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get()
        AppStart.waitFor("the credit summary") { AppStart.visibleTexts(dashboard).contains("₹50,000") }
        return dashboard
    }

    /** Asks to repay [amount] from the summary's Pay now, up to the payment methods (once [method] shows). */
    fun payNow(dashboard: DashboardActivity, amount: String, method: String = "Raltevo Wallet") {
        tap(dashboard, "Pay now")
        AppStart.nodes(dashboard).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(amount))
        AppStart.idle(Duration.ofMillis(300))
        tap(dashboard, "Continue")
        AppStart.waitFor("the payment methods") { AppStart.visibleTexts(dashboard).contains(method) }
    }

    /** Repays [amount] from the summary's Pay now through the wallet; returns the MPIN screen it opens. */
    fun payFromTheWallet(dashboard: DashboardActivity, amount: String): Intent {
        payNow(dashboard, amount)
        tap(dashboard, "Raltevo Wallet")
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        tap(dashboard, "Pay now")
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }

    /** Taps the clickable node around the first (or the [last]) node showing [label], once it shows. */
    fun tap(activity: Activity, label: String, last: Boolean = false) {
        val showing = { AppStart.nodes(activity).filter { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true } }
        AppStart.waitFor("\"$label\"") { showing().isNotEmpty() }
        AppStart.tap(if (last) showing().last() else showing().first())
        AppStart.idle(Duration.ofMillis(300))
    }
}
