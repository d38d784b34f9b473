// KYC: the dashboard's KYC entry (page_number 52, as the app's own notifications and deep links
// open it) loads the user's KYC application from the server and, for an application not yet begun,
// leads through the app's own screens: PAN, basic details, the Aadhaar step (the KYC SDK, whose own
// job is KycSdkJobTest: here it hands back success), personal details, the selfie (the SDK again),
// bank details and video KYC, the server stand-in keeping the application's state.
package com.zaldaVia.features.kyc

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.provider.Settings
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.AnnotatedString
import com.zaldaVia.ui.activity.WebViewActivity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.R as MaterialR
import com.google.android.material.textfield.TextInputLayout
import com.zaldaVia.AppStart
import com.zaldaVia.backend.KycRoutes
import com.zaldaVia.features.kyc.model.KycCache
import com.zaldaVia.features.kyc.view.TorvenorActivity
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.StoreUi
import com.zaldaVia.features.upi.Screen
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Opens the picker of the screen's [field]th text field (a date field: it opens on focus) and types [date] in its text mode. */
internal fun pickDate(activity: DashboardActivity, date: String, field: Int = 2) {
    AppStart.nodes(activity).filter { it.config.getOrNull(SemanticsProperties.EditableText) != null }[field]
        .config[SemanticsActions.RequestFocus].action!!.invoke()
    AppStart.waitFor("the date picker") { activity.supportFragmentManager.fragments.any { it is MaterialDatePicker<*> } }
    val picker = activity.supportFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().single()
    val dialog = picker.requireDialog()
    AppStart.tap(dialog.findViewById<android.view.View>(MaterialR.id.mtrl_picker_header_toggle))
    AppStart.idle(Duration.ofMillis(200))
    dialog.findViewById<TextInputLayout>(MaterialR.id.mtrl_picker_text_input_date).editText!!.setText(date)
    AppStart.idle(Duration.ofMillis(200))
    AppStart.tap(dialog.findViewById<android.view.View>(MaterialR.id.confirm_button))
    AppStart.idle(Duration.ofMillis(300))
}

@RunWith(RobolectricTestRunner::class)
class KycJobTest {
    @After
    fun tearDown() {
        Screen.activity = null
        KycCache.clearCache()
        AppStart.signOut()
    }

    /** The KYC SDK, which the app starts for [step], hands back success (its own job: KycSdkJobTest). */
    private fun sdkHandsBack(activity: DashboardActivity, step: String) {
        var started: android.content.Intent? = null
        AppStart.waitFor("the KYC SDK for $step") {
            started = shadowOf(activity).nextStartedActivityForResult?.intent
            started?.component?.className == TorvenorActivity::class.java.name
        }
        assertEquals(TorvenorActivity::class.java.name, started!!.component!!.className)
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, null)
        AppStart.idle(Duration.ofMillis(300))
    }

    private fun texts(node: SemanticsNode): List<String> = (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
        node.children.flatMap(::texts)

    /** Types [value] into the text field labelled [label]. */
    private fun typeInto(activity: DashboardActivity, label: String, value: String) {
        AppStart.nodes(activity).last { it.config.getOrNull(SemanticsActions.SetText) != null && label in texts(it) }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        AppStart.idle(Duration.ofMillis(300))
    }

    @Test
    fun kycStepsFromPanToVideoKyc() {
        AppStart.signIn("9812345606", "1357", "Nila Sen")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECORD_AUDIO)
        val activity = AppStart.run(StoreUi.dashboardIntent(DashboardActivity.NAV_KYC_ONBOARDING), maxScreens = 1,
            waitPerScreen = Duration.ofSeconds(1)).single().activity as DashboardActivity
        Screen.activity = activity
        val application = { KycRoutes.sessions(AppStart.server.state()).applications.getValue("9812345606") }

        // PAN: number, name, and the date of birth from the app's date picker (typed in its text mode)
        Screen.waitFor("PAN Number")
        assertTrue(AppStart.server.requestsTo("v1/user/kyc-application").isNotEmpty())
        Screen.type("abcde1234f", 0)
        Screen.type("Nila Sen", 1)
        pickDate(activity, "03/05/1990")
        Screen.tap("Continue")
        Screen.waitFor("Basic details")
        assertEquals("ABCDE1234F", application().details["panNumber"])
        assertEquals("1990-03-05", application().details["dob"])

        // Basic details: the pin code, confirmed; the app then starts the Aadhaar step in the KYC SDK
        Screen.type("560001")
        Screen.tap("Continue")
        Screen.tap("Yes")
        sdkHandsBack(activity, "the Aadhaar step")
        assertEquals("560001", application().details["pincode"])

        // Personal details: email, income and mother's name, confirmed; then the selfie in the KYC SDK
        Screen.waitFor("Your personal details")
        Screen.type("nila@example.com", 0)
        Screen.type("45000", 1)
        Screen.type("Rina Sen", 2)
        Screen.tap("Continue")
        Screen.tap("Yes")
        sdkHandsBack(activity, "the selfie step")

        // Bank details (once the server has the selfie): the bank from the app's list, the account and IFSC,
        // checked by the server (the bank field is disabled: its row takes the tap)
        Screen.waitFor("Bank name")
        assertEquals("nila@example.com", application().details["email"])
        assertTrue(application().selfieDone)
        AppStart.tap(AppStart.nodes(activity).last { it.config.getOrNull(SemanticsActions.OnClick) != null &&
            it.config.getOrNull(SemanticsProperties.EditableText) == null && "Bank name" in texts(it) })
        Screen.tap("State Bank of India")
        typeInto(activity, "Account number", "123456789012")
        typeInto(activity, "IFSC code", "sbin0001234")
        Screen.tap("Validate now")
        Screen.waitFor("Your bank account is verified")
        assertTrue(application().bankVerified)
        assertEquals("SBIN0001234", application().details["bankIfsc"])

        // Video KYC: the PAN question, then the partner's portal in the app's web view, which hands back on its return address
        Screen.tap("Continue to video KYC")
        Screen.tap("Start video KYC")
        Screen.tap("I'm ready")
        var portal: android.content.Intent? = null
        AppStart.waitFor("the video KYC portal") {
            portal = shadowOf(activity).nextStartedActivityForResult?.intent
            portal?.component?.className == WebViewActivity::class.java.name
        }
        assertEquals("initiated", application().videoKycStatus)
        assertEquals("v1/user/video-kyc/${application().refId}", portal!!.getStringExtra("video_kyc_return_url"))
        // The portal's page reaches the return address: the web view hands back
        val web = AppStart.run(portal!!, maxScreens = 1, waitPerScreen = Duration.ofMillis(500)).single().activity
        val webView = generateSequence(listOf<android.view.View>(web.window.decorView)) { views ->
            views.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null }
        }.flatten().filterIsInstance<WebView>().first()
        shadowOf(webView).webViewClient.shouldInterceptRequest(webView, object : WebResourceRequest {
            override fun getUrl() = Uri.parse("http://127.0.0.1/" + portal!!.getStringExtra("video_kyc_return_url"))
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        assertTrue(web.isFinishing)
        shadowOf(activity).receiveResult(portal, shadowOf(web).resultCode, null)

        // The app polls the call's status (3 retries, 1 s apart) while the partner's verdict is awaited
        Screen.waitFor("Your video KYC is under review")
        assertTrue(Screen.shows("VIDEO KYC STATUS"))
        assertEquals(4, AppStart.server.requestsTo("v1/user/video-kyc/${application().refId}").size)
    }

    // The selfie on a device where the user denies the camera: the popup says so, and its "Go to settings"
    // opens the app's page in the system settings, where the camera can be allowed (the permission
    // answer is the device's: the test gives the denial the system's dialog would).
    @Test
    fun deniedCameraAtTheSelfieOpensTheAppsSettings() {
        AppStart.signIn("9812345607", "1357", "Kiran Rao")
        KycRoutes.sessions(AppStart.server.state()).applications["9812345607"] =
            KycRoutes.Application().apply { status = "personal"; details["aadhaarDone"] = true }
        val activity = AppStart.run(StoreUi.dashboardIntent(DashboardActivity.NAV_KYC_ONBOARDING), maxScreens = 1,
            waitPerScreen = Duration.ofSeconds(1)).single().activity as DashboardActivity
        Screen.activity = activity
        // The application is at personal details, the Aadhaar step done: the entry opens there.
        Screen.waitFor("Your personal details")
        Screen.type("kiran@example.com", 0)
        Screen.type("38000", 1)
        Screen.type("Uma Rao", 2)
        Screen.tap("Continue")
        Screen.tap("Yes")
        var asked: org.robolectric.shadows.ShadowActivity.PermissionsRequest? = null
        AppStart.waitFor("the camera permission request") { asked = shadowOf(activity).lastRequestedPermission; asked != null }
        assertEquals(listOf(Manifest.permission.CAMERA), asked!!.requestedPermissions.toList())
        activity.onRequestPermissionsResult(asked!!.requestCode, asked!!.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        AppStart.idle(Duration.ofMillis(300))
        shadowOf(activity).clearNextStartedActivities()
        Screen.tapView("Go to settings")
        val settings = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings?.action)
        assertEquals("package:" + activity.packageName, settings.dataString)
        assertTrue(Screen.texts().toString(), !Screen.shows("Go to settings"))
    }
}
