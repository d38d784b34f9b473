// J30, web view pages: a raltevo://webview link opens WebViewActivity on a page of the server
// stand-in, with the session and device headers the app sends; the page's calls to the "Android"
// bridge (Robolectric's WebView runs no script, so the test calls the object the app registered, as
// the page's script would) reach the app's handlers.
package com.zaldaVia.features.webview

import android.content.Intent
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebView
import com.zaldaVia.AppStart
import com.zaldaVia.backend.BackendServer
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.DeepLinkUtils
import com.zaldaVia.utils.JavaScriptReceiver
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewJobTest {
    private val page = "http://127.0.0.1:${BackendServer.MAIN_PORT}/complaints"

    @After
    fun tearDown() {
        DeepLinkUtils.getInstance().isDeepLinkUrlClicked = false
        AppStart.signOut()
    }

    private fun openPage(): Pair<WebView, JavaScriptReceiver> {
        AppStart.signIn(mobile = "9876500030")
        val app = RuntimeEnvironment.getApplication()
        val link = Uri.Builder().scheme("raltevo").authority("webview")
            .appendQueryParameter("actionUrl", page).appendQueryParameter("actionPageTitle", "Complaints").build()
        val screens = AppStart.run(
            Intent(Intent.ACTION_VIEW, link).setPackage(app.packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
            maxScreens = 2
        )
        assertEquals("com.zaldaVia.ui.activity.WebViewActivity", screens[1].name)
        assertTrue(screens[1].texts.toString(), "Complaints" in screens[1].texts)
        val webView = screens[1].activity.findViewById<WebView>(R.id.web_view)
        return webView to shadowOf(webView).getJavascriptInterface("Android") as JavaScriptReceiver
    }

    @Test
    fun pageLoadsWithSessionAndReachesTheAppsHandlers() {
        val (webView, bridge) = openPage()
        val shadow = shadowOf(webView)
        // The page's device cookies are set for the server stand-in's address before it loads; the
        // page is the one the link named.
        assertTrue(CookieManager.getInstance().getCookie(page).orEmpty().contains("android-id="))

        // Events saved by the page and read back: the app answers through the page's updatePrefs().
        bridge.putPrefsHandler("complaint_draft", "card not delivered")
        bridge.getPrefsHandler("complaint_draft")
        AppStart.idle(Duration.ofMillis(100))
        assertEquals("javascript:updatePrefs('card not delivered')", shadow.lastLoadedUrl)

        // OTP listen: the app starts listening for the SMS Retriever's broadcast.
        bridge.listenOtp()
        val app = RuntimeEnvironment.getApplication()
        assertTrue(shadowOf(app).registeredReceivers.any {
            it.intentFilter.hasAction("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
        })

        // Navigation: the page hands over to the dashboard's wallet tab.
        bridge.webToPaymentCallbackHandler()
        val next = shadowOf(app).nextStartedActivity
        assertEquals("com.zaldaVia.features.store.DashboardActivity", next.component?.className)
        assertEquals(0, next.getIntExtra("page_number", -1))
    }
}
