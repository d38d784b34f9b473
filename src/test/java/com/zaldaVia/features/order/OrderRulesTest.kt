// The rules the orders list rests on: a status filter asks the server for that status only, and a
// filter no order matches shows the empty state instead of the orders.
package com.zaldaVia.features.order

import com.zaldaVia.AppStart
import com.zaldaVia.backend.CheckoutRoutes
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.StoreUi
import com.zaldaVia.features.upi.Screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OrderRulesTest {
    @After
    fun tearDown() {
        Screen.activity = null
        AppStart.signOut()
    }

    @Test
    fun statusFilterWithNoMatchingOrderShowsTheEmptyState() {
        StoreUi.signIn("9876500212")
        CheckoutRoutes.placedOrder(AppStart.server.state(), "9876500212", 103, 1)
        Screen.activity = AppStart.run(StoreUi.dashboardIntent(DashboardActivity.NAV_ORDER), maxScreens = 1)[0].activity
        Screen.waitFor("Vitamin C Chewable Tablets")

        Screen.tap("Cancelled", exact = true)
        Screen.waitFor("No order found")
        assertEquals("cancelled", AppStart.server.requestsTo("api/v1/order/search").last().query["status"])
        assertFalse(Screen.shows("Vitamin C Chewable Tablets"))
    }
}
