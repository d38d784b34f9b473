// Add money to the wallet: opened as the wallet header's "add cash" opens it, an amount, net
// banking with a bank, a saved card, a new card or a UPI id the server verifies, the payment gateway
// step (the Razorpay stand-in, paid only when a test sets the outcome), the server's confirmation,
// polling and the result; or a UPI request to the user's own UPI id, polled until the test approves it;
// the amount limits before it; a bank or card sheet open when the phone turns closes, and pays when
// opened again, as the amount sheet of a due payment changes the amount; a card expiring this month pays.
package com.zaldaVia.features.addmoney

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.razorpay.PaymentData
import com.razorpay.Razorpay
import com.zaldaVia.AppStart
import com.zaldaVia.backend.AddMoneyRoutes
import com.zaldaVia.backend.UpiRoutes
import com.zaldaVia.enums.LaunchType
import com.zaldaVia.features.addmoney.view.AddMoneyActivity
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.StoreUi
import com.zaldaVia.features.upi.Screen
import com.zaldaVia.mobile.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class AddMoneyJobTest {
    @After
    fun signOut() {
        Screen.leave()
        Razorpay.setOutcome(null)
        MoneyJobs.signOut()
    }

    /** The add-money screen as the wallet header's "add cash" opens it (WalletUtils). */
    private fun open(): AddMoneyActivity {
        val before = AppStart.server.requestsTo("v1/bank-transfer/limits").size
        val intent = Intent(RuntimeEnvironment.getApplication(), AddMoneyActivity::class.java)
            .putExtra("launch_type", LaunchType.ADD_MONEY)
        val activity = Robolectric.buildActivity(AddMoneyActivity::class.java, intent).setup().get()
        AppStart.waitFor("the limits") { AppStart.server.requestsTo("v1/bank-transfer/limits").size > before }
        MoneyJobs.settle(500)
        return activity
    }

    private fun sheet(activity: AddMoneyActivity): View? = activity.supportFragmentManager.fragments
        .flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<DialogFragment>().firstOrNull { it.dialog?.isShowing == true }?.dialog?.window?.decorView

    /** Types the amount, chooses net banking, taps pay and picks the bank in the sheet. */
    private fun payByNetBanking(activity: AddMoneyActivity, amount: String, bank: String) {
        activity.findViewById<EditText>(R.id.etAddAmount).setText(amount)
        AppStart.tap(activity.findViewById<View>(R.id.constraintLayoutNetBanking))
        AppStart.tap(activity.findViewById<View>(R.id.btn_recharge_now))
        AppStart.waitFor("the banks") { sheet(activity)?.let { AppStart.visibleTexts(activity).contains(bank) } == true }
        MoneyJobs.clickText(sheet(activity)!!, bank)
    }

    @Test
    fun addsMoneyByNetBankingThroughTheGateway() {
        val user = MoneyJobs.signedIn("9876500061", balance = 200.0)
        val activity = open()
        AppStart.waitFor("the balance") { AppStart.visibleTexts(activity).contains("₹200") }

        // The gateway pays only because this test says so.
        Razorpay.setOutcome(PaymentData("pay_test_1", null, "sig_test_1", null))
        val polls = AppStart.server.requestsTo("v1/add-money/pg-polling").size
        payByNetBanking(activity, "500", "HDFC Bank")
        AppStart.waitFor("the result") { AppStart.visibleTexts(activity).contains("₹500 added to your wallet") }

        val order = AppStart.server.requestsTo("v3/add-money/pg").last()
        assertTrue(order.body, order.body.contains("\"netbanking\"") && order.body.contains("HDFC"))
        assertTrue(AppStart.server.requestsTo("v1/add-money/pg-polling").size > polls)
        assertTrue(AppStart.visibleTexts(activity).contains(activity.getString(R.string.add_money_success_text, "500")))
        assertEquals(700.0, user.balance, 0.0)
    }

    @Test
    @Config(qualifiers = "w411dp-h1800dp") // a phone tall enough to show the saved cards under the amount
    fun addsMoneyWithASavedCardThroughTheGateway() {
        val user = MoneyJobs.signedIn("9876500065", balance = 100.0)
        // A new card, with "save" ticked, pays first.
        val first = open()
        first.findViewById<EditText>(R.id.etAddAmount).setText("500")
        AppStart.tap(first.findViewById<View>(R.id.constraintLayoutAddDebitCreditCard))
        AppStart.tap(first.findViewById<View>(R.id.btn_recharge_now))
        AppStart.waitFor("the card sheet") { sheet(first) != null }
        val card = sheet(first)!!
        card.findViewById<EditText>(R.id.et_validity).setText("12/30")
        card.findViewById<EditText>(R.id.etCvv).setText("123")
        card.findViewById<EditText>(R.id.et_name_on_card).setText("Asha Verma")
        AppStart.tap(card.findViewById<android.widget.CheckBox>(R.id.cbSave))
        card.findViewById<EditText>(R.id.et_card_title).setText("My Mastercard")
        card.findViewById<EditText>(R.id.et_card_number).setText("5105105")
        AppStart.waitFor("the card's type") { AppStart.server.requestsTo("v2/bin-type").isNotEmpty() }
        card.findViewById<EditText>(R.id.et_card_number).setText("5105 1051 0510 5100")
        assertTrue(card.findViewById<View>(R.id.btnPay).isEnabled)
        Razorpay.setOutcome(PaymentData("pay_new_1", null, "sig_new_1", null))
        AppStart.tap(card.findViewById<View>(R.id.btnPay))
        AppStart.waitFor("the first result") { AppStart.visibleTexts(first).contains("₹500 added to your wallet") }

        val activity = open()
        // The next visit lists the saved card, its last four digits and expiry; the user picks it and types its CVV.
        AppStart.waitFor("the saved card") { AppStart.visibleTexts(activity).contains("XXXX XXXX XXXX 5100") }
        assertTrue(AppStart.visibleTexts(activity).contains(activity.getString(R.string.expries, "12", "30")))
        activity.findViewById<EditText>(R.id.etAddAmount).setText("500")
        MoneyJobs.clickText(activity.findViewById(R.id.rvCardList), "XXXX XXXX XXXX 5100")
        val cvv = mutableListOf<EditText>()
        fun fields(v: View) {
            if (v is EditText && v.isShown) cvv += v
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) fields(v.getChildAt(i))
        }
        fields(activity.findViewById(R.id.rvCardList))
        cvv.single().setText("123")

        // The gateway pays only because this test says so.
        Razorpay.setOutcome(PaymentData("pay_saved_1", null, "sig_saved_1", null))
        AppStart.tap(activity.findViewById<View>(R.id.btn_recharge_now))
        AppStart.waitFor("the result") { AppStart.visibleTexts(activity).contains("₹500 added to your wallet") }
        val order = AppStart.server.requestsTo("v3/add-money/pg").last().body
        assertTrue(order, order.contains("\"tokenId\":\"token_${user.plUserId}_5100\""))
        assertEquals(1100.0, user.balance, 0.0)
        // Paying by the saved card saved no other.
        val last = open()
        AppStart.waitFor("the saved cards") { AppStart.visibleTexts(last).contains("XXXX XXXX XXXX 5100") }
        assertEquals(1, last.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvCardList).adapter!!.itemCount)
    }

    @Test
    fun addsMoneyFromAUpiIdTheServerVerifies() {
        // A user without KYC may type the UPI id to pay from; above ₹2000 (no UPI request) through the gateway.
        val user = MoneyJobs.signedIn("9876500066", balance = 0.0, kycLevel = "no_kyc")
        Screen.activity = AppStart.run(StoreUi.dashboardIntent(DashboardActivity.NAV_ADD_MONEY), maxScreens = 1)[0].activity
        Screen.type("2500", 0)
        Screen.tap("UPI", exact = true)
        Screen.tap("Enter UPI ID", exact = true)
        AppStart.waitFor("the UPI id screen") { !Screen.shows("Add money to wallet") }
        // An id no payer has is refused with the server's message under the field.
        Screen.type("nobody", 0)
        Screen.tap("Verify", exact = true)
        Screen.waitFor("Please enter a valid UPI ID")
        assertEquals("nobody", AppStart.server.requestsTo("v1/add-money/validate-vpa").single().query["vpa"])
        // A payer's id is verified and chosen to pay from; the gateway pays only because this test says so.
        Screen.type("grocer@okbank", 0)
        Screen.tap("Verify", exact = true)
        Razorpay.setOutcome(PaymentData("pay_upi_1", null, "sig_upi_1", null))
        MoneyJobs.continueThroughTheGateway()
        Screen.waitFor("₹2500 added to your wallet")
        val order = AppStart.server.requestsTo("v3/add-money/pg").last().body
        assertTrue(order, order.contains("\"method\":\"upi\"") && order.contains("\"vpa\":\"grocer@okbank\""))
        assertEquals(2500.0, user.balance, 0.0)
    }

    @Test
    fun addsMoneyByAUpiRequestToTheUsersOwnUpiId() {
        val user = MoneyJobs.signedIn("9876500067", balance = 100.0)
        UpiRoutes.bindDevice(AppStart.server.state(), "9876500067")
        Screen.activity = AppStart.run(StoreUi.dashboardIntent(DashboardActivity.NAV_ADD_MONEY), maxScreens = 1)[0].activity
        // Within the UPI request limit, UPI offers only a UPI id to ask: the dashboard's request page opens for it.
        Screen.type("500", 0)
        Screen.tap("UPI", exact = true)
        Screen.tap("Enter UPI ID", exact = true)
        var next: Intent? = null
        AppStart.waitFor("the request page") { next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; next != null }
        assertEquals(DashboardActivity.NAV_REQUEST_TO_UPI_FROM_ADD_MONEY, next!!.getIntExtra("page_number", 0))
        Screen.leave()
        Screen.activity = AppStart.run(next!!, maxScreens = 1, waitPerScreen = Duration.ofMillis(200)).last().activity
        Screen.type("asha.verma@okaxis", 0)
        Screen.tap("Verify", exact = true)
        Screen.tap("Request money", exact = true)
        Screen.waitFor("Waiting for payment completion")
        val collect = AppStart.server.requestsTo("upi/v1/collect").single().json().asJsonObject
        assertEquals("add-money", collect["actionSource"].asString)
        assertEquals("asha.verma@okaxis", collect["payerAddress"].asString)
        assertEquals(500.0, collect["amount"].asDouble, 0.0)
        assertEquals(100.0, user.balance, 0.0)

        // The user's UPI app (another app) approves the request.
        UpiRoutes.answerAddMoneyRequest(AppStart.server.state(), "9876500067", true)
        Screen.waitFor(Screen.activity!!.getString(R.string.add_money_success_text, "500"))
        assertEquals(600.0, user.balance, 0.0)
        // OK leads to the wallet's services, with the balance raised.
        Screen.tap("OK", exact = true)
        Screen.waitFor("₹600")
    }

    @Test
    fun unpaidGatewayLeavesTheOrderPendingAndTheBalanceAlone() {
        val user = MoneyJobs.signedIn("9876500062", balance = 50.0)
        val activity = open()
        payByNetBanking(activity, "300", "Axis Bank")
        // No outcome set: the stand-in answers "cancelled"; the app polls the server until it gives up.
        AppStart.waitFor("the pending result") { AppStart.visibleTexts(activity).contains(activity.getString(R.string.pending)) }
        assertTrue(AppStart.visibleTexts(activity).contains(activity.getString(R.string.add_money_pending_text, "300")))
        assertTrue(AppStart.server.requestsTo("v1/add-money/pg-polling").size >= 2)
        assertEquals(50.0, user.balance, 0.0)
    }

    @Test
    fun amountsOutsideTheLimitsAreRefusedBeforeAnyOrder() {
        MoneyJobs.signedIn("9876500063", balance = 0.0)
        val activity = open()
        val orders = AppStart.server.requestsTo("v3/add-money/pg").size
        val amount = activity.findViewById<EditText>(R.id.etAddAmount)
        amount.setText("5")
        AppStart.tap(activity.findViewById<View>(R.id.constraintLayoutNetBanking))
        assertEquals("Minimum amount to add is ₹10", amount.error?.toString())
        assertFalse(activity.findViewById<View>(R.id.btn_recharge_now).isEnabled)
        amount.setText("10001")
        assertEquals("Maximum amount to add is ₹10000", amount.error?.toString())
        assertFalse(activity.findViewById<View>(R.id.btn_recharge_now).isEnabled)
        MoneyJobs.settle(500)
        assertEquals(orders, AppStart.server.requestsTo("v3/add-money/pg").size)
    }

    @Test
    fun anAmountPastTheIntRangeIsRefusedByTheMaximumToo() {
        MoneyJobs.signedIn("9876500068", balance = 0.0)
        val activity = open()
        val amount = activity.findViewById<EditText>(R.id.etAddAmount)
        AppStart.tap(activity.findViewById<View>(R.id.constraintLayoutNetBanking))
        amount.setText("3000000000")
        assertEquals("Maximum amount to add is ₹10000", amount.error?.toString())
        assertFalse(activity.findViewById<View>(R.id.btn_recharge_now).isEnabled)
    }

    @Test
    fun addsMoneyWithANewCardThroughTheGateway() {
        val user = MoneyJobs.signedIn("9876500064", balance = 100.0)
        AddMoneyRoutes.saveCreditCard(AppStart.server.state(), "9876500064", "Visa", "4444")
        // Opened as the wallet's "Add Money" tile link (raltevo://add-money) opens it.
        Screen.activity = AppStart.run(StoreUi.dashboardIntent(DashboardActivity.NAV_ADD_MONEY), maxScreens = 1)[0].activity
        Screen.type("500", 0)
        Screen.tap("Debit / Credit Card", exact = true)
        // The card option offers the saved card the server holds, then a new one.
        Screen.waitFor("XXXX XXXX XXXX 4444")
        assertEquals(1, AppStart.server.requestsTo("v1/get-tokenized-cards").size)
        Screen.tap("Add new card", exact = true)
        Screen.type("411111", 0)
        MoneyJobs.addTheTestCard()
        // Back on add money with the new card selected, its type asked of the server by its first six digits.
        Screen.waitFor("4111XXXXXXXX1111")
        assertEquals("411111", AppStart.server.requestsTo("v2/bin-type").single().query["bin"])

        // The gateway pays only because this test says so; Robolectric starts no activity, so the test starts it.
        Razorpay.setOutcome(PaymentData("pay_card_2", null, "sig_card_2", null))
        MoneyJobs.continueThroughTheGateway()
        Screen.waitFor("₹500 added to your wallet")
        val order = AppStart.server.requestsTo("v3/add-money/pg").last().body
        assertTrue(order, order.contains("\"method\":\"debit_card\"") && order.contains("\"name\":\"Asha Verma\""))
        assertTrue(AppStart.server.requestsTo("v2/add-money/razorpay/callback/AM100001").last().body.contains("pay_card_2"))
        assertEquals(600.0, user.balance, 0.0)
    }

    @Test
    fun theBankSheetOpenWhenThePhoneTurnsClosesAndNetBankingStillPays() {
        val user = MoneyJobs.signedIn("9876500069", balance = 100.0)
        var activity = open()
        activity.findViewById<EditText>(R.id.etAddAmount).setText("300")
        AppStart.tap(activity.findViewById<View>(R.id.constraintLayoutNetBanking))
        AppStart.tap(activity.findViewById<View>(R.id.btn_recharge_now))
        AppStart.waitFor("the banks") { sheet(activity)?.let { AppStart.visibleTexts(activity).contains("HDFC Bank") } == true }
        // The sheet Android re-creates has no add money to hand a bank to: it closes, and the user picks the bank again.
        activity = Screen.turnThePhone(activity)
        assertEquals(null, sheet(activity))
        Razorpay.setOutcome(PaymentData("pay_turn_1", null, "sig_turn_1", null))
        payByNetBanking(activity, "300", "HDFC Bank")
        AppStart.waitFor("the result") { AppStart.visibleTexts(activity).contains("₹300 added to your wallet") }
        assertEquals(400.0, user.balance, 0.0)
    }

    @Test
    fun theCardSheetOpenWhenThePhoneTurnsClosesAndTheCardStillPays() {
        val user = MoneyJobs.signedIn("9876500070", balance = 100.0)
        var activity = open()
        activity.findViewById<EditText>(R.id.etAddAmount).setText("500")
        AppStart.tap(activity.findViewById<View>(R.id.constraintLayoutAddDebitCreditCard))
        AppStart.tap(activity.findViewById<View>(R.id.btn_recharge_now))
        AppStart.waitFor("the card sheet") { sheet(activity) != null }
        // The sheet Android re-creates has no add money to hand the card to: it closes, and the user opens it again.
        activity = Screen.turnThePhone(activity)
        assertEquals(null, sheet(activity))
        AppStart.tap(activity.findViewById<View>(R.id.constraintLayoutAddDebitCreditCard))
        AppStart.tap(activity.findViewById<View>(R.id.btn_recharge_now))
        AppStart.waitFor("the card sheet") { sheet(activity) != null }
        val card = sheet(activity)!!
        card.findViewById<EditText>(R.id.et_validity).setText("12/30")
        card.findViewById<EditText>(R.id.etCvv).setText("123")
        card.findViewById<EditText>(R.id.et_name_on_card).setText("Asha Verma")
        card.findViewById<EditText>(R.id.et_card_number).setText("5105 1051 0510 5100")
        Razorpay.setOutcome(PaymentData("pay_turn_2", null, "sig_turn_2", null))
        AppStart.tap(card.findViewById<View>(R.id.btnPay))
        AppStart.waitFor("the result") { AppStart.visibleTexts(activity).contains("₹500 added to your wallet") }
        assertEquals(600.0, user.balance, 0.0)
    }

    @Test
    fun theAmountSheetOpenWhenThePhoneTurnsClosesAndStillChangesTheAmount() {
        MoneyJobs.signedIn("9876500072", balance = 0.0)
        // A due payment of ₹1000, opened as the credit line's repayment opens it, with the amount editable.
        val intent = Intent(RuntimeEnvironment.getApplication(), AddMoneyActivity::class.java)
            .putExtra("launch_type", LaunchType.DOF).putExtra("amount", "1000")
        var activity = Robolectric.buildActivity(AddMoneyActivity::class.java, intent).setup().get()
        AppStart.waitFor("the amount to pay") { AppStart.visibleTexts(activity).contains("Amount to pay") }
        AppStart.tap(activity.findViewById<View>(R.id.ivEdit))
        AppStart.waitFor("the amount sheet") { sheet(activity) != null }
        // The sheet Android re-creates has no add money to hand the amount to: it closes, and the user opens it again.
        activity = Screen.turnThePhone(activity)
        assertEquals(null, sheet(activity))
        AppStart.tap(activity.findViewById<View>(R.id.ivEdit))
        AppStart.waitFor("the amount sheet") { sheet(activity) != null }
        sheet(activity)!!.findViewById<EditText>(R.id.edittext_amount_to_send).setText("600")
        AppStart.tap(sheet(activity)!!.findViewById<View>(R.id.payNow))
        AppStart.waitFor("the new amount") { AppStart.visibleTexts(activity).contains("₹600") }
    }

    @Test
    fun aCardExpiringThisMonthPays() {
        val user = MoneyJobs.signedIn("9876500071", balance = 100.0)
        Screen.activity = AppStart.run(StoreUi.dashboardIntent(DashboardActivity.NAV_ADD_MONEY), maxScreens = 1)[0].activity
        Screen.type("500", 0)
        Screen.tap("Debit / Credit Card", exact = true)
        Screen.tap("Add new card", exact = true)
        // The card is valid to the end of its expiry month: this month's is still good.
        Screen.type("4111 1111 1111 1111", 0)
        Screen.type(SimpleDateFormat("MM/yy").format(Date()), 1)
        Screen.type("123", 2)
        Screen.type("Asha Verma", 3)
        Screen.tap("Verify", exact = true)
        Screen.waitFor("4111XXXXXXXX1111")
        Razorpay.setOutcome(PaymentData("pay_month_1", null, "sig_month_1", null))
        MoneyJobs.continueThroughTheGateway()
        Screen.waitFor("₹500 added to your wallet")
        assertEquals(600.0, user.balance, 0.0)
    }
}
