// Credit summary and repayment: a signed-in user with a credit line opens it as the dashboard's
// page_number does; the summary shows the wallet balance, what is due now and the limit used, from the
// application, the credit tile and the balance the server holds. Paying part of the dues goes through
// the wallet payment flow (the wallet, confirmed with the MPIN, or a card typed on the card screen,
// through the payment gateway, confirmed by its callback) to its status; the loans tab leads to the summary and its dues overview to
// the due summary; the settings sheet downloads the loan details statement and the terms' document
// (PDFs the stand-in serves) and lists the membership's invoices.
package com.zaldaVia.features.dpsummary

import android.app.Activity
import android.app.DownloadManager
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import com.zaldaVia.AppStart
import com.razorpay.PaymentData
import com.razorpay.Razorpay
import com.zaldaVia.backend.StatementRoutes
import com.zaldaVia.features.addmoney.MoneyJobs
import com.zaldaVia.features.dpsummary.CreditUi.creditLineUser
import com.zaldaVia.features.dpsummary.CreditUi.openSummary
import com.zaldaVia.features.dpsummary.CreditUi.payFromTheWallet
import com.zaldaVia.features.dpsummary.CreditUi.payNow
import com.zaldaVia.features.dpsummary.CreditUi.tap
import com.zaldaVia.features.addmoney.model.AddMoneyResponse
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.upi.Screen
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CreditSummaryJobTest {
    @After
    fun signOut() {
        Razorpay.setOutcome(null)
        AppStart.signOut()
    }

    @Test
    fun summaryShowsTheDuesAndARepaymentFromTheWalletPaysThem() {
        val user = creditLineUser("9876500024")
        val dashboard = openSummary("9876500024")
        AppStart.waitFor("the wallet and dues tiles") { AppStart.visibleTexts(dashboard).containsAll(listOf("₹2000", "₹1200", "Total used")) }
        val texts = AppStart.visibleTexts(dashboard)
        // The wallet tile, the due-now tile and the graph of the limit.
        assertEquals(listOf("Raltevo credit", "Settings", "Wallet balance", "₹2000", "Add money", "Due now", "₹1200", "Pay now"), texts.take(8))
        assertTrue(texts.containsAll(listOf("Credit Summary", "Total limit", "₹2,000", "Total used")))
        // The application first (onboarded), then the tile, then the balance with the credit block.
        val asked = AppStart.server.requests().map { it.path }.dropWhile { it != "v1/dhaniplus/application" }
        assertEquals(listOf("v1/dhaniplus/application", "v1/creditline/curative-tile", "v3/user/balance"), asked.take(3))

        // Pay now asks for an amount, then the wallet payment flow lists the wallet first.
        val mpinScreen = payFromTheWallet(dashboard, "500")
        assertEquals("500.0", AppStart.server.requestsTo("v1/payment/methods").single().json().asJsonObject["amount"].asString)
        // The MPIN screen hands back the MPIN the user typed (WalletMpinJobTest tests that screen).
        assertEquals("com.zaldaVia.features.transfermoney.view.upi.WalletMpinActivity", mpinScreen.component?.className)
        shadowOf(dashboard).receiveResult(mpinScreen, Activity.RESULT_OK, Intent().putExtra("key_mpin", "1234"))
        AppStart.waitFor("the payment status") { AppStart.visibleTexts(dashboard).contains("Payment successful") }
        assertTrue(AppStart.visibleTexts(dashboard).containsAll(listOf("Your repayment has been received", "₹500")))
        val initiated = AppStart.server.requestsTo("v1/payment/initiate").single().json().asJsonObject
        assertEquals("wallet", initiated["paymentOptionType"].asString)
        assertEquals(1500.0, user.balance, 0.0)
        assertEquals(700.0, StatementRoutes.due(AppStart.server.state(), user), 0.0)
    }

    @Test
    fun repaymentByCardGoesThroughTheGatewayAndRepaysTheDues() {
        val user = creditLineUser("9876500035")
        user.balance = 0.0
        val dashboard = openSummary("9876500035")
        payNow(dashboard, "500", "Debit / Credit Card")
        // The card option opens the card screen; the typed card comes back to the payment methods.
        tap(dashboard, "Debit / Credit Card")
        Screen.activity = dashboard
        Screen.type("411111", 0)
        MoneyJobs.addTheTestCard()
        // The gateway pays only because this test says so; Robolectric starts no activity, so the test starts it.
        Razorpay.setOutcome(PaymentData("pay_due_1", null, "sig_due_1", null))
        tap(dashboard, "Pay now")
        val gateway = MoneyJobs.answerTheGateway(dashboard).getParcelableExtra("key_add_money_response", AddMoneyResponse::class.java)!!.rpPayload!!
        AppStart.waitFor("the payment status") { AppStart.visibleTexts(dashboard).contains("Payment successful") }
        // The server gets the card masked; the gateway gets it whole.
        val initiated = AppStart.server.requestsTo("v1/payment/initiate").single().json().asJsonObject
        assertEquals("debit_credit_card", initiated["pgPaymentMode"].asString)
        val card = initiated["cardInfo"].asJsonObject
        assertEquals(listOf("4111 11** **** 1111", "***", "Asha Verma", "debit_card"), listOf("number", "cvv", "name", "cardType").map { card[it].asString })
        assertEquals(listOf("4111111111111111", "123", "12", "30"), listOf(gateway.cardNumber, gateway.cardCvv, gateway.cardExpiryMonth, gateway.cardExpiryYear))
        val callback = AppStart.server.requests().single { it.path.startsWith("v1/payment/razorpay/callback/") }
        assertTrue(callback.body, callback.body.contains("pay_due_1"))
        assertEquals(700.0, StatementRoutes.due(AppStart.server.state(), user), 0.0)
    }

    @Test
    fun loansTabLeadsToTheSummaryAndItsDues() {
        creditLineUser("9876500029")
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, AppStart.signIn("9876500029")).setup().get()
        AppStart.waitFor("the dashboard") { AppStart.visibleTexts(dashboard).contains("Loans") }
        tap(dashboard, "Loans")
        // The tab checks for a credit line before it offers the summary.
        AppStart.waitFor("the credit entry") { AppStart.visibleTexts(dashboard).contains("View and pay") }
        assertEquals(1, AppStart.server.requestsTo("v1/user/check-raltevo-credit").size)
        tap(dashboard, "View and pay")
        AppStart.waitFor("the credit summary") { AppStart.visibleTexts(dashboard).contains("₹50,000") }
        // The dues overview is the summary's third item, below the graph.
        AppStart.nodes(dashboard).first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
            .config[SemanticsActions.ScrollToIndex].action!!.invoke(2)
        AppStart.waitFor("the dues overview") { AppStart.visibleTexts(dashboard).contains("View details") }
        assertTrue(AppStart.visibleTexts(dashboard).containsAll(listOf("Dues overview", "₹1,200", "₹800", "Upcoming dues")))
        tap(dashboard, "View details")
        AppStart.waitFor("the due summary") { AppStart.visibleTexts(dashboard).contains("Due summary") }
        AppStart.waitFor("the dues' transactions") { AppStart.visibleTexts(dashboard).contains("No transaction performed yet") }
        AppStart.waitFor("the dues") { AppStart.visibleTexts(dashboard).take(4) == listOf("Due summary", "Due now", "₹1200", "Pay now") }
        assertTrue(AppStart.server.requestsTo("v1/supersaver/get-transaction").isNotEmpty())
    }

    @Test
    fun statementLinkDownloadsTheLoanDetailsStatement() {
        creditLineUser("9876500032")
        // The app's link for the statement opens the summary with the STATEMENT launch type.
        val intent = AppStart.signIn("9876500032").putExtra("page_number", DashboardActivity.NAV_LOAN_STATEMENT_DOWNLOAD)
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get()
        AppStart.waitFor("the statement download") { AppStart.server.requestsTo("v1/supersaver/lds/pdf").isNotEmpty() }
        AppStart.waitFor("the download") { shadowOf(dashboard.getSystemService(DownloadManager::class.java)).requestCount == 1 }
        AppStart.waitFor("the summary") { AppStart.visibleTexts(dashboard).contains("Wallet balance") }
    }

    @Test
    fun settingsDownloadTheLoanDetailsStatement() {
        creditLineUser("9876500025")
        val dashboard = openSummary("9876500025")
        tap(dashboard, "Settings")
        tap(dashboard, "Loan details statement")
        AppStart.waitFor("the statement download") { AppStart.server.requestsTo("v1/supersaver/lds/pdf").isNotEmpty() }
        val downloads = shadowOf(dashboard.getSystemService(DownloadManager::class.java))
        AppStart.waitFor("the download") { downloads.requestCount == 1 }
        val user = AppStart.server.state().user("9876500025")!!
        assertEquals("http://127.0.0.1:18080/documents/lds-${user.plUserId}.pdf", shadowOf(downloads.getRequest(0)).uri.toString())
        // The download manager fetches nothing here: the test asks for the statement as it would, a PDF the stand-in serves.
        assertTrue(URL(shadowOf(downloads.getRequest(0)).uri.toString()).readText().startsWith("%PDF"))

        // The terms' sheet downloads the application's document.
        tap(dashboard, "Settings")
        tap(dashboard, "Terms and conditions")
        tap(dashboard, "Download")
        AppStart.waitFor("the terms' download") { downloads.requestCount == 2 }
        assertTrue(URL(shadowOf(downloads.getRequest(1)).uri.toString()).readText().startsWith("%PDF"))
        // Download invoice lists the membership the user paid for.
        tap(dashboard, "Settings")
        tap(dashboard, "Download invoice")
        AppStart.waitFor("the invoices") { AppStart.visibleTexts(dashboard).containsAll(listOf("Your invoices", "₹499", "Paid")) }
    }
}
