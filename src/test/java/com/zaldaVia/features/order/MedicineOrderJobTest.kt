// Medicine order by prescription: a photo of the prescription taken on the order medicine page
// (page_number NAV_ORDER_MEDICINE) is uploaded, a quotation is requested for it to the user's
// address, and the prescription then shows under my prescriptions (NAV_MY_PRESCRIPTIONS); a saved prescription
// is picked from the same page and continued with. A requested quotation's details show from the quotations
// list (NAV_QUOTATIONS); once the pharmacy has quoted its medicines, the quotation opens in the cart, where one
// is removed, and is placed as an order paid from the wallet; the order medicine page then lists its medicines
// as previously ordered.
package com.zaldaVia.features.order

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.provider.MediaStore
import com.zaldaVia.AppStart
import com.zaldaVia.backend.OrderRoutes
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.StoreUi
import com.zaldaVia.features.upi.Screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1800dp")
class MedicineOrderJobTest {
    @After
    fun tearDown() {
        Screen.activity = null
        AppStart.signOut()
    }

    @Test
    fun aSavedPrescriptionIsPickedOnTheOrderMedicinePageAndContinuedWith() {
        StoreUi.signIn("9876500222")
        val state = AppStart.server.state()
        // A prescription the user uploaded before, kept among the saved ones.
        val photo = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        OrderRoutes.savePrescription(state, state.user("9876500222"), "rx-saved.jpeg", photo.toByteArray())
        openOrderMedicine()

        // The saved prescriptions option is the icon above its label.
        tapIconAbove("Saved prescriptions")
        Screen.waitFor("SAVED PRESCRIPTIONS")
        Screen.tap("Uploaded by you")
        AppStart.waitFor("the saved prescription") { Screen.nodes().any { it.config.getOrNull(SemanticsProperties.ToggleableState) != null } }
        AppStart.tap(Screen.nodes().first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null })
        Screen.tap("Attach")
        AppStart.waitFor("the prescription chosen") { AppStart.server.requestsTo("api/v1/prescription/select").any { it.status == 200 } }
        assertEquals("[1]", AppStart.server.requestsTo("api/v1/prescription/select").single().json().asJsonObject["prescription_ids"].toString())

        // Back on the order's prescription page, the user goes on with it to the quotation.
        Screen.tap("Continue with this prescription")
        Screen.waitFor("Request for quotation")
    }

    @Test
    fun uploadPrescriptionRequestQuotationAndSeeItSaved() {
        StoreUi.signIn("9876500221")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        openOrderMedicine()

        // The camera option is the icon above its label; the camera hands back its photo.
        tapIconAbove("Camera")
        AppStart.idle(java.time.Duration.ofMillis(300))
        val camera = shadowOf(Screen.activity!!).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        val photo = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888)
        shadowOf(Screen.activity!!).receiveResult(camera.intent, Activity.RESULT_OK, Intent().putExtra("data", photo))
        AppStart.waitFor("the upload") { AppStart.server.requestsTo("api/v1/prescription/upload").any { it.status == 200 } }
        assertTrue(AppStart.server.requestsTo("api/v1/prescription/upload").single().body.contains(".jpeg\""))

        // Continuing asks for a quotation to the user's address.
        Screen.tap("Continue with this prescription")
        Screen.tap("Request for quotation")
        Screen.waitFor("Quotation requested")
        val quoted = AppStart.server.requestsTo("api/v1/order/quotation/request").single()
        assertEquals(200, quoted.status)
        Screen.waitFor("QUO")
        Screen.waitFor("12 Park Street")

        // My prescriptions lists the uploaded one (ordered now).
        Screen.activity = AppStart.run(StoreUi.dashboardIntent(DashboardActivity.NAV_MY_PRESCRIPTIONS), maxScreens = 1)[0].activity
        Screen.waitFor("SAVED PRESCRIPTIONS")
        Screen.waitFor("Uploaded by you")
        // Its photo is fetched to show, as the upload stored it.
        AppStart.waitFor("the prescription's photo") {
            AppStart.server.requestsTo("api/v1/resource/base64").any { it.status == 200 && it.body.contains(".jpeg") }
        }
    }

    @Test
    fun quotationReceivedIsPlacedAsAnOrder() {
        val mobile = "9876500224"
        StoreUi.signIn(mobile)
        val state = AppStart.server.state()
        state.user(mobile).balance = 1000.0
        val uuid = OrderRoutes.requestedQuotation(state, mobile)

        // Requested, the quotation's details show its state and address.
        Screen.activity = AppStart.run(StoreUi.dashboardIntent(DashboardActivity.NAV_QUOTATIONS), maxScreens = 1)[0].activity
        Screen.tap(uuid)
        Screen.waitFor("Delivery address")
        assertTrue(Screen.shows("Quotation requested") && Screen.shows("12 Park Street"))
        assertEquals(uuid, AppStart.server.requestsTo("api/v1/order/detail").last().query["orderUuid"])

        // The pharmacy quotes two medicines for the prescription (its own act, outside the app).
        OrderRoutes.quote(state, mobile, 101, 2, 102, 1)
        Screen.activity = AppStart.run(StoreUi.dashboardIntent(DashboardActivity.NAV_QUOTATIONS), maxScreens = 1)[0].activity
        Screen.waitFor("Quotation received")
        Screen.tap(uuid)
        Screen.waitFor("Cough Syrup 100 ml")
        Screen.waitFor("Paracetamol 500 Tablet")
        // The cough syrup is removed from the quotation: ₹54 of medicines and the ₹49 delivery fee are left.
        Screen.tap("Cough Syrup 100 ml")
        Screen.tap("Remove", exact = true)
        Screen.tap("REMOVE", exact = true)
        AppStart.waitFor("the syrup removed") { !Screen.shows("Cough Syrup 100 ml") }
        val removed = AppStart.server.requestsTo("api/v1/order/quotation/update-item").single().json().asJsonObject
        assertEquals(102, removed["product_id"].asInt)
        assertTrue(removed["remove"].asBoolean)
        Screen.waitFor("₹103")

        // Checked out as a cart is: the address, the wallet, the summary and the MPIN.
        Screen.tap("Continue", exact = true)
        Screen.tap("12 Park Street")
        Screen.tap("Continue", exact = true)
        Screen.tap("Wallet (balance ₹1000)")
        Screen.waitFor("Pay ₹103 from the wallet")
        AppStart.waitFor("the checkout of the wallet payment") {
            AppStart.server.requestsTo("api/v3/order/checkout").any { it.json().asJsonObject["sub_payment_method"]?.asString == "pay_wallet" }
        }
        Screen.tap("Continue", exact = true)
        Screen.waitFor("ORDER SUMMARY")
        Screen.tap("Continue", exact = true)
        Screen.waitFor("Authenticate using MPIN")
        Screen.type(StoreUi.MPIN)
        Screen.tap("Verify and pay")
        Screen.waitFor("Your order of ₹103 is placed")
        assertEquals(uuid, AppStart.server.requestsTo("api/v3/order/quotation/place").single().json().asJsonObject["orderId"].asString)
        assertEquals(897.0, state.user(mobile).balance, 0.001)

        // The order medicine page lists the ordered medicine, and the health conditions to shop by.
        Screen.activity = AppStart.run(StoreUi.dashboardIntent(DashboardActivity.NAV_ORDER_MEDICINE), maxScreens = 1)[0].activity
        Screen.waitFor("Fever and cold")
        Screen.waitFor("Previously ordered medicines")
        assertTrue(Screen.shows("Paracetamol 500 Tablet"))
        assertTrue(AppStart.server.requestsTo("api/v2/order/recent-rx-ordered-items").all { it.status == 200 })
    }

    /** Opens the order medicine page; the store's config (the prescription files it takes) is stored by the first store page opened. */
    private fun openOrderMedicine() {
        AppStart.run(StoreUi.dashboardIntent(DashboardActivity.NAV_ORDER_MEDICINE), maxScreens = 1)
        AppStart.waitFor("the store config") { AppStart.server.requestsTo("api/v1/config").any { it.status == 200 } }
        Screen.activity = AppStart.run(StoreUi.dashboardIntent(DashboardActivity.NAV_ORDER_MEDICINE), maxScreens = 1)[0].activity
        Screen.waitFor("Order via prescription")
    }

    /** Taps the option whose icon stands above the label [text]. */
    private fun tapIconAbove(text: String) {
        val nodes = Screen.nodes()
        val label = nodes.indexOfLast { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == text }
        AppStart.tap(nodes.take(label).last { it.config.getOrNull(SemanticsActions.OnClick) != null })
    }
}
