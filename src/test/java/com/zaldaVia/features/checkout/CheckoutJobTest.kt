// J20, cart and checkout: a product added on its page is in the cart with its delivery fee, then the
// checkout's steps as the user takes them: the delivery address chosen, the wallet picked as the
// payment method, and the order summary of that cart, address and payment.
package com.zaldaVia.features.checkout

import com.zaldaVia.AppStart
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
class CheckoutJobTest {
    @After
    fun tearDown() {
        Screen.activity = null
        AppStart.signOut()
    }

    @Test
    fun cartAddressAndWalletReachTheOrderSummary() {
        StoreUi.signIn("9876500201")
        AppStart.server.state().user("9876500201").balance = 2000.0
        Screen.activity = AppStart.run(StoreUi.dashboardIntent(DashboardActivity.NAV_PRODUCT, "key_slug" to "vitamin-c-chewable"), maxScreens = 1)[0].activity
        Screen.tap("Add to cart")

        // The cart: ₹200 of goods, below the free-delivery threshold, so ₹249 with delivery.
        Screen.activity = AppStart.run(StoreUi.dashboardIntent(DashboardActivity.NAV_CART), maxScreens = 1)[0].activity
        Screen.waitFor("Vitamin C Chewable Tablets")
        Screen.waitFor("₹249")
        assertTrue(AppStart.server.requestsTo("api/v1/cart").any { it.method == "GET" })

        Screen.tap("Continue", exact = true)
        Screen.tap("12 Park Street")
        Screen.tap("Continue", exact = true)
        Screen.waitFor("Wallet (balance ₹2000)")
        assertEquals(700016, AppStart.server.requestsTo("api/v1/customer/profile/default-pincode").last().json().asJsonObject["pincode"].asInt)

        Screen.tap("Wallet (balance ₹2000)")
        Screen.tap("Pay ₹249 from the wallet")
        assertTrue(AppStart.server.requestsTo("api/v3/order/checkout").any { it.json().asJsonObject["sub_payment_method"]?.asString == "pay_wallet" })
        Screen.tap("Continue", exact = true)
        Screen.waitFor("ORDER SUMMARY")
        assertTrue(Screen.texts().toString(), Screen.shows("12 Park Street") && Screen.shows("Vitamin C Chewable Tablets"))
    }
}
