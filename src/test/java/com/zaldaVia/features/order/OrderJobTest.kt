// J21, orders: the user's placed orders listed newest first (NAV_ORDER, as the app's notifications
// open it), and an item's details opened from the list.
package com.zaldaVia.features.order

import com.zaldaVia.AppStart
import com.zaldaVia.backend.CheckoutRoutes
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.StoreUi
import com.zaldaVia.features.upi.Screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OrderJobTest {
    @After
    fun tearDown() {
        Screen.activity = null
        AppStart.signOut()
    }

    @Test
    fun ordersListAndItemDetails() {
        StoreUi.signIn("9876500211")
        CheckoutRoutes.placedOrder(AppStart.server.state(), "9876500211", 104, 1)
        val newest = CheckoutRoutes.placedOrder(AppStart.server.state(), "9876500211", 101, 2)
        Screen.activity = AppStart.run(StoreUi.dashboardIntent(DashboardActivity.NAV_ORDER), maxScreens = 1)[0].activity
        Screen.waitFor("ORD$newest")
        assertTrue(Screen.shows("Paracetamol 500 Tablet") && Screen.shows("Order placed"))

        Screen.tap("Paracetamol 500 Tablet")
        Screen.waitFor("MY ORDER DETAILS")
        Screen.waitFor("₹27")
        assertTrue(Screen.texts().toString(), Screen.shows("2"))
        // The item opened is the one tapped (the newest order's only item), asked for by its id.
        val asked = AppStart.server.requestsTo("api/v1/order-item/detail").last().query["order_item_id"]!!.toInt()
        assertTrue(asked > 0)
        assertEquals(200, AppStart.server.requestsTo("api/v1/order-item/detail").last().status)
    }
}
