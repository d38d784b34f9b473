/*
 * Contract through which the web view's client events reach one implementer: page start and
 * finish, load errors, renderer loss, safe browsing hits, JavaScript dialogs, new and closed
 * windows, downloads, focus, geolocation and file choosing. Only onJsConfirm and
 * shouldOverrideUrlLoading return a value, so those are the two points where the implementer
 * answers the caller directly. The other methods return nothing, and some can answer only through
 * the callback objects they carry.
 */
package `in`.torvenor.sdk.gateway.ui

import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.webkit.GeolocationPermissions
import android.webkit.JsResult
import android.webkit.RenderProcessGoneDetail
import android.webkit.SafeBrowsingResponse
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import java.io.File

/** What the web view's clients in WebViewModel hand on to the fragment that shows the page. */
interface WebViewCallback {
    fun onCloseWindow()
    fun onCreateWindow(url: Uri?, message: Message?)
    fun onJsAlert()
    fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean
    fun onJsPrompt()
    fun onPageFinished(url: String?)
    fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?)
    fun onFileDownload(file: File, mimetype: String?)
    fun onRequestFocus(view: WebView?)
    fun onSafeBrowsingHit(request: WebResourceRequest?, threatType: Int, callback: SafeBrowsingResponse?)
    fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean
    fun onReceivedError(errorCode: Int, description: String?, failingUrl: String?)
    fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?)
    fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?)
    /**
     * Under WebChromeClient's rules, filePathCallback must receive an onReceiveValue call, with
     * null on cancel, or later file requests from the page go unanswered.
     */
    fun onShowFileChooser(
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    )
    fun shouldInterceptRequest(request: WebResourceRequest?, webResourceResponse: WebResourceResponse?)
}
