// What the credit line's tests share: a user with a credit line, its summary opened as the app's
// notifications open it, and a tap on what the screen shows.
package com.zaldaVia.features.dpsummary

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.zaldaVia.AppStart
import com.zaldaVia.backend.PlusRoutes
import com.zaldaVia.backend.State
import com.zaldaVia.backend.StatementRoutes
import com.zaldaVia.features.store.DashboardActivity
import java.time.Duration
import org.robolectric.Robolectric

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

    /** Taps the clickable node around the first node showing [label]. */
    fun tap(activity: Activity, label: String) {
        var node: SemanticsNode? = AppStart.nodes(activity).first { n ->
            n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true
        }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        AppStart.idle(Duration.ofMillis(300))
    }
}
