// What the send-money and transfer-to-bank tests do on the app's screens: sign in through the app's
// own flow and open a page of the dashboard as its page_number does, fill the bank account form,
// tap a card that has no text of its own, and confirm a payment with the transaction MPIN.
package com.zaldaVia.features.transfermoney

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.zaldaVia.AppStart
import com.zaldaVia.backend.State
import com.zaldaVia.features.bills.Bills
import com.zaldaVia.features.addmoney.MoneyJobs
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.upi.Screen
import com.zaldaVia.mobile.R
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows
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
        AppStart.tap(all.drop(at + 1).first { it.config.getOrNull(SemanticsActions.OnClick) != null })
        AppStart.idle(Duration.ofMillis(300))
    }

    /** Waits for the limits the screen asked for, and for their answer (real time: nothing on screen shows it). */
    fun waitForLimits() {
        AppStart.waitFor("the limits") { AppStart.server.requestsTo("v1/bank-transfer/limits").isNotEmpty() }
        MoneyJobs.settle(1500)
    }

    /** On Send to wallet: taps the contact icon beside the mobile number, once the send limits have loaded. */
    fun openContactSheet() {
        Screen.waitFor(text(R.string.pay_now))
        waitForLimits()
        tapAfter(text(R.string.enter_mobile_number))
        Screen.waitFor(text(R.string.contact))
    }

    /** The phone's address book (the contacts app's provider), holding {name, mobile} rows; READ_CONTACTS granted. */
    fun phoneContacts(vararg contacts: Array<String>) {
        Robolectric.setupContentProvider(PhoneContacts::class.java, ContactsContract.AUTHORITY)
        PhoneContacts.rows = contacts.toList()
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
    }

    /** Answers every query with the rows, in the columns the query asks for. */
    class PhoneContacts : ContentProvider() {
        companion object {
            var rows: List<Array<String>> = emptyList()
        }

        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            val columns = projection ?: arrayOf(ContactsContract.Contacts.DISPLAY_NAME_PRIMARY, ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER)
            return MatrixCursor(columns).apply {
                rows.forEachIndexed { i, (name, mobile) ->
                    addRow(columns.map { c ->
                        when (c) {
                            ContactsContract.Contacts.DISPLAY_NAME_PRIMARY, ContactsContract.Contacts.DISPLAY_NAME -> name
                            ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER -> "+91$mobile"
                            ContactsContract.Contacts.PHOTO_THUMBNAIL_URI -> null
                            else -> "${i + 1}"
                        }
                    })
                }
            }
        }

        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /** Taps [button] (if any), then types [mpin] into the MPIN sheet it raises (the screen's last field) and taps its verify button. */
    fun payWithMpin(mpin: String, button: String? = text(R.string.transfer)) {
        button?.let { Screen.tap(it) }
        Screen.waitFor(text(R.string.authenticate_using_mpin))
        Bills.typeMpin(mpin)
        Screen.tap(text(R.string.verify_and_pay_text))
        AppStart.idle(Duration.ofSeconds(1))
    }
}
