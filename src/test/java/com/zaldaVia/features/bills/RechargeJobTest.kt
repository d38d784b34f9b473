// A mobile recharge: the number, the operator and circle picked, a plan, the order summary,
// the MPIN, and the status screen (whose back key, as its Done, goes back to the services), against the server stand-in's plans and wallet.
package com.zaldaVia.features.bills

import com.zaldaVia.AppStart
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.upi.Screen
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A tall phone, so the plan list's items are laid out (a lazy list lays out only what fits).
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1800dp")
class RechargeJobTest {
    @After
    fun signOut() = Bills.signOut()

    @Test
    fun mobileRechargeWithAPlanIsPaidAfterTheMpin() {
        val user = Bills.signIn(balance = 1000.0)
        Bills.openAirtelDelhiRecharge()
        Screen.waitFor("Unlimited")
        val plans = Bills.requests("v1/recharge/plans").single()
        assertEquals("Airtel Prepaid", plans["serviceProviderName"].asString)
        assertEquals("Delhi NCR", plans["locationName"].asString)

        Screen.tap("Unlimited")
        Screen.tap("Recharge now")
        Screen.waitFor("Order summary")
        Bills.confirmWithMpin(Bills.MPIN)
        Screen.waitFor("Payment successful")
        assertTrue(Screen.texts().toString(), Screen.shows("9812345678 Airtel Prepaid"))

        val paid = Bills.requests("v3/billpay-recharge/add").single()
        assertEquals("MOBILE_AIRTEL_PREPAID", paid["operatorId"].asString)
        assertEquals("Delhi NCR", paid["circle"].asString)
        assertEquals("9812345678", paid["subscriptionDetails"].asJsonArray[0].asJsonObject["value"].asString)
        val amount = paid["amount"].asDouble
        assertTrue(amount > 700)
        assertEquals(1000.0 - amount, user.balance, 0.001)
    }

    @Test
    fun systemBackOnTheStatusOfAPaidRechargeGoesToTheServices() {
        Bills.signIn(balance = 1000.0)
        Bills.openAirtelDelhiRecharge()
        Screen.tap("Unlimited")
        Screen.tap("Recharge now")
        Screen.waitFor("Order summary")
        Bills.confirmWithMpin(Bills.MPIN)
        Screen.waitFor("Payment successful")

        // The phone's back key goes where Done does for a paid recharge: back to the services, not to the order.
        val dashboard = Screen.activity as DashboardActivity
        dashboard.onBackPressedDispatcher.onBackPressed()
        AppStart.idle(Duration.ofMillis(500))
        assertEquals(dashboard.parentNavController.graph.startDestinationId, dashboard.parentNavController.currentDestination?.id)
    }
}
