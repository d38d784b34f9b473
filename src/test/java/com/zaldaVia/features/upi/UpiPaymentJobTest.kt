// UPI: the jobs of a UPI account, each opened as the dashboard's pages open them (page_number),
// against the server stand-in: binding the phone, paying a UPI id (and being told an invalid one is), asking a UPI id for money and the
// payer authorising the request, a payment's status from the wallet statement and a complaint about it.
package com.zaldaVia.features.upi

import android.Manifest
import android.app.Activity
import android.telephony.SmsManager
import android.telephony.SubscriptionManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import com.zaldaVia.AppStart
import com.zaldaVia.backend.Reply
import com.zaldaVia.backend.Router
import com.zaldaVia.backend.UpiRoutes
import com.zaldaVia.features.bills.Bills
import com.zaldaVia.features.transfermoney.view.upi.UpiActivity
import java.time.Duration
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.StoreUi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class UpiPaymentJobTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        AppStart.start()
        // Frames come as the app's clock moves, not each at once: the spinners' endless animations
        // would otherwise keep the looper busy for ever.
        ShadowChoreographer.setPaused(true)
        AppStart.signIn()
    }

    @After
    fun signOut() {
        Screen.leave()
        AppStart.signOut()
    }

    private fun open(page: Int) {
        // The dashboard starts no other activity: the page's screens are its own.
        Screen.activity = AppStart.run(StoreUi.dashboardIntent(page), maxScreens = 1, waitPerScreen = Duration.ofMillis(200)).last().activity
    }

    /** A phone with one SIM. */
    private fun oneSim() = shadowOf(app.getSystemService(SubscriptionManager::class.java)).setActiveSubscriptionInfos(
        SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).buildSubscriptionInfo())

    @Test
    fun deviceBindingSendsTheSmsAndRegistersTheUpiId() {
        // A phone with one SIM; the user allows the SMS when asked.
        oneSim()
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE)
        open(DashboardActivity.NAV_DEVICE_BINDING)
        Screen.waitFor("Send SMS to verify device")
        Screen.tap("Continue")
        Screen.waitFor("Device binding in progress")

        // The SIM's SmsManager (one per context and subscription) sent it; the network reports it sent.
        val sent = { ReflectionHelpers.getStaticField<Map<Any, SmsManager>>(SmsManager::class.java, "sSubInstances").values.firstNotNullOfOrNull { shadowOf(it).lastSentTextMessageParams } }
        AppStart.waitFor("the SMS") { sent() != null }
        val sms = sent()!!
        assertEquals("9223166166", sms.destinationAddress)
        val (keyword, code) = sms.text.split(" ")
        assertEquals("RALTEVOUPI", keyword)
        sms.sentIntent.send(app, Activity.RESULT_OK, null)

        Screen.waitFor("Your UPI ID 9876543210@raltevo is ready")
        // Registered with the SMS's code until the server saw the SMS arrive, then the UPI id made.
        val refIds = AppStart.server.requestsTo("upi/v2/register-device").map { it.json().asJsonObject["refId"].asString }
        assertEquals(listOf(code, code), refIds)
        assertEquals(1, AppStart.server.requestsTo("upi/v1/register-vpa").size)
    }

    /** The app's user with a phone bound before and an active UPI id, with [balance] in the wallet. */
    private fun boundUser(balance: Double) {
        UpiRoutes.bindDevice(AppStart.server.state(), "9876543210")
        AppStart.server.state().user("9876543210")!!.balance = balance
    }

    /** Leaves the screen the test is on for the [type] activity the app started from it. */
    private fun follow(type: Class<out Activity>) {
        var next: android.content.Intent? = null
        AppStart.waitFor("the app to start ${type.simpleName}") {
            next = next ?: shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == type.name }
            next != null
        }
        Screen.leave()
        Screen.activity = AppStart.run(next!!, maxScreens = 1, waitPerScreen = Duration.ofMillis(200)).last().activity
    }

    /** Idles until [text] (the screen left behind) no longer shows. */
    private fun waitGone(text: String) {
        var waited = 0
        while (Screen.shows(text)) {
            check(waited++ < 100) { "\"$text\" still shows: ${Screen.texts()}" }
            AppStart.idle(Duration.ofMillis(100))
        }
    }

    @Test
    fun payAUpiIdFromTheWallet() {
        boundUser(balance = 1000.0)
        open(DashboardActivity.NAV_SEND_TO_UPI)
        Screen.type("grocer@okbank")
        Screen.tap("Verify", exact = true)
        // The payee the server validated, then the amount and the MPIN.
        Screen.waitFor("Enter amount")
        waitGone("Enter UPI ID")
        Screen.type("250")
        Screen.tap("Continue")
        // The MPIN sheet's field comes after the amount and the message.
        Screen.type("1234", index = 2)
        Screen.tap("Verify and pay")

        Screen.waitFor("Payment successful")
        Screen.waitFor("Wallet balance ₹750.0")
        Screen.waitFor(app.getString(com.zaldaVia.mobile.R.string.upi_id_format, "grocer@okbank"))
        val pay = AppStart.server.requestsTo("upi/v1/pay").single().json().asJsonObject
        assertEquals("grocer@okbank", pay["payeeAddress"].asString)
        assertEquals(250.0, pay["amount"].asDouble, 0.0)
        assertEquals(750.0, AppStart.server.state().user("9876543210")!!.balance, 0.0)
        // Under the status, what to pay next: the recharges and bills the server suggests.
        Screen.waitFor("Recharge & Bill Payments")
        assertEquals(1, AppStart.server.requestsTo("v1/user/tiles/rec_bill_upi").size)
    }

    @Test
    fun anAmountWithPaiseAboveTheBalanceAddsTheShortfallFirst() {
        boundUser(balance = 100.0)
        open(DashboardActivity.NAV_SEND_TO_UPI)
        Screen.type("grocer@okbank")
        Screen.tap("Verify", exact = true)
        Screen.waitFor("Enter amount")
        waitGone("Enter UPI ID")
        Screen.type("250.50")
        // ₹150.50 short: the wallet is topped up first, not paid from.
        Screen.waitFor("Add money and continue")
        assertEquals(0, AppStart.server.requestsTo("upi/v1/pay").size)
    }

    @Test
    fun anInvalidUpiIdIsRefusedWithAMessage() {
        boundUser(balance = 1000.0)
        open(DashboardActivity.NAV_SEND_TO_UPI)
        Screen.type("chaiwala")
        // Verify stays disabled for an id without "@"; the keyboard's Done says why under the id typed,
        // and nothing is asked of the server or paid.
        assertFalse(Bills.isEnabled("Verify"))
        Screen.nodes().first { it.config.getOrNull(SemanticsActions.OnImeAction) != null }
            .config[SemanticsActions.OnImeAction].action!!.invoke()
        Screen.waitFor("Invalid UPI ID")
        assertTrue(Screen.texts().toString(), Screen.shows("chaiwala"))
        assertEquals(0, AppStart.server.requestsTo("upi/v1/validate-vpa").size)
        assertEquals(0, AppStart.server.requestsTo("upi/v1/pay").size)
    }

    @Test
    fun requestMoneyFromAUpiIdAndAuthoriseIt() {
        boundUser(balance = 0.0)
        AppStart.server.state().addActiveUser("9123456789", "Ravi Kumar", "4321").balance = 500.0
        UpiRoutes.bindDevice(AppStart.server.state(), "9123456789")
        open(DashboardActivity.NAV_REQUEST_TO_UPI)
        Screen.type("9123456789@raltevo")
        Screen.tap("Verify", exact = true)
        Screen.waitFor("Enter amount")
        waitGone("Enter UPI ID")
        Screen.type("300")
        Screen.tap("Request money")
        Screen.waitFor("Ravi Kumar (9123456789@raltevo)")
        AppStart.waitFor("the request") { AppStart.server.requestsTo("upi/v1/collect").isNotEmpty() }
        val collect = AppStart.server.requestsTo("upi/v1/collect").single().json().asJsonObject
        assertEquals("9123456789@raltevo", collect["payerAddress"].asString)
        assertEquals(300.0, collect["amount"].asDouble, 0.0)

        // The payer signs in on their phone and answers the request.
        Screen.leave()
        AppStart.signIn("9123456789", "4321", "Ravi Kumar")
        open(DashboardActivity.NAV_AUTHORISE_REQUESTS)
        Screen.waitFor("Asha Verma")
        Screen.tap("Pay now")
        // The request's details, to confirm.
        Screen.waitFor("Payment request")
        Screen.tap("Pay now")
        Screen.type("4321")
        Screen.tap("Verify and pay")

        Screen.waitFor("Payment successful")
        val approval = AppStart.server.requestsTo("upi/v1/collectaction").single().json().asJsonObject
        assertEquals("Approve", approval["action"].asString)
        assertEquals(200.0, AppStart.server.state().user("9123456789")!!.balance, 0.0)
        assertEquals(300.0, AppStart.server.state().user("9876543210")!!.balance, 0.0)
    }

    @Test
    fun blockAndUnblockAUpiId() {
        boundUser(balance = 0.0)
        oneSim()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        open(DashboardActivity.NAV_BLOCK_UNBLOCK)
        Screen.gpsFix()
        Screen.waitFor("Block UPI ID")
        Screen.type("spammer@okbank")
        Screen.tap("Block", exact = true)
        // The blocked list shows it, to unblock.
        Screen.tap("Unblock")
        waitGone("spammer@okbank")
        AppStart.waitFor("the unblock request") { AppStart.server.requestsTo("upi/v1/block").size == 2 }

        val changes = AppStart.server.requestsTo("upi/v1/block").map { it.json().asJsonObject }
        assertEquals(listOf("spammer@okbank", "spammer@okbank"), changes.map { it["vpa"].asString })
        assertEquals(listOf("block", "unblock"), changes.map { it["action"].asString.lowercase() })
    }

    @Test
    fun disableTheUpiIdWithTheMpinAndEnableItAgain() {
        boundUser(balance = 0.0)
        oneSim()
        open(DashboardActivity.NAV_ENABLE_DISABLE)
        Screen.waitFor("Disable UPI ID")
        Screen.waitFor("9876543210@raltevo")
        Screen.tap("DISABLE", exact = true)
        Screen.type("1234")
        Screen.tap("Verify and disable")

        Screen.waitFor("UPI ID disabled successfully")

        // Disabled, the next UPI page asks to enable it again, then opens.
        Screen.leave()
        open(DashboardActivity.NAV_SEND_TO_UPI)
        Screen.waitFor("Enable UPI ID")
        Screen.tap("ENABLE", exact = true)
        Screen.waitFor("UPI ID enabled successfully")
        val changes = AppStart.server.requestsTo("upi/v1/vpa").map { it.json().asJsonObject["action"].asString }
        assertEquals(listOf("disable", "enable"), changes)
    }

    /** A pending payment of ₹250 to grocer@okbank, by the user with ₹1000 before it; returns its code. */
    private fun pendingPayment(): String {
        boundUser(balance = 1000.0)
        AppStart.server.state().user("9876543210")!!.kycLevel = "min_kyc"
        return UpiRoutes.pendingPayment(AppStart.server.state(), "9876543210", "grocer@okbank", 250.0)
    }

    /** Opens the pending payment's status from the wallet statement. */
    private fun openStatus() {
        // The wallet home, as the app opens after signing in: its balance tile keeps the user's KYC
        // level, which the statement asks before it shows. Its Statement tile's link opens a dashboard on the statement.
        open(0)
        Screen.waitFor("₹750")
        Screen.tap("Statement", exact = true)
        follow(DashboardActivity::class.java)
        Screen.waitFor("Paid to grocer@okbank")
        waitGone("Raltevo Coins")
        Screen.tap("View details")

        // The UPI row opens the payment's status, looked up by its code.
        follow(UpiActivity::class.java)
        Screen.waitFor("Payment pending")
        Screen.waitFor("₹250.0 to grocer")
    }

    /** From the status: help, a ticket, its reason and the problem; the ticket is raised ([answer] shows). */
    private fun raiseTicket(answer: String = "TKT9001") {
        Screen.tapView("Need help")
        Screen.tapView("Create ticket")
        Screen.tapView("Payment pending for a long time")
        Screen.waitFor("Submit ticket")
        Screen.activity!!.findViewById<android.widget.EditText>(com.zaldaVia.mobile.R.id.etIssue).setText("The shop has not got the money")
        Screen.tapView("Submit ticket")
        Screen.waitFor(answer)
    }

    @Test
    fun aPendingPaymentsStatusFromTheStatementAndAComplaintAboutIt() {
        val code = pendingPayment()
        openStatus()
        assertEquals(code, AppStart.server.requestsTo("upi/v1/view-txn").first().query["walletTxnCode"])

        // Help on a payment that did not succeed offers a ticket; a reason, the problem, and it is raised.
        raiseTicket()
        val complaint = AppStart.server.requestsTo("upi/v1/raise-complain").single().json().asJsonObject
        assertEquals(code, complaint["txnCode"].asString)
        assertEquals("U010", complaint["reasonCode"].asString)
        assertEquals("The shop has not got the money", complaint["userComplain"].asString)
    }

    @Test
    fun theComplaintReasonsCloseWhenThePhoneIsTurned() {
        pendingPayment()
        openStatus()
        Screen.tapView("Need help")
        Screen.tapView("Create ticket")
        Screen.waitFor("Payment pending for a long time")
        // Made again without the payment they were for, the reasons close; the status shows again.
        Screen.activity = Screen.turnThePhone(Screen.activity!!)
        Screen.waitFor("₹250.0 to grocer")
        waitGone("Payment pending for a long time")
        assertTrue(Screen.shows("Need help"))
    }

    @Test
    fun helpClosesWhenThePhoneIsTurnedAndOpenedAgainStartsTheTicket() {
        pendingPayment()
        openStatus()
        Screen.tapView("Need help")
        Screen.waitFor("Create ticket")
        // Made again without the status that starts the ticket, help closes; opened again, its ticket offers the reasons.
        Screen.activity = Screen.turnThePhone(Screen.activity!!)
        Screen.waitFor("₹250.0 to grocer")
        waitGone("Create ticket")
        Screen.tapView("Need help")
        Screen.tapView("Create ticket")
        Screen.waitFor("Payment pending for a long time")
    }

    @Test
    fun theTicketsTrackingClosesWhenThePhoneIsTurned() {
        pendingPayment()
        openStatus()
        raiseTicket()
        // Done on the ticket closes the status; opened again, the payment's status tracks the ticket.
        Screen.tapView("TKT9001")
        Screen.leave()
        openStatus()
        AppStart.waitFor("the ticket's status") { AppStart.server.requestsTo("upi/v1/complain-status/TKT9001").isNotEmpty() }
        AppStart.idle(Duration.ofSeconds(1))
        AppStart.tap(Screen.activity!!.findViewById<android.view.View>(com.zaldaVia.mobile.R.id.tvTicketStatus))
        Screen.waitFor("Ticket number: TKT9001")
        // Made again without the ticket it showed, the tracking sheet closes; the status shows again.
        Screen.activity = Screen.turnThePhone(Screen.activity!!)
        Screen.waitFor("₹250.0 to grocer")
        waitGone("Ticket number: TKT9001")
    }

    @Test
    fun theRaisedTicketShowsAgainWhenThePhoneIsTurned() {
        pendingPayment()
        openStatus()
        raiseTicket()
        // Made again without the ticket it told of, the success dialog closes; the complaint screen,
        // made again, shows the ticket again, and Done closes the status.
        Screen.activity = Screen.turnThePhone(Screen.activity!!)
        Screen.waitFor("Ticket number: TKT9001")
        Screen.tapView("TKT9001")
        assertTrue(Screen.activity!!.isFinishing)
    }

    /** While [block] runs, the server fails the requests to [path] with a message of its own. */
    private fun serverDown(path: String, block: () -> Unit) {
        val down = Router.Handler { call -> if (call.request.path.startsWith(path)) Reply.httpError(503, 503, "Tickets are down for a while") else null }
        AppStart.server.guards.add(down)
        try { block() } finally { AppStart.server.guards.remove(down) }
    }

    /** The server's message stays up (5 s, its popup's time), then the status closes. */
    private fun messageShownThenStatusCloses() {
        Screen.waitFor("Tickets are down for a while")
        assertFalse(Screen.activity!!.isFinishing)
        AppStart.idle(Duration.ofSeconds(6))
        assertTrue(Screen.activity!!.isFinishing)
    }

    @Test
    fun aServerErrorOnTheTicketIsShownBeforeTheStatusCloses() {
        pendingPayment()
        openStatus()
        serverDown("upi/v1/raise-complain") {
            raiseTicket(answer = "Tickets are down for a while")
            messageShownThenStatusCloses()
        }
    }

    @Test
    fun aServerErrorOnTheReasonsIsShownBeforeTheStatusCloses() {
        pendingPayment()
        openStatus()
        serverDown("upi/v1/complain-list/") {
            Screen.tapView("Need help")
            Screen.tapView("Create ticket")
            messageShownThenStatusCloses()
        }
    }
}
