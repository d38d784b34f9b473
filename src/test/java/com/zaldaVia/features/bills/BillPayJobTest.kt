// J8, paying a bill: the operator list, the bill fetched with the operator's own field, the order
// summary, the MPIN, the status screen with the tiles it suggests, the payment in the operator list's
// history, and (J15) its row on the wallet statement, which opens the bill's status.
package com.zaldaVia.features.bills

import com.zaldaVia.AppStart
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
