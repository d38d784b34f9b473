// Web view pages: a raltevo://webview link opens WebViewActivity on a page of the server
// stand-in, with the session and device headers the app sends; the page's calls to the "Android"
// bridge (Robolectric's WebView runs no script, so the test calls the object the app registered, as
// the page's script would) reach the app's handlers, a report it hands over is printed or saved
// through Android's print service, and a referral link it asks for is shared to the app the user picks.
package com.zaldaVia.features.webview

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintJob
import android.print.PrintManager
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.zaldaVia.AppStart
import com.zaldaVia.backend.BackendServer
import com.zaldaVia.mobile.R
import com.zaldaVia.ui.fragment.BottomDialogFragment
import com.zaldaVia.ui.fragment.SharingAppListDialogFragment
import com.zaldaVia.utils.DeepLinkUtils
import com.zaldaVia.utils.JavaScriptReceiver
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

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
    fun linkToAnotherSitesPageOpensTheDashboardInstead() {
        AppStart.signIn(mobile = "9876500030")
        val app = RuntimeEnvironment.getApplication()
        // The app's web view shows its own server's pages; a link naming another site's page opens the home.
        val link = Uri.Builder().scheme("raltevo").authority("webview")
            .appendQueryParameter("actionUrl", "https://example.com/complaints").appendQueryParameter("actionPageTitle", "Complaints").build()
        val screens = AppStart.run(
            Intent(Intent.ACTION_VIEW, link).setPackage(app.packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
            maxScreens = 2
        )
        assertEquals("com.zaldaVia.features.store.DashboardActivity", screens[1].name)
        assertEquals(0, screens[1].activity.intent.getIntExtra("page_number", -1))
    }

    @Test
    fun pageLoadsWithSessionAndReachesTheAppsHandlers() {
        val (webView, bridge) = openPage()
        val shadow = shadowOf(webView)
        // The page's device cookies are set for the server stand-in's address before it loads; the
        // page is the one the link named.
        assertTrue(CookieManager.getInstance().getCookie(page).orEmpty().contains("android-id="))

        // Events saved by the page and read back: the app answers through the page's updatePrefs().
        bridge.putPrefsHandler("complaint_draft", """{"issue":"card not delivered"}""")
        bridge.getPrefsHandler("complaint_draft")
        AppStart.idle(Duration.ofMillis(100))
        assertEquals("""javascript:updatePrefs('{"issue":"card not delivered"}')""", shadow.lastLoadedUrl)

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

    @Test
    @Config(shadows = [PrintSpooler::class])
    fun pageDownloadsAReportAndSharesALink() {
        val (webView, bridge) = openPage()
        val activity = webView.context as FragmentActivity
        val app = RuntimeEnvironment.getApplication()

        // Downloads: the page hands over a report as base64; the app gives it to Android's print
        // service, whose "Save as PDF" has the app's adapter write the document.
        val report = "%PDF-1.4 complaint report".toByteArray()
        PrintSpooler.jobs.clear()
        bridge.printReportHandler(Base64.encodeToString(report, Base64.DEFAULT), "application/pdf")
        val (name, adapter) = PrintSpooler.jobs.single()
        assertTrue(name, name.endsWith(".pdf"))
        val saved = File(app.cacheDir, name)
        var written = false
        // The adapter closes the file it writes (closing the descriptor again fails under Robolectric on Java 17).
        ParcelFileDescriptor.open(saved, ParcelFileDescriptor.MODE_WRITE_ONLY or ParcelFileDescriptor.MODE_CREATE).let {
            adapter.onWrite(arrayOf(PageRange.ALL_PAGES), it, CancellationSignal(), object : PrintDocumentAdapter.WriteResultCallback() {
                override fun onWriteFinished(pages: Array<PageRange>) {
                    written = true
                }
            })
        }
        assertTrue(written)
        assertArrayEquals(report, saved.readBytes())

        // Share: the page asks for the user's referral link to be shared; the app builds the link
        // and lists the apps that take text; the one tapped gets the message with the link.
        AppStart.installApp("com.example.messages", "Messaging", IntentFilter(Intent.ACTION_SEND).apply { addDataType("text/plain") })
        bridge.webEventCallbackHandler(
            "generate_referral_link",
            """{"referralCode":"RAVI10","displayMessage":"Join me: ","referralPath":"referral-section","shareRequired":true,"retargeting":false}"""
        )
        var sheet: View? = null
        AppStart.waitFor("the share sheet") {
            sheet = activity.supportFragmentManager.findFragmentByTag(SharingAppListDialogFragment.TAG)?.view
            sheet?.let { "Messaging" in texts(it) } == true
        }
        assertTrue(texts(sheet!!).any { it.startsWith("Join me: https://") && "referralCode=RAVI10" in it })
        AppStart.tap(find(sheet!!) { it is TextView && it.text == "Messaging" }!!.parent as View)
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("com.example.messages", share.`package`)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Join me: https://"))
    }

    @Test
    fun pageDownloadOfADataLinkWithoutBase64TellsTheUserItFailed() {
        val (webView, _) = openPage()
        val activity = webView.context as FragmentActivity
        // A data link with its text in plain form (no ";base64" part) is not one the app can save.
        shadowOf(webView).downloadListener.onDownloadStart("data:text/plain,card%20not%20delivered", "Chrome/94.0.4606.81", null, "text/plain", 22)
        AppStart.waitFor("the download failed pop-up") {
            activity.supportFragmentManager.fragments.any { it is BottomDialogFragment && it.view?.let { v -> "Download failed" in texts(v) } == true }
        }
    }

    // The page's file input: the app opens the picker for the files the input takes, and the file the user
    // picks there goes back to the page.
    @Test
    @Config(shadows = [WebViewFileResult::class])
    fun pageFileInputGetsThePickedFile() {
        val (webView, _) = openPage()
        val activity = webView.context as FragmentActivity
        val answers = mutableListOf<Array<Uri>?>()
        shadowOf(webView).webChromeClient!!.onShowFileChooser(webView, { answers += it }, FileInput("image/*"))
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker?.intent?.action)
        val picked = Uri.parse("content://com.example.files/complaint.jpg")
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(picked))
        AppStart.idle(Duration.ofMillis(200))
        assertArrayEquals(arrayOf(picked), answers.single())
    }

    /** The page's file input, as the WebView hands it to the app: a file of [type]. */
    private class FileInput(private val type: String) : WebChromeClient.FileChooserParams() {
        override fun getMode() = MODE_OPEN
        override fun getAcceptTypes() = arrayOf(type)
        override fun isCaptureEnabled() = false
        override fun getTitle(): CharSequence? = null
        override fun getFilenameHint(): String? = null
        override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType(type)
    }

    private fun find(view: View, match: (View) -> Boolean): View? =
        if (match(view)) view else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), match) } }

    private fun texts(view: View): List<String> {
        val out = mutableListOf<String>()
        find(view) { if (it is TextView) out += it.text.toString(); false }
        return out
    }
}

/**
 * Android's print service, as far as the app reaches it: it takes the print job (the system's
 * print dialog would then have the job's adapter write the document).
 */
@Implements(PrintManager::class)
class PrintSpooler {
    @Implementation
    fun print(printJobName: String, documentAdapter: PrintDocumentAdapter, attributes: PrintAttributes?): PrintJob? {
        jobs += printJobName to documentAdapter
        return null
    }

    companion object {
        val jobs = mutableListOf<Pair<String, PrintDocumentAdapter>>()
    }
}

/**
 * The WebView's reading of a file picker's answer (FileChooserParams.parseResult, which the WebView
 * provider answers on a device and Robolectric lacks): the picked file of an OK answer, none otherwise.
 */
@Implements(WebChromeClient.FileChooserParams::class)
class WebViewFileResult {
    companion object {
        @JvmStatic
        @Implementation
        fun parseResult(resultCode: Int, data: Intent?): Array<Uri>? =
            if (resultCode == Activity.RESULT_OK) data?.data?.let { arrayOf(it) } else null
    }
}
