// What the send-money and transfer-to-bank tests do on the app's screens: sign in through the app's
// own flow and open a page of the dashboard as its page_number does, fill the bank account form,
// tap a card that has no text of its own, and confirm a payment with the transaction MPIN.
package com.zaldaVia.features.transfermoney

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.zaldaVia.AppStart
import com.zaldaVia.backend.State
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.upi.Screen
import com.zaldaVia.mobile.R
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

object TransferUi {
    fun text(id: Int): String = RuntimeEnvironment.getApplication().getString(id)

    /** Signs in as [mobile] (with [balance] in the wallet) and opens the dashboard on [page]. */
    fun open(mobile: String, page: Int, balance: Double = 0.0, before: (State.User) -> Unit = {}): State.User {
        val intent = AppStart.signIn(mobile).putExtra("page_number", page)
        val user = AppStart.server.state().user(mobile)!!
        user.balance = balance
        before(user)
        Screen.activity = Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get()
        return user
    }

    fun openBankTransfer(mobile: String, balance: Double = 0.0, before: (State.User) -> Unit = {}) =
        open(mobile, DashboardActivity.NAV_TRANSFER_TO_BANK, balance, before)

    fun signOut() {
        Screen.activity = null
        AppStart.signOut()
    }

    /** Types the add-bank-account form and waits for the IFSC look-up it starts. */
    fun fillBankAccount(name: String, account: String, ifsc: String) {
        Screen.type(name, 0)
        Screen.type(account, 1)
        Screen.type(account, 2)
        Screen.type(ifsc, 3)
        AppStart.waitFor("the bank of $ifsc") { AppStart.server.requestsTo("v1/bank/find-by-ifsc/$ifsc").isNotEmpty() }
        AppStart.idle(Duration.ofMillis(500))
    }

    /** Taps the first tappable node after the one showing [text] (a card with no text of its own). */
    fun tapAfter(text: String) {
        val all = AppStart.nodes(Screen.activity!!)
        val at = all.indexOfFirst { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        check(at >= 0) { "\"$text\" is not shown: ${Screen.texts()}" }
        all.drop(at + 1).first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        AppStart.idle(Duration.ofMillis(300))
    }

    /** On Send to wallet: taps the contact icon beside the mobile number, once the send limits have loaded. */
    fun openContactSheet() {
        Screen.waitFor(text(R.string.pay_now))
        AppStart.waitFor("the send limits") { AppStart.server.requestsTo("v1/bank-transfer/limits").isNotEmpty() }
        AppStart.idle(Duration.ofMillis(500))
        tapAfter(text(R.string.enter_mobile_number))
        Screen.waitFor(text(R.string.contact))
    }

    /** Taps [button] (if any), then types [mpin] into the MPIN sheet it raises (the screen's last field) and taps its verify button. */
    fun payWithMpin(mpin: String, button: String? = text(R.string.transfer)) {
        button?.let { Screen.tap(it) }
        Screen.waitFor(text(R.string.authenticate_using_mpin))
        AppStart.nodes(Screen.activity!!).last { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(mpin))
        AppStart.idle(Duration.ofMillis(300))
        Screen.tap(text(R.string.verify_and_pay_text))
        AppStart.idle(Duration.ofSeconds(1))
    }
}
