// Orders: the orders list (NAV_ORDER, as the app's notifications open it) and what the user does
// with an item from its details opened from it: cancel it for a reason, return it, open and download its invoice, rate it.
// Cancel and return open on a new dashboard (page_number), as the details' in-app action buttons do.
// A cancel reason that asks for the user's own words (Other) sends nothing until they are given.
package com.zaldaVia.features.order

import android.app.NotificationManager
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.zaldaVia.AppStart
import com.zaldaVia.backend.CheckoutRoutes
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.StoreUi
import com.zaldaVia.features.upi.Screen
import java.io.ByteArrayOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1800dp")
class OrderActionsJobTest {
    @After
    fun tearDown() {
        Screen.activity = null
        AppStart.signOut()
    }

    /**
     * Signs in as [mobile] with two orders, the newest of two Paracetamol, and opens that item's details
     * from the orders list; returns the order's id and the item's (as the details asked for it).
     */
    private fun openDetails(mobile: String): Pair<Int, String> {
        StoreUi.signIn(mobile)
        CheckoutRoutes.placedOrder(AppStart.server.state(), mobile, 104, 1)
        val orderId = CheckoutRoutes.placedOrder(AppStart.server.state(), mobile, 101, 2)
        Screen.activity = AppStart.run(StoreUi.dashboardIntent(DashboardActivity.NAV_ORDER), maxScreens = 1)[0].activity
        Screen.waitFor("ORD$orderId")
        Screen.tap("Paracetamol 500 Tablet")
        Screen.waitFor("Item total")
        return orderId to AppStart.server.requestsTo("api/v1/order-item/detail").last().query["order_item_id"]!!
    }

    /** Taps the details' in-app action [label] and follows the dashboard it starts. */
    private fun openAction(label: String) {
        Screen.tap(label)
        val app = RuntimeEnvironment.getApplication()
        var next: android.content.Intent? = null
        AppStart.waitFor("the screen of \"$label\"") { shadowOf(app).nextStartedActivity.also { next = it } != null }
        Screen.activity = AppStart.run(next!!, maxScreens = 1)[0].activity
    }

    @Test
    fun cancelAnItemForAReason() {
        val (orderId, itemId) = openDetails("9876500213")
        openAction("Cancel item")
        // The reasons come from the store's config.
        Screen.tap("Select a reason for cancelling")
        Screen.tap("Delivery is too late")
        Screen.tap("Cancel this item")
        Screen.waitFor("Your item is cancelled")
        val sent = AppStart.server.requestsTo("api/v1/order/partial-cancel").single()
        assertEquals(200, sent.status)
        assertEquals("Delivery is too late", sent.json().asJsonObject["cancel_reason"].asString)
        assertEquals("ORD$orderId", sent.json().asJsonObject["order_id"].asString)
        assertEquals(itemId, sent.json().asJsonObject["order_item_ids"].asJsonArray.single().asString)
    }

    @Test
    fun otherCancelReasonNeedsTheUsersWords() {
        openDetails("9876500216")
        openAction("Cancel item")
        Screen.tap("Select a reason for cancelling")
        Screen.tap("Other", exact = true)
        Screen.waitFor("Could you tell us more?")
        val button = { Screen.nodes().last { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Cancel this item" }.parent!! }
        assertTrue(button().config.getOrNull(SemanticsProperties.Disabled) != null)
        Screen.type("Bought it elsewhere")
        assertTrue(button().config.getOrNull(SemanticsProperties.Disabled) == null)
        Screen.tap("Cancel this item")
        Screen.waitFor("Your item is cancelled")
        val sent = AppStart.server.requestsTo("api/v1/order/partial-cancel").single().json().asJsonObject
        assertEquals(listOf("Other", "Bought it elsewhere"), listOf(sent["cancel_reason"].asString, sent["cancel_remark"].asString))
    }

    @Test
    fun returnAnItem() {
        openDetails("9876500214")
        openAction("Return item")
        Screen.tap("Item is damaged")
        // The terms' checkbox stands beside its text.
        AppStart.tap(Screen.nodes().single { it.config.getOrNull(SemanticsProperties.ToggleableState) != null })
        AppStart.idle(java.time.Duration.ofMillis(300))
        Screen.tap("Submit", exact = true)
        Screen.waitFor("Your request is submitted")
        val sent = AppStart.server.requestsTo("api/v1/order/return").single()
        assertEquals(200, sent.status)
        assertTrue(sent.body, sent.body.contains("Item is damaged") && sent.body.contains("return_"))
    }

    @Test
    fun invoiceDownloadAndRating() {
        val (orderId, itemId) = openDetails("9876500215")
        // The invoice opens in a preview, asked for by the item and its order.
        Screen.tap("Download invoice")
        Screen.waitFor("Download invoice PDF")
        AppStart.waitFor("the invoice") { AppStart.server.requestsTo("api/v1/order/get-invoice").isNotEmpty() }
        assertEquals(mapOf("order_item_id" to itemId, "order_id" to "$orderId", "invoice_action_url" to "invoice_type"),
            AppStart.server.requestsTo("api/v1/order/get-invoice").single().query)
        // Downloading saves it to the device's Downloads: the device's media store (here Robolectric's
        // resolver, whose first record on this screen is number 1) takes the bytes.
        val saved = ByteArrayOutputStream()
        shadowOf(Screen.activity!!.contentResolver).registerOutputStream(Uri.parse("content://media/external/downloads/1"), saved)
        Screen.tap("Download invoice PDF")
        AppStart.waitFor("the download") { ShadowToast.getTextOfLatestToast() == "Download completed" }
        assertTrue(saved.toString(Charsets.ISO_8859_1).let { it.startsWith("%PDF") && it.contains("Paracetamol 500 Tablet x 2") })
        val notification = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertTrue(notification.extras.getString("android.title")!!.endsWith(".pdf"))
        Screen.tap("Close", exact = true)

        // Four of five stars rate the item at once.
        val nodes = Screen.nodes()
        val prompt = nodes.indexOfFirst { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Rate your experience" }
        AppStart.tap(nodes.drop(prompt).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }[3])
        Screen.waitFor("Thanks for rating this item")
        Screen.waitFor("Good")
        Screen.waitFor("Add a review")
        val rated = AppStart.server.requestsTo("api/v1/order-item/rating").single().json().asJsonObject
        assertEquals(4, rated["rating"].asInt)
        assertEquals(itemId, rated["order_item_id"].asString)
    }
}
