/*
 * Holds the observable state for a data-bound WebView screen and builds the WebViewClient and
 * WebChromeClient that drive it. On construction it fills the error heading and icon maps, then
 * installs both clients. Most client events are passed to the optional webViewCallback. A few
 * update the model directly: loading on page finish, progress on each progress change, and the
 * stored geolocation origin and callback. Media permission requests are granted only for origins
 * that match the gateway bases or the current url, and getUrl builds the starting page address
 * from a TorvenorViewModel and records a fresh txnId on it.
 */
package `in`.torvenor.sdk.gateway.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Message
import android.text.TextUtils
import android.webkit.GeolocationPermissions
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.RenderProcessGoneDetail
import android.webkit.SafeBrowsingResponse
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.Keep
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

import `in`.torvenor.sdk.gateway.R
import `in`.torvenor.sdk.gateway.enums.TorvenorEnvironment
import `in`.torvenor.sdk.gateway.enums.TorvenorServiceMode
import `in`.torvenor.sdk.gateway.model.JSInterface
import `in`.torvenor.sdk.gateway.ui.WebViewCallback

import java.io.File
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

import org.json.JSONObject

@Keep
open class WebViewModel : ViewModel() {

     /**
      * Receives nearly every WebView event. When it is null, most handlers skip it, but
      * shouldOverrideUrlLoading and onJsConfirm dereference it with !!, so it must be set before
      * the page loads.
      */
     var webViewCallback: WebViewCallback? = null

    companion object {
        /**
         * Returns a new WebViewModel built with no arguments, whatever the extras hold, cast to
         * the requested type.
         */
        val Factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                return WebViewModel() as T
            }
        }
    }

    val url = ObservableField<String>()
    val webViewClient = ObservableField<WebViewClient>()
    val webChromeClient = ObservableField<WebChromeClient>()
    /**
     * Starts true so the loading state shows before the first page. Only onPageFinished clears it,
     * and nothing here sets it back to true.
     */
    val loading = ObservableBoolean(true)
    val loadingMessage = ObservableField("")
    val jsInterfaces = ObservableArrayList<JSInterface>()

     /**
      * Holds a string resource id, not the text itself.
      */
     var cancelMessage : Int = R.string.cancel_message

    var filePathCallback: ValueCallback<Array<Uri>>? = null

    var fileChooserParams: WebChromeClient.FileChooserParams? = null

    var downloadedFile: File? = null

    var internet = ObservableBoolean(true)

    var retry: Int = 1

    /**
     * Mirrors the WebChromeClient progress value, from 0 to 100.
     */
    var progress = ObservableInt(0)

    /**
     * Keyed by the WebViewClient ERROR_ constants and filled once by createErrorMap during init,
     * so an error code from onReceivedError can be looked up for a heading.
     */
    val errorHeadingTextMap = HashMap<Int, String>()

    /**
     * Uses the same keys as errorHeadingTextMap but holds drawable resource ids.
     */
    val errorIconMap = HashMap<Int, Int>()

    /**
     * Set together with geoLocationPermissionCallback in onGeolocationPermissionsShowPrompt, so
     * the prompt can be answered later, after the chrome client call has returned.
     */
    var geoLocationOrigin: String? = null

    var geoLocationPermissionCallback: GeolocationPermissions.Callback? = null

    var timedOut = false

    /**
     * createErrorMap runs before the clients are installed, so both maps are filled before any
     * error can be reported.
     */
    init {
        createErrorMap()

        webViewClient.set(object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Any finished load ends the loading state, including a load that reported an
                // error.
                loading.set(false)

                if (webViewCallback != null) {
                    webViewCallback?.onPageFinished(url = url)
                }

            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)

                if (webViewCallback != null) {
                    webViewCallback?.onPageStarted(view = view, url = url, favicon = favicon)
                }
            }

            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError
            ) {
                // The deprecated overload further down only calls super, so error details reach
                // the callback only through this overload.
                super.onReceivedError(view, request, error)

                if (webViewCallback != null) {
                    webViewCallback?.onReceivedError(
                        errorCode = error.errorCode,
                        description = error.description.toString(),
                        failingUrl = request?.url.toString()
                    )
                }
            }

            @RequiresApi(Build.VERSION_CODES.O_MR1)
            override fun onSafeBrowsingHit(
                view: WebView?,
                request: WebResourceRequest?,
                threatType: Int,
                callback: SafeBrowsingResponse?
            ) {
                super.onSafeBrowsingHit(view, request, threatType, callback)

                if (webViewCallback != null) {
                    webViewCallback?.onSafeBrowsingHit(
                        request = request,
                        threatType = threatType,
                        callback = callback
                    )
                }
            }

            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?
            ): WebResourceResponse? {
                // The default implementation returns null, which lets WebView load the resource
                // normally. The callback only observes the request, because the value from super
                // is returned unchanged.
                val webResourceResponse: WebResourceResponse? =
                    super.shouldInterceptRequest(view, request)

                if (webViewCallback != null) {
                    webViewCallback?.shouldInterceptRequest(
                        request = request,
                        webResourceResponse = webResourceResponse
                    )
                }

                return webResourceResponse
            }

            @Deprecated("Deprecated in Java")
            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)

            }

            @RequiresApi(Build.VERSION_CODES.O)
            override fun onRenderProcessGone(
                view: WebView?,
                detail: RenderProcessGoneDetail?
            ): Boolean {

                if (webViewCallback != null) {
                    webViewCallback?.onRenderProcessGone(view, detail)
                }

                // Returning true tells WebView the app has handled the lost renderer, so the app
                // process is not killed. The WebView passed in cannot be used for further loads
                // after this.
                return true
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Whether WebView loads the URL is left entirely to the callback; a true result
                // stops WebView from loading it.
                return webViewCallback?.shouldOverrideUrlLoading(
                    view = view,
                    request = request
                )!!
            }
        })

        webChromeClient.set(object : WebChromeClient() {

            override fun onCloseWindow(window: WebView?) {
                super.onCloseWindow(window)

                if (webViewCallback != null) {
                    webViewCallback?.onCloseWindow()
                }

                // The popup WebView is destroyed right after the callback is notified, so the
                // callback must not keep a reference to it.
                if (window != null) {
                    window.destroy()
                }

            }

            override fun onCreateWindow(
                view: WebView,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message?
            ): Boolean {
                try {
                    // The hit test extra holds the link target under the touch that opened the
                    // window. A null or empty extra is passed on as a null url. Any exception from
                    // the hit test or the callback is discarded so that the return logic below
                    // still runs.
                    val result = view.hitTestResult
                    if (webViewCallback != null) {
                        webViewCallback?.onCreateWindow(
                            url = if (!TextUtils.isEmpty(result.extra)) Uri.parse(result.extra) else null,
                            message = resultMsg
                        )
                    }
                } catch (exception: Exception) {
                }

                // A non-null resultMsg is a request for a new window. Returning true accepts it,
                // leaving the callback to complete the message it received.
                if (resultMsg != null) {
                    return true
                }

                return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
            }

            override fun onGeolocationPermissionsShowPrompt(
                origin: String?,
                callback: GeolocationPermissions.Callback
            ) {
                geoLocationOrigin = origin
                geoLocationPermissionCallback = callback

                if (webViewCallback != null) {
                    webViewCallback?.onGeolocationPermissionsShowPrompt(
                        origin = origin,
                        callback = callback
                    )
                }

                return
            }

            override fun onJsAlert(
                view: WebView?,
                url: String?,
                message: String?,
                result: JsResult?
            ): Boolean {
                // Default handling is kept and its result is returned, so the callback only learns
                // that an alert happened and never sees the message or the JsResult.
                val onJsAlert = super.onJsAlert(view, url, message, result)

                if (webViewCallback != null) {
                    webViewCallback?.onJsAlert()
                }

                return onJsAlert
            }

            override fun onJsPrompt(
                view: WebView?,
                url: String?,
                message: String?,
                defaultValue: String?,
                result: JsPromptResult?
            ): Boolean {
                val onJsPrompt = super.onJsPrompt(view, url, message, defaultValue, result)

                if (webViewCallback != null) {
                    webViewCallback?.onJsPrompt()
                }

                return onJsPrompt
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                progress.set(newProgress)
            }

            override fun onRequestFocus(view: WebView?) {
                super.onRequestFocus(view)

                if (webViewCallback != null) {
                    webViewCallback?.onRequestFocus(view = view)
                }

                return
            }

            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {

                if (webViewCallback != null) {
                    webViewCallback?.onShowFileChooser(
                        filePathCallback = filePathCallback,
                        fileChooserParams = fileChooserParams
                    )
                }
                // Returning true claims the chooser. Under the WebView contract, filePathCallback
                // must then be invoked once, with null to cancel, and that is left to
                // webViewCallback.
                return true
            }

            override fun onJsConfirm(
                view: WebView?,
                url: String?,
                message: String?,
                result: JsResult?
            ): Boolean {
                // The callback decides the result. When it returns true, it is expected to confirm
                // or cancel the JsResult itself.
                return webViewCallback?.onJsConfirm(
                    view = view,
                    url = url,
                    message = message,
                    result = result
                )!!
            }

            override fun onPermissionRequest(request: PermissionRequest?) {
                if (request == null) {
                    return
                }
                // For a matching origin every requested resource is granted at once. Any other
                // origin is denied everything; there are no partial grants.
                if (isGatewayOrigin(request.origin)) {
                    request.grant(request.resources)
                } else {
                    request.deny()
                }
            }
        })
    }

    /**
     * Fills both lookup maps with the same set of error codes, so any code with a heading also has
     * an icon.
     */
    private fun createErrorMap() {
        errorHeadingTextMap[WebViewClient.ERROR_UNKNOWN] = "Generic error"
        errorHeadingTextMap[WebViewClient.ERROR_HOST_LOOKUP] =
            "Server or proxy hostname lookup failed"
        errorHeadingTextMap[WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME] =
            "Unsupported authentication scheme (not basic or digest)"
        errorHeadingTextMap[WebViewClient.ERROR_AUTHENTICATION] = "User authentication failed on server"
        errorHeadingTextMap[WebViewClient.ERROR_PROXY_AUTHENTICATION] = "User authentication failed on proxy"
        errorHeadingTextMap[WebViewClient.ERROR_CONNECT] = "Failed to connect to the server"
        errorHeadingTextMap[WebViewClient.ERROR_IO] = "Failed to read or write to the server"
        errorHeadingTextMap[WebViewClient.ERROR_TIMEOUT] = "Connection timed out"
        errorHeadingTextMap[WebViewClient.ERROR_REDIRECT_LOOP] = "Too many redirects"
        errorHeadingTextMap[WebViewClient.ERROR_UNSUPPORTED_SCHEME] = "Unsupported URI scheme"
        errorHeadingTextMap[WebViewClient.ERROR_FAILED_SSL_HANDSHAKE] = "Failed to perform SSL handshake"
        errorHeadingTextMap[WebViewClient.ERROR_BAD_URL] = "Malformed URL"
        errorHeadingTextMap[WebViewClient.ERROR_FILE] = "Generic file error"
        errorHeadingTextMap[WebViewClient.ERROR_FILE_NOT_FOUND] = "File not found"
        errorHeadingTextMap[WebViewClient.ERROR_TOO_MANY_REQUESTS] =
            "Too many requests during this load"

        // ERROR_UNSAFE_RESOURCE exists only from API 26, so the entry is added only there, and a
        // lookup for that code finds nothing on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            errorHeadingTextMap[WebViewClient.ERROR_UNSAFE_RESOURCE] =
                "Resource load was canceled by Safe Browsing"
        }

        // Several codes share one icon: host lookup, connect and unsupported scheme all map to
        // ic_no_wifi.
        errorIconMap[WebViewClient.ERROR_UNKNOWN] = R.drawable.ic_page_load_error
        errorIconMap[WebViewClient.ERROR_HOST_LOOKUP] = R.drawable.ic_no_wifi
        errorIconMap[WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME] = R.drawable.ic_auth_error
        errorIconMap[WebViewClient.ERROR_AUTHENTICATION] = R.drawable.ic_auth_error
        errorIconMap[WebViewClient.ERROR_PROXY_AUTHENTICATION] = R.drawable.ic_auth_error
        errorIconMap[WebViewClient.ERROR_CONNECT] = R.drawable.ic_no_wifi
        errorIconMap[WebViewClient.ERROR_IO] = R.drawable.ic_server_error
        errorIconMap[WebViewClient.ERROR_TIMEOUT] = R.drawable.time_out_icon
        errorIconMap[WebViewClient.ERROR_REDIRECT_LOOP] = R.drawable.ic_server_error
        errorIconMap[WebViewClient.ERROR_UNSUPPORTED_SCHEME] = R.drawable.ic_no_wifi
        errorIconMap[WebViewClient.ERROR_FAILED_SSL_HANDSHAKE] = R.drawable.ic_link_error
        errorIconMap[WebViewClient.ERROR_BAD_URL] = R.drawable.ic_link_error
        errorIconMap[WebViewClient.ERROR_FILE] = R.drawable.ic_page_load_error
        errorIconMap[WebViewClient.ERROR_FILE_NOT_FOUND] = R.drawable.ic_page_load_error
        errorIconMap[WebViewClient.ERROR_TOO_MANY_REQUESTS] = R.drawable.ic_server_error

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            errorIconMap[WebViewClient.ERROR_UNSAFE_RESOURCE] = R.drawable.ic_warning
        }
    }

    private fun isGatewayOrigin(origin: Uri?): Boolean {
        if (origin == null || origin.host.isNullOrEmpty()) {
            return false
        }
        val allowed = mutableListOf<String>(
            EXT_TORVENOR_IN.toString(),
            APP_TORVENOR_IN.toString(),
            DEV_TORVENOR_IN.toString()
        )
        // The current url value is accepted as well as the three base addresses, so whatever page
        // was set into url counts as a gateway origin.
        url.get()?.let { allowed.add(it) }
        return allowed.any { base ->
            val baseUri = Uri.parse(base)
            baseUri.scheme.equals(origin.scheme, ignoreCase = true) &&
                baseUri.host.equals(origin.host, ignoreCase = true) &&
                baseUri.port == origin.port
        }
    }

    /**
     * Resolves a color resource, drops the alpha byte and formats the rest as six lowercase hex
     * digits. For example, 0xFF00A0FF masks to 0x00A0FF, which gives "a0ff", is padded to "00a0ff"
     * and returns "#00a0ff". If resolving throws, a fixed fallback string is returned; the result
     * is always a String despite the Any type.
     */
    private fun getColorFromHex(context: Context, intColor: Int): Any {
        try {
            val resourceColorHex = Integer.toHexString(
                ContextCompat.getColor(
                    context,
                    intColor
                ) and 0x00ffffff
            )
            return "#${resourceColorHex.padStart(6, '0')}"
        } catch (e: java.lang.Exception) {
            return "#3F51B5"
        }
    }

    /**
     * Builds the login page address: a base chosen by environment, path segments for document,
     * transaction and identifier, then query parameters. It writes a new txnId to the view model
     * on every call.
     */
    fun getUrl(torvenorViewModel: TorvenorViewModel, context: Context): String {
        val torvenorConfig = torvenorViewModel.config

        // Any environment not listed falls back to the production base.
        val base = when (torvenorConfig.environment) {
            TorvenorEnvironment.SANDBOX -> EXT_TORVENOR_IN
            TorvenorEnvironment.PRODUCTION -> APP_TORVENOR_IN
            TorvenorEnvironment.DEVELOPMENT -> DEV_TORVENOR_IN
            else -> APP_TORVENOR_IN
        }

        // txnId is the string form of a random double in [0, 1), such as "0.5372". Each call
        // replaces the id stored on the view model before it is placed in the path.
        val txnId = Math.random().toString()
        torvenorViewModel.txnId = txnId
        // The result looks like base + "/#/gateway/login/D1/0.5372/user7". Everything from "#" on,
        // including the query appended later, is the URL fragment, which the page reads rather
        // than the server.
        val url = StringBuilder(base).apply {
            append("/#/gateway/login/")
            append(torvenorViewModel.documentId)
            append("/")
            append(txnId)
            append("/")
            append(torvenorViewModel.identifier)
        }

        val parameters = HashMap<String, String>()

        if (!TextUtils.isEmpty(torvenorConfig.logo)) {
            parameters["logo"] = torvenorConfig.logo!!
        }


        if (!TextUtils.isEmpty(torvenorViewModel.tokenId)) {
            parameters["token_id"] = torvenorViewModel.tokenId!!
        }

        // FP and IRIS both send method=biometric, and IRIS also adds bioMode=iris. FACE sends
        // method=face, and any other mode adds no method key.
        if (torvenorConfig.serviceMode == TorvenorServiceMode.FP) {
            parameters["method"] = "biometric"
        }

        if (torvenorConfig.serviceMode == TorvenorServiceMode.FACE) {
            parameters["method"] = "face"
        }

        if (torvenorConfig.serviceMode == TorvenorServiceMode.IRIS) {
            parameters["method"] = "biometric"
            parameters["bioMode"] = "iris"
        }

        // This key is always present, whatever the config holds.
        parameters["android_sdk_version"] = torvenorViewModel.aarVersion

        if (torvenorConfig.otherParams?.whitelabelType != null) {
            parameters["whitelabel_type"] = torvenorConfig.otherParams!!.whitelabelType!!
        }

        if (torvenorConfig.theme != null) {
            val jsonObject = JSONObject()
            // A positive value is treated as a color resource id and takes precedence over the hex
            // string. A value of 0 or less falls back to primaryColorHex, and if that is empty
            // too, the key is left out. The secondary color below follows the same rule.
            if (torvenorConfig.theme!!.primaryColor > 0) {
                jsonObject.put(
                    "PRIMARY_COLOR",
                    getColorFromHex(context, torvenorConfig.theme!!.primaryColor)
                )
            } else {
                if (!TextUtils.isEmpty(torvenorConfig.theme!!.primaryColorHex)) {
                    jsonObject.put("PRIMARY_COLOR", torvenorConfig.theme!!.primaryColorHex)
                }
            }

            if (torvenorConfig.theme!!.secondaryColor > 0) {
                jsonObject.put(
                    "SECONDARY_COLOR",
                    getColorFromHex(context, torvenorConfig.theme!!.secondaryColor)
                )
            } else {
                if (!TextUtils.isEmpty(torvenorConfig.theme!!.secondaryColorHex)) {
                    jsonObject.put("SECONDARY_COLOR", torvenorConfig.theme!!.secondaryColorHex)
                }
            }

            if (!TextUtils.isEmpty(torvenorConfig.theme!!.fontFamily)) {
                jsonObject.put("FONT_FAMILY", torvenorConfig.theme!!.fontFamily)
            }

            if (!TextUtils.isEmpty(torvenorConfig.theme!!.fontUrl)) {
                jsonObject.put("FONT_URL", torvenorConfig.theme!!.fontUrl)
            }

            if (!TextUtils.isEmpty(torvenorConfig.theme!!.fontFormat)) {
                jsonObject.put("FONT_FORMAT", torvenorConfig.theme!!.fontFormat)
            }

            // The theme JSON is percent-encoded once here, and the final loop skips encoding for
            // the "theme" key so it is not encoded twice. If encoding throws, the theme parameter
            // is left out.
            try {
                val encoded = URLEncoder.encode(
                    jsonObject.toString(),
                    StandardCharsets.UTF_8.toString()
                )
                parameters["theme"] = encoded
            } catch (ignored: java.lang.Exception) {

            }
        }

        // These entries are added after all built-in keys, so a matching key overwrites them. For
        // example, "dg_logo" becomes "logo" and replaces the configured logo. If both "x" and
        // "dg_x" are present, whichever is iterated last wins.
        if (torvenorViewModel.additionalData != null && torvenorViewModel.additionalData!!.size > 0) {
            for ((key, value) in torvenorViewModel.additionalData!!) {
                var keyName = key
                // Keys prefixed with "dg_" are passed on without the prefix
                if (!keyName.startsWith("dg_")) {
                    parameters[keyName] = value
                } else {
                    keyName = keyName.substring(3)
                    parameters[keyName] = value
                }
            }
        }

        // HashMap iteration order is unspecified, so the order of parameters in the URL is not
        // fixed. Only the first parameter gets "?". Values other than theme are form-encoded as
        // UTF-8, so spaces become "+", and keys are appended without encoding. For example, a
        // single method=face entry adds "?method=face".
        var prefix = "?"
        for (key in parameters.keys) {
            url.append(prefix)
            prefix = "&"
            url.append(key).append("=").append(
                if (key == "theme") parameters[key]
                else URLEncoder.encode(parameters[key], StandardCharsets.UTF_8.toString())
            )
        }

        return url.toString()
    }
}
