// A recharge of the other types, opened by page number as the app's notifications open them: a
// DTH pack for a subscriber ID (NAV_OTHER_RECHARGE) and a Google Play code (NAV_GPRC_RECHARGE).
package com.zaldaVia.features.bills

import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.upi.Screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1800dp")
class OtherRechargeJobTest {
    /**
     * Bills.signOut clears Screen.activity and signs out, so each test's signIn starts with no
     * screen left over from the one before.
     */
    @After
    fun signOut() = Bills.signOut()

    @Test
    fun dthPackIsPaidForTheSubscriber() {
        val user = Bills.signIn(balance = 2000.0)
        // The page number alone opens the other recharges; the key_recharge_type extra picks DTH
        // among them.
        Bills.open(DashboardActivity.NAV_OTHER_RECHARGE, "key_recharge_type" to "DTH")
        Screen.tap("Tata Play")
        Screen.waitFor("Subscriber ID")
        Screen.type("12345678")
        Screen.tap("Continue")
        Screen.tap("Monthly Packs")
        Screen.tap("Recharge now")
        Screen.waitFor("Order summary")
        Bills.confirmWithMpin(Bills.MPIN)
        Screen.waitFor("Payment successful")
        // single() also fails the test if the pay request went out twice.
        val paid = Bills.requests("v3/billpay-recharge/add").single()
        assertEquals("DTH_TATA_PLAY", paid["operatorId"].asString)
        // The subscriber ID typed earlier reaches the server as the first subscription detail.
        assertEquals("12345678", paid["subscriptionDetails"].asJsonArray[0].asJsonObject["value"].asString)
        // The pack's price is read from the request, so a 299.0 pack must leave 2000 − 299 =
        // 1701.0 in the wallet.
        assertEquals(2000.0 - paid["amount"].asDouble, user.balance, 0.001)
    }

    @Test
    fun googlePlayCodeIsBoughtForTheAmountTyped() {
        val user = Bills.signIn(balance = 2000.0)
        Bills.open(DashboardActivity.NAV_GPRC_RECHARGE, "key_recharge_type" to "GPRC")
        // No operator is picked here: the page opens straight on the amount.
        Screen.waitFor("Enter recharge amount")
        Screen.type("500")
        Screen.tap("Pay now")
        Screen.waitFor("Order summary")
        Bills.confirmWithMpin(Bills.MPIN)
        Screen.waitFor("Your Google Play code is ready")
        val paid = Bills.requests("v3/billpay-recharge/add").single()
        assertEquals("GPRC_GOOGLE_PLAY", paid["operatorId"].asString)
        assertEquals(500.0, paid["amount"].asDouble, 0.001)
        // 2000 − 500 = 1500: the wallet is debited exactly the amount typed.
        assertEquals(1500.0, user.balance, 0.001)
    }
}
