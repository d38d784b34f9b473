// Plus membership: a signed-in user opens Plus as the dashboard's page_number does and is offered
// the membership; activating it puts the membership product in the cart, unpaid until the checkout
// places the order and pays it (from the wallet with the MPIN); a paid member is shown the membership screen instead, with the
// credit summary when the member has a credit line and the membership's invoice to download. The credit onboarding: a Plus product's page (one the
// store stand-in marks isDpProduct) shows the credit banner, which opens the landing; it sends a new
// applicant to the PAN step (an invalid PAN is refused on the screen), the date of birth (from the app's
// date picker), occupation and income pass the credit check, then the bank step and the selfie step: the
// camera is the host's (Robolectric has no camera device, so no frame comes and the camera screen
// captures nothing): the test hands back the camera screen's result with a picture where that screen
// saves it, and the app goes on from there: the upload, the address step, the application. A cancelled
// camera or an empty picture is refused.
package com.zaldaVia.features.dhaniplus

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.graphics.Bitmap
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.allViews
import com.zaldaVia.AppStart
import com.zaldaVia.backend.PlusRoutes
import com.zaldaVia.features.onefreedom.view.DofSelfieCameraActivity
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.StoreUi
import com.zaldaVia.utils.ImageUtils
import java.io.ByteArrayOutputStream
import java.time.Duration
import com.zaldaVia.features.upi.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PlusMembershipJobTest {
    private fun openPlus(mobile: String, name: String, pageNumber: Int, paid: Boolean = false, creditLimit: Int? = null,
                         extras: Map<String, String> = emptyMap()): DashboardActivity {
        val state = AppStart.server.state()
        val user = state.addActiveUser(mobile, name, "1234")
        user.kycLevel = "full_kyc"
        PlusRoutes.plus(state).setPaid(user, paid)
        PlusRoutes.plus(state).of(user).creditLimit = creditLimit
        val intent = AppStart.signIn(mobile).putExtra("page_number", pageNumber)
        extras.forEach { (key, value) -> intent.putExtra(key, value) }
        return Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get().also { Screen.activity = it }
    }

    @Test
    fun membershipIsOffered() {
        val dashboard = openPlus("9876500023", "Kiran Das", DashboardActivity.NAV_DP_MEMBERSHIP)
        AppStart.waitFor("the Plus screen") { AppStart.visibleTexts(dashboard).contains("RALTEVO PLUS ADVANTAGE") }
        AppStart.waitFor("the offer") { AppStart.visibleTexts(dashboard).contains("Activate Raltevo Plus membership") }
    }

    @Test
    fun membershipPaidFromTheWalletMakesAMember() {
        openPlus("9876500027", "Uma Pillai", DashboardActivity.NAV_DP_ONBOARDING)
        AppStart.server.state().user("9876500027").balance = 1000.0
        Screen.tap("Activate Raltevo Plus membership")
        // The membership product is in the cart (listed by its own name), unpaid until the checkout as
        // CheckoutJobTest takes it: the address, the wallet, the summary, the MPIN.
        AppStart.waitFor("the cart") { Screen.shows("Raltevo Plus Membership") && !Screen.shows("Activate Raltevo Plus membership") }
        assertTrue(AppStart.server.requestsTo("api/v1/cart").last { it.method == "POST" }.body.contains("900"))
        assertFalse(PlusRoutes.plus(AppStart.server.state()).of(AppStart.server.state().user("9876500027")).membershipPaid)
        Screen.tap("Continue", exact = true)
        Screen.tap("12 Park Street")
        Screen.tap("Continue", exact = true)
        Screen.tap("Wallet (balance ₹1000)")
        Screen.waitFor("Pay ₹499 from the wallet")
        Screen.tap("Continue", exact = true)
        Screen.waitFor("ORDER SUMMARY")
        Screen.tap("Continue", exact = true)
        Screen.type("1234")
        Screen.tap("Verify and pay")
        Screen.waitFor("Your order of ₹499 is placed")
        val order = AppStart.server.requestsTo("api/v3/order/place").single().json().asJsonObject
        assertEquals("wallet", order["paymentMethod"].asString)
        assertEquals(501.0, AppStart.server.state().user("9876500027").balance, 0.001)

        // Plus, opened again, now shows the membership and no longer offers it.
        Screen.activity = AppStart.run(StoreUi.dashboardIntent(DashboardActivity.NAV_RALTEVO_PLUS), maxScreens = 1)[0].activity
        AppStart.waitFor("the membership") { Screen.shows("RALTEVO PLUS MEMBERSHIP") && !Screen.shows("Activate Raltevo Plus membership") }
        val state = AppStart.server.state()
        assertTrue(PlusRoutes.plus(state).of(state.user("9876500027")).membershipPaid)
    }

    @Test
    fun paidMemberSeesMembership() {
        val dashboard = openPlus("9876500025", "Ravi Nair", DashboardActivity.NAV_RALTEVO_PLUS, paid = true, creditLimit = 60000)
        Screen.waitFor("RALTEVO PLUS MEMBERSHIP")
        Screen.waitFor("Raltevo cash summary")
        // A member with a credit line is offered its summary.
        Screen.waitFor("View credit summary")
        assertFalse(Screen.shows("Activate Raltevo Plus membership"))

        // Back from the cash summary, the membership's invoice downloads to the device's Downloads.
        Screen.tap("Raltevo cash summary")
        AppStart.waitFor("the cash summary") { !Screen.shows("Download invoice subscription") }
        dashboard.onBackPressedDispatcher.onBackPressed()
        val saved = ByteArrayOutputStream()
        shadowOf(dashboard.contentResolver).registerOutputStream(Uri.parse("content://media/external/downloads/1"), saved)
        Screen.tap("Download invoice subscription")
        AppStart.waitFor("the download") { ShadowToast.getTextOfLatestToast() == "Download completed" }
        assertTrue(saved.toString(Charsets.ISO_8859_1).let { it.startsWith("%PDF") && it.contains("Raltevo Plus Membership") })
    }

    /** Taps the tappable node just before the one showing [label] in their parent (an image with no text of its own). */
    private fun tapBefore(label: String) {
        Screen.waitFor(label)
        val node = Screen.nodes().last { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text.contains(label) } == true }
        val beside = node.parent!!.children.let { it.subList(0, it.indexOfFirst { n -> n.id == node.id }) }
        AppStart.tap(beside.last { it.config.getOrNull(SemanticsActions.OnClick) != null })
        AppStart.idle(Duration.ofMillis(300))
    }

    /**
     * Signs in on the medicines listing, opens the Plus product's page (Cough Syrup, which the store stand-in marks
     * isDpProduct) and taps its credit banner (the image above the offer's "know more"), which opens the landing.
     */
    private fun landingFromAPlusProduct(mobile: String, name: String, paid: Boolean = false): DashboardActivity {
        val dashboard = openPlus(mobile, name, DashboardActivity.NAV_CATEGORIES_LISTING, paid, extras = mapOf("key_slug" to "medicines"))
        Screen.tap("Cough Syrup 100 ml")
        Screen.waitFor("Add to cart")
        tapBefore("See credit details")
        return dashboard
    }

    /** A member whose bank is verified, sent by the credit onboarding's landing to the selfie step. */
    private fun toSelfieStep(mobile: String, name: String): DashboardActivity {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val state = AppStart.server.state()
        val user = state.addActiveUser(mobile, name, "1234")
        PlusRoutes.plus(state).of(user).status = "bank_verified"
        val dashboard = landingFromAPlusProduct(mobile, name, paid = true)
        Screen.waitFor("Upload your selfie")
        return dashboard
    }

    /** Taps the camera icon (above its label); returns the intent of the camera screen the app starts for its picture. */
    private fun openCamera(dashboard: DashboardActivity): Intent {
        tapBefore("Tap the icon to open the camera")
        var camera: Intent? = null
        AppStart.waitFor("the camera screen") {
            camera = shadowOf(dashboard).nextStartedActivityForResult?.intent
            camera?.component?.className == DofSelfieCameraActivity::class.java.name
        }
        return camera!!
    }

    @Test
    fun plusProductsCreditBannerLeadsThroughTheOnboardingToTheApplication() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val dashboard = landingFromAPlusProduct("9876500029", "Devi Rao")
        assertTrue(AppStart.server.requestsTo("api/v1/slug/cough-syrup-100ml").isNotEmpty())

        // The landing sends a new applicant to the PAN step. An invalid PAN is refused on the screen, and not sent.
        Screen.waitFor("Verify PAN")
        Screen.type("ABC12")
        Screen.tap("Verify PAN")
        Screen.waitFor("Invalid PAN")
        Screen.type("bcdef2345g")
        Screen.tap("Verify PAN")
        // A verified PAN shows its check mark in place of the link.
        AppStart.waitFor("the verified PAN") { !Screen.shows("Verify PAN") }
        assertEquals("BCDEF2345G", AppStart.server.requestsTo("v1/dhaniplus/pan-verification").single().json().asJsonObject.get("panNumber").asString)
        fun field(index: Int) = Screen.nodes().filter { it.config.getOrNull(SemanticsProperties.EditableText) != null }[index]

        // The date of birth comes from the app's date picker: the first day of the month it opens at.
        field(2).config[SemanticsActions.RequestFocus].action!!.invoke()
        AppStart.idle(Duration.ofMillis(500))
        val picker = dashboard.supportFragmentManager.findFragmentByTag("tag") as com.google.android.material.datepicker.MaterialDatePicker<*>
        val month = picker.requireDialog().window!!.decorView.allViews
            .filterIsInstance<android.widget.GridView>().first { grid -> grid.onItemClickListener != null && (0 until grid.adapter.count).any { grid.adapter.getItem(it) is Long } }
        val day = (0 until month.adapter.count).first { month.adapter.getItem(it) is Long }
        month.onItemClickListener!!.onItemClick(month, null, day, 0)
        AppStart.tap(picker.requireDialog().findViewById<android.view.View>(com.google.android.material.R.id.confirm_button))
        AppStart.idle(Duration.ofMillis(300))

        field(3).config[SemanticsActions.RequestFocus].action!!.invoke()
        Screen.tap("Salaried")
        Screen.tap("Continue", exact = true)
        field(4).config[SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString("30000"))
        AppStart.idle(Duration.ofMillis(300))
        // The screen's Continue (the occupation sheet's comes after it).
        AppStart.tap(Screen.nodes().first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Continue" } == true })

        // The credit check passed: the bank step.
        Screen.waitFor("Select bank")
        val check = AppStart.server.requestsTo("v1/dhaniplus/daas-check").single().json().asJsonObject
        assertEquals("Salaried", check.get("occupation").asString)
        assertEquals(30000, check.get("monthlyIncome").asInt)
        val state = AppStart.server.state()
        val application = PlusRoutes.plus(state).of(state.user("9876500029"))
        assertEquals(90000, application.creditLimit)
        Screen.tap("Select bank")
        Screen.tap("State Bank of India")
        Screen.type("123456789012", 0)
        Screen.type("SBIN0001234", 1)
        Screen.tap("Continue", exact = true)
        Screen.waitFor("Your bank account ending 9012 is verified.")
        assertEquals("State Bank of India", AppStart.server.requestsTo("v1/dhaniplus/application/validate-bank").single().json().asJsonObject.get("bankName").asString)
        Screen.tap("Continue", exact = true)

        // The selfie step: the camera is the host's. No frame comes under Robolectric, so the test hands back what the
        // camera screen would: OK, with its picture saved where that screen saves it.
        Screen.waitFor("Upload your selfie")
        val camera = openCamera(dashboard)
        ImageUtils.createSelfieImage(dashboard).outputStream().use {
            Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        shadowOf(dashboard).receiveResult(camera, Activity.RESULT_OK, null)
        AppStart.idle(Duration.ofMillis(300))
        Screen.tap("Continue", exact = true)
        Screen.waitFor("Confirm your address")
        val upload = AppStart.server.requestsTo("v1/dhaniplus/selfie-upload").single()
        assertTrue(upload.body, upload.body.contains("filename=\"SELFIE.jpg\""))

        // The address step: the store's address is confirmed, and the application is in.
        Screen.waitFor("12 Park Street")
        Screen.tap("Confirm", exact = true)
        Screen.waitFor("Thank you for applying")
        val address = AppStart.server.requestsTo("v1/dhaniplus/application/address").single().json().asJsonObject
        assertEquals("12 Park Street", address.get("houseNumber").asString)
        assertEquals("700016", address.get("pincode").asString)
        assertEquals("address_submitted", application.status)
        // Nothing here buys the membership: it stays unpaid.
        assertFalse(application.membershipPaid)
        assertTrue(AppStart.server.requestsTo("api/v3/order/place").isEmpty())
    }

    @Test
    fun selfieStepRefusesCancelledCameraAndEmptyPicture() {
        val dashboard = toSelfieStep("9876500028", "Anil Bose")
        shadowOf(dashboard).receiveResult(openCamera(dashboard), Activity.RESULT_CANCELED, null)
        Screen.waitFor("Something went wrong")
        Screen.tap("Retry")

        val camera = openCamera(dashboard)
        ImageUtils.createSelfieImage(dashboard).writeBytes(ByteArray(0))
        shadowOf(dashboard).receiveResult(camera, Activity.RESULT_OK, null)
        Screen.waitFor("Image size exceeds")
        Screen.tap("Retry")
        assertTrue(AppStart.server.requestsTo("v1/dhaniplus/selfie-upload").isEmpty())
    }
}
