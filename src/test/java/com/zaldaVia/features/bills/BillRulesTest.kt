// The rules the recharge and bill jobs rest on: the tiles need min KYC, an operator's field must be
// filled within its lengths before a bill is fetched, an amount outside the operator's limits can't
// go on, a wrong MPIN is refused by the server and asked again with its message (on a bill and on a
// recharge), and a payment the operator fails shows the failed status with nothing debited.
package com.zaldaVia.features.bills

import com.zaldaVia.AppStart
import com.zaldaVia.backend.BillPaymentRoutes
import com.zaldaVia.features.upi.Screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1800dp")
class BillRulesTest {
    @After
    fun signOut() = Bills.signOut()

    @Test
    fun tilesNeedMinKyc() {
        Bills.signIn(balance = 500.0, kycLevel = "no_kyc")
        Bills.open()
        Screen.tap("Mobile")
        // The KYC sheet opens over the tiles instead of the recharge screen.
        Screen.waitFor("Close sheet")
        assertFalse(Screen.shows("Prepaid"))
        assertTrue(AppStart.server.requestsTo("v2/recharge/history/MOBILE").isEmpty())
    }

    @Test
    fun billFieldMustBeFilledWithinItsLengthsBeforeTheFetch() {
        Bills.signIn(balance = 500.0)
        Bills.open()
        Screen.tap("Electricity")
        Screen.tap("Electricity Board 1")
        assertFalse(Bills.isEnabled("Continue"))
        Screen.type("123")
        assertFalse(Bills.isEnabled("Continue"))
        assertTrue(AppStart.server.requestsTo("v1/recharge/fetch-bill").isEmpty())
        Screen.type("1234567890123")
        assertFalse(Bills.isEnabled("Continue"))
        Screen.type("123456")
        assertTrue(Bills.isEnabled("Continue"))
    }

    @Test
    fun fastagAmountOutsideTheOperatorsLimitsCantGoOn() {
        Bills.signIn(balance = 5000.0)
        Bills.open()
        Screen.tap("Fastag")
        Screen.tap("ICICI Bank FASTag")
        Screen.type("KA01AB1234")
        Screen.type("50", 1)
        assertFalse(Bills.isEnabled("Continue"))
        Screen.type("20000", 1)
        assertFalse(Bills.isEnabled("Continue"))
        Screen.type("500", 1)
        assertTrue(Bills.isEnabled("Continue"))
        Screen.tap("Continue")
        Screen.waitFor("Order summary")
        assertEquals(500.0, Bills.requests("v2/debit-info").single()["txnAmount"].asDouble, 0.001)
    }

    @Test
    fun wrongMpinIsRefusedAndAskedAgain() {
        val user = Bills.signIn(balance = 5000.0)
        Bills.open()
        Screen.tap("Electricity")
        Screen.tap("Electricity Board 3")
        Screen.type("87654321")
        Screen.tap("Continue")
        Screen.tap("Pay now")
        Bills.confirmWithMpin("9999")
        AppStart.waitFor("the refusal") { AppStart.server.requestsTo("v3/billpay-recharge/add").size == 1 }
        Screen.waitFor("Invalid MPIN. 2 attempts left.")
        Screen.waitFor("Authenticate using MPIN")
        AppStart.idle(java.time.Duration.ofSeconds(1))
        val refused = AppStart.server.requestsTo("v3/billpay-recharge/add")
        assertEquals(1, refused.size)
        assertFalse(Screen.shows("Payment successful"))
        assertEquals(5000.0, user.balance, 0.001)
        // The sheet stays open for another try, which the server takes.
        Bills.typeMpin(Bills.MPIN)
        Screen.tap("Verify and pay")
        Screen.waitFor("Payment successful")
        assertEquals(2, AppStart.server.requestsTo("v3/billpay-recharge/add").size)
        assertTrue(user.balance < 5000.0)
    }

    @Test
    fun wrongMpinOnARechargeShowsTheMessageOnAnEmptySheet() {
        val user = Bills.signIn(balance = 1000.0)
        Bills.openAirtelDelhiRecharge()
        Screen.tap("Unlimited")
        Screen.tap("Recharge now")
        Screen.waitFor("Order summary")
        Bills.confirmWithMpin("9999")
        // The sheet opens again with the server's message, its MPIN boxes empty for another try.
        Screen.waitFor("Invalid MPIN. 2 attempts left.")
        assertTrue(Screen.shows("Authenticate using MPIN"))
        assertFalse(Screen.shows("9999"))
        assertEquals(1, AppStart.server.requestsTo("v3/billpay-recharge/add").size)
        assertEquals(1000.0, user.balance, 0.001)
    }

    @Test
    fun paymentTheOperatorFailsShowsTheFailedStatus() {
        val user = Bills.signIn(balance = 5000.0)
        BillPaymentRoutes.setOperatorDown(AppStart.server.state(), "WATER_WATER_BOARD_1", true)
        Bills.open()
        Screen.tap("Water")
        Screen.tap("Water Board 1")
        Screen.type("55554444")
        Screen.tap("Continue")
        Screen.tap("Pay now")
        Bills.confirmWithMpin(Bills.MPIN)
        Screen.waitFor("Payment failed")
        assertFalse(Screen.shows("Payment successful"))
        assertEquals(5000.0, user.balance, 0.001)
    }
}
