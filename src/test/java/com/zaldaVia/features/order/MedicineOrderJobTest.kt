// J22, medicine order by prescription: a photo of the prescription taken on the order medicine page
// (page_number NAV_ORDER_MEDICINE) is uploaded, a quotation is requested for it to the user's
// address, and the prescription then shows under my prescriptions (NAV_MY_PRESCRIPTIONS); a saved prescription
// is picked from the same page and continued with.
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
        AppStart.run(StoreUi.dashboardIntent(DashboardActivity.NAV_ORDER_MEDICINE), maxScreens = 1)
        AppStart.waitFor("the store config") { AppStart.server.requestsTo("api/v1/config").any { it.status == 200 } }
        Screen.activity = AppStart.run(StoreUi.dashboardIntent(DashboardActivity.NAV_ORDER_MEDICINE), maxScreens = 1)[0].activity
        Screen.waitFor("Order via prescription")

        // The saved prescriptions option is the icon above its label.
        val nodes = Screen.nodes()
        val label = nodes.indexOfLast { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Saved prescriptions" }
        nodes.take(label).last { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        Screen.waitFor("SAVED PRESCRIPTIONS")
        Screen.tap("Uploaded by you")
        AppStart.waitFor("the saved prescription") { Screen.nodes().any { it.config.getOrNull(SemanticsProperties.ToggleableState) != null } }
        Screen.nodes().first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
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
        // The store's config (the prescription files it takes) is stored by the first store page opened.
        AppStart.run(StoreUi.dashboardIntent(DashboardActivity.NAV_ORDER_MEDICINE), maxScreens = 1)
        AppStart.waitFor("the store config") { AppStart.server.requestsTo("api/v1/config").any { it.status == 200 } }
        Screen.activity = AppStart.run(StoreUi.dashboardIntent(DashboardActivity.NAV_ORDER_MEDICINE), maxScreens = 1)[0].activity
        Screen.waitFor("Order via prescription")

        // The camera option is the icon above its label; the camera hands back its photo.
        val nodes = Screen.nodes()
        val label = nodes.indexOfLast { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Camera" }
        nodes.take(label).last { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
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
}
