// What the recharge and bill-payment tests share: a signed-in user the tiles are open to, the bill
// payments screen as the dashboard opens it, the operator and circle pills (they show no text until
// picked), the MPIN sheet and what the server stand-in received.
package com.zaldaVia.features.bills

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.google.gson.JsonObject
import com.zaldaVia.AppStart
import com.zaldaVia.backend.State
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.StoreUi
import com.zaldaVia.features.upi.Screen
import java.time.Duration

object Bills {
    const val MOBILE = "9876500801"
    const val MPIN = "1234"

    /** Signs in through the app's own screens as a user with min KYC (the tiles ask for it) and [balance]. */
    fun signIn(balance: Double, kycLevel: String = "min_kyc"): State.User {
        AppStart.start()
        val user = AppStart.server.state().addActiveUser(MOBILE, "Asha Verma", MPIN)
        user.kycLevel = kycLevel
        user.balance = balance
        AppStart.signIn(MOBILE, MPIN)
        return user
    }

    /** The dashboard opened on [page] (DashboardActivity.NAV_*), as the app's notifications open it. */
    fun open(page: Int = DashboardActivity.NAV_BILL_PAYMENT, vararg extras: Pair<String, String>) {
        Screen.activity = AppStart.run(StoreUi.dashboardIntent(page, *extras), maxScreens = 1).last().activity
    }

    /** Opens bill payments and picks a mobile recharge of 9812345678, on Airtel Prepaid in Delhi NCR. */
    fun openAirtelDelhiRecharge() {
        open()
        Screen.tap("Mobile")
        Screen.type("9812345678")
        tapEmptyPill()
        Screen.tap("Airtel Prepaid")
        tapEmptyPill()
        Screen.tap("Delhi NCR")
    }

    /** Taps the first pill that shows no text yet (the operator, then the circle). */
    fun tapEmptyPill() {
        val pill = AppStart.nodes(Screen.activity!!).first { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null && node.children.any { child ->
                child.config.getOrNull(SemanticsProperties.Text)?.all { it.text.isEmpty() } == true
            }
        }
        AppStart.tap(pill)
        AppStart.idle(Duration.ofMillis(300))
    }

    /** Goes on from the order summary and confirms with [mpin] on the MPIN sheet. */
    fun confirmWithMpin(mpin: String) {
        Screen.tap("Show QR code")
        Screen.waitFor("Authenticate using MPIN")
        typeMpin(mpin)
        Screen.tap("Verify and pay")
    }

    /** Types into the MPIN field: the sheet's, the last text field on the screen. */
    fun typeMpin(mpin: String) {
        val field = AppStart.nodes(Screen.activity!!).last { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(mpin))
        AppStart.idle(Duration.ofMillis(300))
    }

    fun isEnabled(text: String): Boolean {
        Screen.waitFor(text)
        var node = AppStart.nodes(Screen.activity!!).last { n ->
            n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
        }
        while (node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent!!
        return node.config.getOrNull(SemanticsProperties.Disabled) == null
    }

    fun requests(path: String): List<JsonObject> = AppStart.server.requestsTo(path).map { it.json().asJsonObject }

    fun signOut() {
        Screen.activity = null
        AppStart.signOut()
    }
}
