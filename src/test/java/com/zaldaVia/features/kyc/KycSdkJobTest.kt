// The KYC SDK's workflow session: the app's TorvenorActivity, which the KYC entry's Aadhaar step starts
// with the KYC session the server opened (workflow id and token), starts the SDK activity on its workflow graph, whose web page
// (at the gateway address that this run's setting points at the server stand-in) opens the session;
// the page's success call hands the result back through the SDK to the app's listener.
package com.zaldaVia.features.kyc

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.webkit.WebChromeClient
import android.content.Intent
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.appcompat.app.AlertDialog
import com.zaldaVia.AppStart
import com.zaldaVia.backend.KycRoutes
import com.zaldaVia.features.kyc.model.KycCache
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.StoreUi
import com.zaldaVia.features.upi.Screen
import org.junit.After
import com.zaldaVia.backend.BackendServer
import com.zaldaVia.features.kyc.model.InitKycResponse
import com.zaldaVia.features.kyc.view.TorvenorActivity
import com.zaldaVia.mobile.R
import com.camera.`in`.mycamera.mlkit.video.TorvenorVideoFragment
import `in`.torvenor.sdk.kyc.mlkit.TorvenorMLCameraFragment
import `in`.torvenor.sdk.kyc.offline.ui.OfflineKycFragment
import `in`.torvenor.sdk.kyc.workflow.interfaces.AndroidKycListener
import `in`.torvenor.sdk.kyc.workflow.ui.WorkflowFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class KycSdkJobTest {
    private val gateway = "http://127.0.0.1:${BackendServer.MAIN_PORT}/torvenor"

    @After
    fun tearDown() {
        KycCache.clearCache()
        AppStart.signOut()
    }

    /**
     * Signs in as [mobile] with a KYC application at its basic details (the PAN given) and opens it from the
     * dashboard's KYC entry; the pin code confirmed, the app starts its TorvenorActivity for the Aadhaar step
     * with the session the server opened: that intent.
     */
    private fun appsSdkIntent(mobile: String, name: String): Intent {
        listOf("sandbox", "production", "development").forEach { System.setProperty("torvenor.gateway.$it", gateway) }
        AppStart.signIn(mobile, "1357", name)
        KycRoutes.sessions(AppStart.server.state()).applications[mobile] = KycRoutes.Application().apply { status = "personal" }
        val dashboard = AppStart.run(StoreUi.dashboardIntent(DashboardActivity.NAV_KYC_ONBOARDING), maxScreens = 1, waitPerScreen = Duration.ofSeconds(1)).single().activity
        Screen.activity = dashboard
        Screen.waitFor("Basic details")
        Screen.type("560001")
        Screen.tap("Continue")
        var started: Intent? = null
        AppStart.waitFor("the KYC SDK") {
            started = shadowOf(dashboard).nextStartedActivityForResult?.intent
            started?.component?.className == TorvenorActivity::class.java.name
        }
        Screen.activity = null
        return started!!
    }

    @Test
    fun workflowSessionStartsSdkAndHandsBackSuccess() {
        val intent = appsSdkIntent("9812345605", "Farah Ali")
        val session = intent.getParcelableExtra<InitKycResponse>("API_PARAMS")!!
        val screens = AppStart.run(intent, maxScreens = 2, waitPerScreen = Duration.ofSeconds(1))
        val sdkStart = screens[0].started!!
        assertEquals("in.torvenor.sdk.gateway.TorvenorActivity", screens[1].name)
        assertEquals(session.kid, sdkStart.getStringExtra("document_id"))
        assertEquals(session.accessToken, sdkStart.getStringExtra("token_id"))
        assertEquals("9812345605", sdkStart.getStringExtra("customer_identifier"))
        assertEquals(R.navigation.workflow, sdkStart.getIntExtra("navigation_graph", 0))

        val sdk = screens[1].activity as FragmentActivity
        val workflow = (sdk.supportFragmentManager.primaryNavigationFragment as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<WorkflowFragment>().single()
        val page = shadowOf(workflow.requireView().findViewById<WebView>(R.id.webView)).lastLoadedUrl
        assertTrue(page, page.startsWith("$gateway/#/gateway/login/${session.kid}/"))
        assertTrue(page, page.contains("token_id=${session.accessToken}"))

        // The page reports success through its JavaScript bridge
        (workflow.viewModel.jsInterfaces.single { it.name == "androidKycListener" }.jsObject as AndroidKycListener).onSuccess()
        AppStart.idle(Duration.ofMillis(200))
        assertTrue(sdk.isFinishing)
        val sdkResult = shadowOf(sdk)
        assertEquals(1001, sdkResult.resultCode)

        val appActivity = screens[0].activity
        shadowOf(appActivity).receiveResult(sdkStart, sdkResult.resultCode, sdkResult.resultIntent)
        AppStart.idle(Duration.ofMillis(200))
        assertTrue(appActivity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(appActivity).resultCode)
        assertEquals(session.kid, shadowOf(appActivity).resultIntent.getStringExtra("torvenor_doc_id"))
    }

    // The workflow's UPI step: the page opens the user's UPI app through its bridge, and the app's answer
    // (here a success whose parameters end with a separator, as some apps send it) goes back to the page.
    @Test
    fun upiAppsSuccessReachesThePage() {
        val intent = appsSdkIntent("9812345608", "Sara Khan")
        AppStart.installApp("com.example.upi", "UPI", IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("upi")
        })
        val screens = AppStart.run(intent, maxScreens = 2, waitPerScreen = Duration.ofSeconds(1))
        val sdk = screens[1].activity as FragmentActivity
        val workflow = (sdk.supportFragmentManager.primaryNavigationFragment as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<WorkflowFragment>().single()
        val webView = workflow.requireView().findViewById<WebView>(R.id.webView)
        val bridge = workflow.viewModel.jsInterfaces.single { it.name == "androidKycListener" }.jsObject as AndroidKycListener

        bridge.openUpiIntent("com.example.upi", "upi://pay?pa=kyc@bank&pn=KYC&am=1.00")
        val upi = shadowOf(sdk).nextStartedActivityForResult!!
        assertEquals("com.example.upi", upi.intent.`package`)
        shadowOf(sdk).receiveResult(upi.intent, Activity.RESULT_OK,
            Intent().putExtra("response", "txnId=T1&responseCode=00&Status=SUCCESS&txnRef=R1&"))
        AppStart.idle(Duration.ofMillis(200))
        val answer = shadowOf(webView).lastLoadedUrl
        assertTrue(answer, answer.startsWith("javascript:getUpiResponse(") && answer.contains("\"statusCode\":1103"))
    }

    // The video screen as the system re-creates it (the app's process restored after the user turned the
    // microphone off in the settings): it opens with nothing to record with, and the user backs out to the page.
    @Test
    fun videoScreenRecreatedWithoutMicrophoneLetsTheUserBackOut() {
        val intent = appsSdkIntent("9812345609", "Mira Joshi")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val screens = AppStart.run(intent, maxScreens = 2, waitPerScreen = Duration.ofSeconds(1))
        val sdk = screens[1].activity as FragmentActivity
        val workflow = (sdk.supportFragmentManager.primaryNavigationFragment as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<WorkflowFragment>().single()
        val webView = workflow.requireView().findViewById<WebView>(R.id.webView)
        (workflow.viewModel.jsInterfaces.single { it.name == "androidKycListener" }.jsObject as AndroidKycListener)
            .startNativeCamera("""{"type":"selfie","title":"Your video","description":"Read the code aloud","video_length":5}""")
        shadowOf(webView).webChromeClient!!.onShowFileChooser(webView, { }, Capture("video/*"))
        AppStart.idle(Duration.ofMillis(500))

        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO)
        var restored: FragmentActivity? = null
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, state: Bundle?) { if (state != null) restored = activity as? FragmentActivity }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        sdk.recreate()
        AppStart.idle(Duration.ofMillis(500))
        val host = restored!!.supportFragmentManager.primaryNavigationFragment as NavHostFragment
        assertTrue(host.childFragmentManager.fragments.single() is TorvenorVideoFragment)
        restored!!.onBackPressedDispatcher.onBackPressed()
        AppStart.idle(Duration.ofMillis(500))
        assertTrue(host.childFragmentManager.fragments.single() is WorkflowFragment)
    }

    /** The page's file input, as the WebView hands it to the SDK: a file of [type], captured or [capture] not. */
    private class Capture(private val type: String, private val capture: Boolean = true) : WebChromeClient.FileChooserParams() {
        override fun getMode() = MODE_OPEN
        override fun getAcceptTypes() = arrayOf(type)
        override fun isCaptureEnabled() = capture
        override fun getTitle(): CharSequence? = null
        override fun getFilenameHint(): String? = null
        override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT).setType(type)
    }

    // The workflow's native steps: the page asks for the native camera through its bridge, then its file
    // input asks for a capture; the SDK opens its face camera (photo) or video screen with the
    // page's guidance, and what the screen gives back (here: the user backs out, as no camera frame
    // comes under Robolectric) answers the page's file input. At the offline Aadhaar step the file
    // input opens the SDK's offline eKYC screens, whose outcome (here: the user cancels) goes back
    // to the page's file input and its offline KYC callback.
    @Test
    fun sdkStepsAnswerThePageFileInput() {
        val intent = appsSdkIntent("9812345607", "Ravi Das")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val screens = AppStart.run(intent, maxScreens = 2, waitPerScreen = Duration.ofSeconds(1))
        val sdk = screens[1].activity as FragmentActivity
        val host = sdk.supportFragmentManager.primaryNavigationFragment as NavHostFragment
        val workflow = host.childFragmentManager.fragments.filterIsInstance<WorkflowFragment>().single()
        val webView = workflow.requireView().findViewById<WebView>(R.id.webView)
        val bridge = workflow.viewModel.jsInterfaces.single { it.name == "androidKycListener" }.jsObject as AndroidKycListener

        bridge.startNativeCamera("""{"type":"selfie","title":"Your photo","description":"Look at the camera","video_length":5,"kycMessagingConstants":{"preFaceDetect":{"message1":"Bring your face into the frame"}}}""")
        for ((type, screen) in listOf("image/*" to TorvenorMLCameraFragment::class.java, "video/*" to TorvenorVideoFragment::class.java)) {
            val answers = mutableListOf<Array<Uri>?>()
            shadowOf(webView).webChromeClient!!.onShowFileChooser(webView, { answers += it }, Capture(type))
            AppStart.idle(Duration.ofMillis(500))
            assertTrue(screen.isInstance(host.childFragmentManager.fragments.single()))
            if (type == "image/*") assertTrue(AppStart.visibleTexts(sdk).containsAll(listOf("Look at the camera", "Bring your face into the frame")))
            sdk.onBackPressedDispatcher.onBackPressed()
            AppStart.idle(Duration.ofMillis(500))
            assertTrue(host.childFragmentManager.fragments.single() is WorkflowFragment)
            assertEquals(0, answers.single()!!.size)
        }

        bridge.setCurrentState("""{"screen":"offline_kyc"}""")
        val answers = mutableListOf<Array<Uri>?>()
        shadowOf(webView).webChromeClient!!.onShowFileChooser(webView, { answers += it }, Capture("application/zip", capture = false))
        AppStart.idle(Duration.ofMillis(500))
        assertTrue(host.childFragmentManager.fragments.single() is OfflineKycFragment)
        sdk.onBackPressedDispatcher.onBackPressed()
        AppStart.idle(Duration.ofMillis(200))
        AppStart.tap(ShadowDialog.getLatestDialog().let { it as AlertDialog }.getButton(AlertDialog.BUTTON_NEGATIVE))
        AppStart.idle(Duration.ofMillis(500))
        assertTrue(host.childFragmentManager.fragments.single() is WorkflowFragment)
        assertEquals(null, answers.single())
        val callback = shadowOf(webView).lastEvaluatedJavascript
        assertTrue(callback, callback.startsWith("offlineKycSDKCallback('-1000',"))
    }
}
