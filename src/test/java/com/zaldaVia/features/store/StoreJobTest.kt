// The store: a category's products, search with autocomplete, the results of a suggestion, a product page opened from
// them, adding it to the cart and to the wishlist (and out of it again), sharing a product from its page, through the dashboard's
// store pages as the app's own links open them; the store home link (page 24) leaves the user on the dashboard.
// The product page's "Check delivery date" gives the delivery date for a pincode delivered to, and refuses one
// that is not. A product photo in the image preview, pinched slightly, keeps its fitted size and stays centred.
package com.zaldaVia.features.store

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import com.zaldaVia.AppStart
import com.zaldaVia.backend.BackendServer
import com.zaldaVia.features.store.ui.common.PhotoView
import com.zaldaVia.features.upi.Screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StoreJobTest {
    @After
    fun tearDown() {
        Screen.activity = null
        AppStart.signOut()
    }

    @Test
    fun searchOpenProductAddToCartAndWishlist() {
        StoreUi.signIn("9876500191")
        Screen.activity = AppStart.run(StoreUi.dashboardIntent(DashboardActivity.NAV_SEARCH), maxScreens = 1)[0].activity
        Screen.waitFor("Popular searches")
        Screen.type("thermo")
        Screen.waitFor("Digital Thermometer")
        assertEquals("thermo", AppStart.server.requestsTo("api/v2/products/autocomplete").last().query["q"])

        // The suggestion lists its category's products: health devices only (so the product page
        // recommends nothing else, and its own button is the only "Add to cart").
        Screen.tap("Digital Thermometer")
        Screen.waitFor("₹299")
        assertFalse(Screen.shows("Paracetamol 500 Tablet"))
        Screen.tap("₹299")
        Screen.waitFor("Add to cart")
        Screen.waitFor("Sold by Health Mart")

        // The server's log holds earlier tests' requests too: this tap's are those after it.
        val earlier = AppStart.server.requestsTo("api/v1/cart").size
        Screen.tap("Add to cart")
        val ours = { AppStart.server.requestsTo("api/v1/cart").drop(earlier).filter { it.method == "POST" && it.status != 0 } }
        AppStart.waitFor("the cart update") { ours().isNotEmpty() }
        val added = ours().first()
        assertEquals(200, added.status)
        assertEquals(104, added.json().asJsonObject["product_id"].asInt)
        assertEquals(1, added.json().asJsonObject["quantity"].asInt)

        Screen.tap("Wishlist")
        AppStart.waitFor("the wishlist addition") { AppStart.server.requestsTo("api/v1/wishlist").any { it.method == "POST" } }
        Screen.waitFor("Wishlisted")
        assertEquals("104", AppStart.server.requestsTo("api/v1/wishlist").last { it.method == "POST" }.query["product_id"])
        Screen.tap("Wishlisted")
        AppStart.waitFor("the wishlist removal") { AppStart.server.requestsTo("api/v1/wishlist").any { it.method == "DELETE" } }
        assertEquals("104", AppStart.server.requestsTo("api/v1/wishlist").last { it.method == "DELETE" }.query["product_id"])
    }

    @Test
    fun categoryListsItsProductsAndOneIsSharedFromItsPage() {
        StoreUi.signIn("9876500194")
        Screen.activity = AppStart.run(StoreUi.dashboardIntent(DashboardActivity.NAV_CATEGORIES_LISTING, "key_slug" to "wellness"), maxScreens = 1)[0].activity
        Screen.waitFor("Vitamin C Chewable Tablets")
        assertFalse(Screen.shows("Digital Thermometer"))
        assertEquals("[\"wellness\"]", AppStart.server.requestsTo("api/v1/products/search").last().json().asJsonObject["category_slug"].toString())
        Screen.tap("Vitamin C Chewable Tablets")
        Screen.waitFor("Add to cart")
        assertTrue(Screen.shows("Pack size: 10 tablets"))

        // Share opens the sheet; its "Others" hands Android the product's text and link through the chooser.
        Screen.tap("Share", exact = true)
        Screen.tap("Others", exact = true)
        val app = RuntimeEnvironment.getApplication()
        var chooser: Intent? = null
        AppStart.waitFor("the share chooser") { shadowOf(app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER }?.also { chooser = it } != null }
        val share = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("Buy Vitamin C Chewable Tablets for ₹200 from Health Mart\nhttp://127.0.0.1:${BackendServer.MAIN_PORT}/raltevo/product/vitamin-c-chewable",
            share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun emptyWishlistSaysSo() {
        StoreUi.signIn("9876500192")
        Screen.activity = AppStart.run(StoreUi.dashboardIntent(DashboardActivity.NAV_WISHLIST), maxScreens = 1)[0].activity
        Screen.waitFor("No wishlist product added")
        assertTrue(Screen.shows("Add products"))
        assertEquals(200, AppStart.server.requestsTo("api/v1/wishlist").single { it.method == "GET" }.status)
    }

    @Test
    fun editStoreAccount() {
        StoreUi.signIn("9876500193")
        Screen.activity = AppStart.run(StoreUi.dashboardIntent(DashboardActivity.NAV_EDIT_PROFILE), maxScreens = 1)[0].activity
        Screen.waitFor("9876500193")
        Screen.type("Ashima", 0)
        Screen.type("asha@example.in", 2)
        Screen.tap("Gender", exact = true)
        Screen.tap("Female", exact = true)
        // The occupations come from the store's config.
        Screen.tap("Occupation", exact = true)
        Screen.tap("Student", exact = true)
        Screen.tap("Save", exact = true)
        AppStart.waitFor("the profile update") { AppStart.server.requestsTo("api/v1/customer/profile").any { it.method == "PUT" && it.status != 0 } }
        val saved = AppStart.server.requestsTo("api/v1/customer/profile").single { it.method == "PUT" }
        assertEquals(200, saved.status)
        val body = saved.json().asJsonObject
        assertEquals(listOf("Ashima", "Verma", "asha@example.in", "student"),
            listOf(body["first_name"].asString, body["last_name"].asString, body["email"].asString, body["occupation"].asString))
        assertEquals("Ashima Verma", AppStart.server.state().user("9876500193")!!.fullName)
        Screen.waitFor("Success")
        assertFalse(Screen.shows("No such endpoint"))
    }

    @Test
    fun storeAccountSavedWithoutAFirstNameSavesOnceOneIsTyped() {
        StoreUi.signIn("9876500198")
        Screen.activity = AppStart.run(StoreUi.dashboardIntent(DashboardActivity.NAV_EDIT_PROFILE), maxScreens = 1)[0].activity
        Screen.waitFor("9876500198")
        Screen.type("", 0)
        Screen.type("asha@example.in", 2)
        Screen.tap("Gender", exact = true)
        Screen.tap("Female", exact = true)
        Screen.tap("Occupation", exact = true)
        Screen.tap("Student", exact = true)
        Screen.tap("Save", exact = true)
        Screen.waitFor("Enter a name")
        assertTrue(AppStart.server.requestsTo("api/v1/customer/profile").none { it.method == "PUT" })

        // The name typed, the error goes and Save saves.
        Screen.type("Ashima", 0)
        Screen.tap("Save", exact = true)
        AppStart.waitFor("the profile update") { AppStart.server.requestsTo("api/v1/customer/profile").any { it.method == "PUT" && it.status != 0 } }
        val saved = AppStart.server.requestsTo("api/v1/customer/profile").single { it.method == "PUT" }
        assertEquals(200, saved.status)
        assertEquals("Ashima", saved.json().asJsonObject["first_name"].asString)
    }

    @Test
    fun storeHomeLinkLeavesTheUserOnTheDashboardsHome() {
        StoreUi.signIn("9876500195")
        val dashboard = AppStart.run(StoreUi.dashboardIntent(DashboardActivity.NAV_STORE_HOME_VIA_LOGIN), maxScreens = 1)[0].activity as DashboardActivity
        // With the store session the sign-in stored, no login opens: the one dashboard stays, on its Wallet home.
        AppStart.waitFor("the wallet home") { dashboard.childNavController.currentDestination?.route == "wallet" }
        AppStart.idle(java.time.Duration.ofSeconds(1))
        assertEquals("dashboard", dashboard.parentNavController.currentDestination?.route)
        assertEquals(null, dashboard.parentNavController.previousBackStackEntry)
        assertEquals(null, org.robolectric.Shadows.shadowOf(dashboard).nextStartedActivity)
    }

    @Test
    fun productPageChecksTheDeliveryDateForAPincode() {
        openProduct("9876500196")
        Screen.type("700016")
        Screen.tap("Check", exact = true)
        Screen.waitFor("Delivery to Kolkata by")
        val asked = AppStart.server.requestsTo("api/v1/product/edd").single()
        assertEquals("104", asked.query["product_id"])
        assertEquals("700016", asked.query["drop_pincode"])
        // Checked, the pincode can be changed.
        assertTrue(Screen.shows("CHANGE"))
    }

    @Test
    fun deliveryDateForAPincodeNotDeliveredToIsRefused() {
        openProduct("9876500197")
        Screen.type("999999")
        Screen.tap("Check", exact = true)
        Screen.waitFor("We don't deliver to this pincode yet")
        assertFalse(Screen.shows("Delivery to"))
    }

    @Test
    fun aProductPhotoPinchedSlightlyKeepsItsFitAndCentre() {
        // The preview's photo view, larger than its photo and of another shape (2:1 in a 5:4 view).
        val view = PhotoView(RuntimeEnvironment.getApplication())
        view.setImageDrawable(BitmapDrawable(view.resources, Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)))
        view.layout(0, 0, 1000, 800)
        view.setScale(1.1f, false)
        val photo = RectF(0f, 0f, view.drawable.intrinsicWidth.toFloat(), view.drawable.intrinsicHeight.toFloat())
        view.imageMatrix.mapRect(photo)
        // Fitted, it is 1000 by 500 with its top at 150; pinched, 1.1 times that about the view's centre.
        assertEquals(listOf(-50f, 125f, 1050f, 675f).toString(), listOf(photo.left, photo.top, photo.right, photo.bottom).map { Math.round(it * 10) / 10f }.toString())
    }

    /** Signs in as [mobile] and opens the thermometer's product page as the app's product links do. */
    private fun openProduct(mobile: String) {
        StoreUi.signIn(mobile)
        Screen.activity = AppStart.run(StoreUi.dashboardIntent(DashboardActivity.NAV_PRODUCT, "key_slug" to "digital-thermometer"), maxScreens = 1)[0].activity
        Screen.waitFor("Check delivery date")
    }
}
