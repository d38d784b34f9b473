// Cart and checkout: a product added on its page is in the cart with its delivery fee, then the
// checkout's steps as the user takes them: the delivery address chosen, the wallet picked as the
// payment method, the order summary of that cart, address and payment, a coupon applied and removed,
// the MPIN confirmation, and the order placed and paid from the wallet. My address (page 19) adds an
// address (its pincode gives the city and state), edits and deletes it; a pincode not delivered to is refused.
package com.zaldaVia.features.checkout

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.razorpay.PaymentData
import com.razorpay.Razorpay
import com.zaldaVia.AppStart
import com.zaldaVia.features.addmoney.MoneyJobs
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
        Razorpay.setOutcome(null)
        AppStart.signOut()
    }

    @Test
    fun cartToAnOrderPlacedFromTheWallet() {
        toPayment("9876500201", 2000.0)
        Screen.waitFor("Wallet (balance ₹2000)")
        assertEquals(700016, AppStart.server.requestsTo("api/v1/customer/profile/default-pincode").last().json().asJsonObject["pincode"].asInt)

        // The wallet is the only option under its method: opening it selects it (a tap would unselect it).
        Screen.tap("Wallet (balance ₹2000)")
        Screen.waitFor("Pay ₹249 from the wallet")
        AppStart.waitFor("the checkout of the wallet payment") {
            AppStart.server.requestsTo("api/v3/order/checkout").any { it.json().asJsonObject["sub_payment_method"]?.asString == "pay_wallet" }
        }
        Screen.tap("Continue", exact = true)
        Screen.waitFor("ORDER SUMMARY")
        Screen.waitFor("Wallet - Wallet (balance ₹2000)")
        Screen.waitFor("12 Park Street")
        Screen.waitFor("Vitamin C Chewable Tablets")

        // A coupon the stand-in doesn't know is refused on the coupons page; one the cart qualifies for takes ₹50 off.
        Screen.tap("Apply", exact = true)
        Screen.waitFor("SAVE50")
        Screen.type("BOGUS")
        Screen.tap("Apply", exact = true)
        Screen.waitFor("This coupon code is not valid")
        Screen.type("SAVE50")
        Screen.tap("Apply", exact = true)
        Screen.waitFor("You saved ₹50")
        // Removed, the order is back at ₹249. The summary can show the coupon's dialog again (each is closed with
        // its Ok), and a checkout asked before the removal can answer after it: Remove is tapped once checkouts have answered.
        AppStart.waitFor("the coupon removed") {
            val answered = continueEnabled()
            if (Screen.shows("You saved ₹50")) Screen.tap("OK", exact = true)
            else if (answered && Screen.shows("₹199")) Screen.tap("Remove", exact = true)
            answered && Screen.shows("₹249") && !Screen.shows("You saved ₹50")
        }

        // Two-factor confirmation: a wrong MPIN is refused, the right one places the order from the wallet.
        Screen.tap("Continue", exact = true)
        Screen.waitFor("Authenticate using MPIN")
        Screen.type("9999")
        Screen.tap("Verify and pay")
        Screen.waitFor("Incorrect MPIN")
        Screen.type("1234")
        Screen.tap("Verify and pay")
        Screen.waitFor("Your order of ₹249 is placed")
        val user = AppStart.server.state().user("9876500201")
        assertEquals(1751.0, user.balance, 0.001)
        val order = AppStart.server.requestsTo("api/v3/order/place").last().json().asJsonObject
        assertEquals("wallet", order["paymentMethod"].asString)
        assertTrue("the removed coupon stays off the order", order["promoCode"] == null)
    }

    @Test
    fun netBankingOrderIsPaidThroughTheGateway() {
        toPayment("9876500202", 0.0)
        Screen.tap("Net banking")
        Screen.tap("HDFC Bank")
        Screen.tap("Continue", exact = true)
        Screen.waitFor("Pay online - Net banking")

        // Placed online, the order waits for the gateway's screen (the Razorpay stand-in, which pays as
        // this test tells it); the app hands on the gateway's answer and polls the order until it is paid.
        Razorpay.setOutcome(PaymentData("pay_nb_1", null, "sig_nb_1", null))
        payThroughTheGateway()
        val order = AppStart.server.requestsTo("api/v3/order/place").last().json().asJsonObject
        assertEquals("pg", order["paymentMethod"].asString)
        assertEquals("HDFC", order["addMoneyPGRequest"].asJsonObject["netbankingInfo"].asJsonObject["bankCode"].asString)
        assertEquals("pay_nb_1", AppStart.server.requests().last { it.path.startsWith("api/v1/payment/razorpay/callback/") }.json().asJsonObject["razorpay_payment_id"].asString)
    }

    @Test
    fun cardOrderIsPaidThroughTheGateway() {
        toPayment("9876500203", 0.0)
        // A new card is added on its own screen (checked by the server, masked) and comes back selected.
        Screen.tap("Credit / Debit card")
        Screen.tap("Add new card")
        MoneyJobs.addTheTestCard()
        Screen.waitFor("4111XXXXXXXX1111")
        assertEquals("4111 11** **** 1111", AppStart.server.requestsTo("api/v3/payment/validate-card").last().json().asJsonObject["masked_card_number"].asString)
        Screen.tap("Continue", exact = true)
        Screen.waitFor("Pay Online - Credit / Debit card")

        Razorpay.setOutcome(PaymentData("pay_card_1", null, "sig_card_1", null))
        payThroughTheGateway()
        // The card's number, expiry and CVV reach the gateway, never the server.
        val card = AppStart.server.requestsTo("api/v3/order/place").last().json().asJsonObject["addMoneyPGRequest"].asJsonObject
        assertEquals("credit_card", card["method"].asString)
        assertEquals("4111 11** **** 1111", card["cardInfo"].asJsonObject["number"].asString)
        assertEquals("***", card["cardInfo"].asJsonObject["cvv"].asString)
        assertEquals("pay_card_1", AppStart.server.requests().last { it.path.startsWith("api/v1/payment/razorpay/callback/") }.json().asJsonObject["razorpay_payment_id"].asString)
    }

    /**
     * Places the order from the summary and lets the gateway's screen answer: Robolectric starts no
     * activity, so the test starts it and hands its result back, as Android does. Ends on the confirmation.
     */
    private fun payThroughTheGateway() {
        val summary = Screen.activity!!
        // Continue is enabled once the summary's checkout has answered (a tap before that places nothing).
        AppStart.waitFor("the summary's checkout") { continueEnabled() }
        Screen.tap("Continue", exact = true)
        MoneyJobs.answerTheGateway(summary)
        Screen.waitFor("Your order is placed")
    }

    /** Whether the summary's Continue can be tapped: it is disabled while a checkout is asked. */
    private fun continueEnabled() = Screen.nodes().any { node ->
        node.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text } == "Continue" && AppStart.target(node) != null
    }

    @Test
    fun cartQuantityIsRaisedLoweredAndTheProductRemoved() {
        toCart("9876500204", 0.0)
        // Raised to 3 on the product's sheet: ₹600 of goods reaches the free-delivery threshold, so no fee.
        changeQuantity("+", "+")
        Screen.waitFor("₹600")
        assertTrue(Screen.texts().toString(), Screen.texts().containsAll(listOf("x3", "FREE")))
        assertEquals(3, AppStart.server.requestsTo("api/v1/cart").last { it.method == "POST" }.json().asJsonObject["quantity"].asInt)
        // Lowered to 2: ₹400 is below it, so the ₹49 fee is back.
        changeQuantity("-")
        Screen.waitFor("₹449")
        assertTrue(Screen.texts().toString(), Screen.texts().containsAll(listOf("x2", "₹49")))

        // Removed once its dialog is confirmed: the cart the stand-in then answers is empty.
        Screen.tap("Vitamin C Chewable Tablets")
        Screen.tap("Remove", exact = true)
        Screen.tap("REMOVE", exact = true)
        Screen.waitFor("Product removed from your cart")
        Screen.waitFor("Your cart is empty")
        assertEquals("103", AppStart.server.requestsTo("api/v1/cart").last { it.method == "DELETE" }.query["product_id"])
    }

    @Test
    fun cartQuantityStaysBetweenOneAndTheProductsLimit() {
        toCart("9876500205", 0.0)
        // Lowered at 1 it stays 1, so five raises make 6, the product's limit (the stand-in's maxQuantity) ...
        changeQuantity("-", "+", "+", "+", "+", "+")
        Screen.waitFor("₹1200")
        // ... past which a raise keeps 6 (the add to cart was the first update).
        changeQuantity("+")
        val updates = { AppStart.server.requestsTo("api/v1/cart").filter { it.method == "POST" && it.status != 0 } }
        AppStart.waitFor("the third cart update") { updates().size == 3 }
        assertEquals(listOf(1, 6, 6), updates().map { it.json().asJsonObject["quantity"].asInt })
    }

    @Test
    fun myAddressAddsEditsAndDeletesAnAddress() {
        openMyAddress("9876500206")
        Screen.tap("Add new address")
        fillAddress("400001")
        // The full pincode looks up its city and state, which the form shows (not editable).
        Screen.waitFor("Mumbai")
        Screen.waitFor("Maharashtra")
        Screen.tap("Save address")
        // Back on the list (the first address), with the new one; its "Add new address" row may be below the screen by then.
        Screen.waitFor("12 Park Street")
        Screen.waitFor("Flat 4B Sea View")
        val added = AppStart.server.requestsTo("api/v1/customer/address").single { it.method == "POST" }.json().asJsonObject
        assertEquals(400001, added["pincode"].asInt)
        assertEquals("Mumbai", added["city"].asString)
        assertEquals("9876500207", added["mobile"].asString)

        // The new address is the last row: its Edit opens it filled in; the road changed is saved.
        Screen.tap("EDIT", exact = true)
        Screen.waitFor("Save address")
        Screen.type("Nariman Point Road", 4)
        Screen.tap("Save address")
        // Back on the list (its rows' Delete; the form shows the road too).
        Screen.waitFor("DELETE")
        Screen.waitFor("Nariman Point Road")
        val edited = AppStart.server.requestsTo("api/v1/customer/address").single { it.method == "PUT" }.json().asJsonObject
        assertEquals(added["pincode"].asInt, edited["pincode"].asInt)
        val id = edited["id"].asLong

        Screen.tap("DELETE", exact = true)
        AppStart.waitFor("the address gone") { !Screen.shows("Nariman Point Road") }
        assertEquals("$id", AppStart.server.requestsTo("api/v1/customer/address").single { it.method == "DELETE" }.query["id"])
        assertTrue(Screen.shows("12 Park Street"))
    }

    @Test
    fun addressWithAPincodeNotDeliveredToIsNotSaved() {
        openMyAddress("9876500208")
        Screen.tap("Add new address")
        fillAddress("999999")
        AppStart.waitFor("the pincode's look-up") { AppStart.server.requestsTo("api/v1/pincode/detail").any { it.status == 200 } }
        Screen.tap("Save address")
        // No city or state came for it: the form says so and sends nothing.
        Screen.waitFor("Enter a pincode we deliver to")
        Screen.waitFor("Please correct the details marked in red")
        assertTrue(AppStart.server.requestsTo("api/v1/customer/address").isEmpty())
    }

    /** Signs in as [mobile] and opens My address (page 19), which lists the user's one address. */
    private fun openMyAddress(mobile: String) {
        StoreUi.signIn(mobile)
        Screen.activity = AppStart.run(StoreUi.dashboardIntent(DashboardActivity.NAV_MY_ADDRESS), maxScreens = 1)[0].activity
        Screen.waitFor("12 Park Street")
    }

    /** Types a new address with [pincode] into the address form (name, mobile, e-mail left empty, house, road, pincode). */
    private fun fillAddress(pincode: String) {
        Screen.waitFor("Save address")
        Screen.type("Ravi Kumar", 0)
        Screen.type("9876500207", 1)
        Screen.type("Flat 4B Sea View", 3)
        Screen.type("Marine Drive Road", 4)
        Screen.type(pincode, 5)
    }

    /** Opens the cart product's sheet, taps each of [taps] ("+" / "-") and continues with that quantity. */
    private fun changeQuantity(vararg taps: String) {
        Screen.tap("Vitamin C Chewable Tablets")
        taps.forEach { Screen.tap(it, exact = true) }
        Screen.tap("Continue", exact = true)
    }

    /** Signs in as [mobile] with [balance] in the wallet, adds a ₹200 product to the cart and takes the checkout to its payment step. */
    private fun toPayment(mobile: String, balance: Double) {
        toCart(mobile, balance)
        Screen.tap("Continue", exact = true)
        Screen.tap("12 Park Street")
        Screen.tap("Continue", exact = true)
        Screen.waitFor("Net banking")
    }

    /** Signs in as [mobile] with [balance] in the wallet, adds a ₹200 product to the cart and opens the cart. */
    private fun toCart(mobile: String, balance: Double) {
        StoreUi.signIn(mobile)
        AppStart.server.state().user(mobile).balance = balance
        Screen.activity = AppStart.run(StoreUi.dashboardIntent(DashboardActivity.NAV_PRODUCT, "key_slug" to "vitamin-c-chewable"), maxScreens = 1)[0].activity
        Screen.tap("Add to cart")

        // The cart: ₹200 of goods, below the free-delivery threshold, so ₹249 with delivery.
        Screen.activity = AppStart.run(StoreUi.dashboardIntent(DashboardActivity.NAV_CART), maxScreens = 1)[0].activity
        Screen.waitFor("Vitamin C Chewable Tablets")
        Screen.waitFor("₹249")
    }
}
