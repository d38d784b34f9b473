// Paying a bill: the operator list, the bill fetched with the operator's own field, the order
// summary, the MPIN, the status screen with the tiles it suggests, the payment in the operator list's
// history, and its row on the wallet statement, which opens the bill's status; the complaint icon's page.
package com.zaldaVia.features.bills

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.zaldaVia.AppStart
import com.zaldaVia.ui.activity.WebViewActivity
import java.net.URL
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.upi.Screen
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1800dp")
class BillPayJobTest {
    @After
    fun signOut() = Bills.signOut()

    @Test
    fun electricityBillIsFetchedPaidAndListedInHistory() {
        val user = Bills.signIn(balance = 5000.0)
        Bills.open()
        Screen.tap("Electricity")
        Screen.tap("Electricity Board 2")
        Screen.waitFor("Consumer Number")
        // The complaint icon after the title opens the complaints page (served by the stand-in) in the app's web view.
        val title = Screen.nodes().first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "ELECTRICITY" } == true }
        val row = title.parent!!.children
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        AppStart.tap(row.drop(row.indexOfFirst { it.id == title.id }).first { it.config.getOrNull(SemanticsActions.OnClick) != null })
        val complaints = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, complaints.component?.className)
        assertEquals("Complaints", complaints.getStringExtra("web_view_screen_title"))
        assertTrue(URL(complaints.getStringExtra("web_view_url")).readText().contains("<title>Complaints</title>"))
        Screen.type("12345678")
        Screen.tap("Continue")
        Screen.waitFor("Pay now")
        val fetch = Bills.requests("v1/recharge/fetch-bill").single()
        assertEquals("ELECTRICITY_ELECTRICITY_BOARD_2", fetch["operatorId"].asString)
        assertEquals("12345678", fetch["subscriptionDetails"].asJsonArray[0].asJsonObject["value"].asString)

        Screen.tap("Pay now")
        Screen.waitFor("Order summary")
        Bills.confirmWithMpin(Bills.MPIN)
        Screen.waitFor("Payment successful")
        assertTrue(Screen.shows("12345678 Electricity Board 2"))
        val amount = Bills.requests("v3/billpay-recharge/add").single()["amount"].asDouble
        assertTrue(amount >= 100)
        assertEquals(5000.0 - amount, user.balance, 0.001)
        // Under the status, what to do next: the ways to send money the server suggests.
        Screen.waitFor("Transfer Money")
        assertEquals(1, AppStart.server.requestsTo("v1/user/tiles/payment_upi").size)

        // The operator list shows the account just paid among the recent payments.
        Bills.open(DashboardActivity.NAV_OTHER_RECHARGE, "key_recharge_type" to "ELECTRICITY")
        Screen.waitFor("12345678")
        assertTrue(AppStart.server.requestsTo("v2/recharge/history/ELECTRICITY").isNotEmpty())
        assertTrue(Screen.texts().toString(), Screen.shows(String.format(Locale.ROOT, "%.0f", amount)))

        // The wallet statement lists the payment; its details are the bill's, looked up by its transaction code.
        Screen.leave()
        Bills.open(DashboardActivity.NAV_WALLET_STATEMENT)
        Screen.waitFor("Paid to Electricity Board 2")
        Screen.tap("View details")
        Screen.waitFor("Payment successful")
        Screen.waitFor("12345678")
        assertEquals(1, AppStart.server.requests().count { it.path.startsWith("v2/recharge/details/TXN") })
    }
}
