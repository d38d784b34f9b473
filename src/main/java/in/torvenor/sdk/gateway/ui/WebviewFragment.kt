/*
 * Hosts a WebView whose loading is driven by the `url` field of a WebViewModel shared with the
 * parent fragment: any change to that field reaches loadWebviewWithGivenUrl, which starts a
 * 40-second timeout and loads the page. The view model's clients report back through the
 * WebViewCallback overrides here. Those reports move through the timeout, the error screen and a
 * delayed retry, and the loading flag, progress and message are mirrored into the views by
 * observable callbacks. Popups, downloads, file choosing and saving, connectivity changes and back
 * presses also route through the view model state, and the registered callbacks must be removed in
 * onDestroy.
 */
package `in`.torvenor.sdk.gateway.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Message
import android.provider.DocumentsContract
import android.text.TextUtils
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.DownloadListener
import android.webkit.GeolocationPermissions
import android.webkit.JsResult
import android.webkit.RenderProcessGoneDetail
import android.webkit.SafeBrowsingResponse
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.webkit.WebViewClient.ERROR_AUTHENTICATION
import android.webkit.WebViewClient.ERROR_BAD_URL
import android.webkit.WebViewClient.ERROR_CONNECT
import android.webkit.WebViewClient.ERROR_FAILED_SSL_HANDSHAKE
import android.webkit.WebViewClient.ERROR_FILE
import android.webkit.WebViewClient.ERROR_FILE_NOT_FOUND
import android.webkit.WebViewClient.ERROR_HOST_LOOKUP
import android.webkit.WebViewClient.ERROR_IO
import android.webkit.WebViewClient.ERROR_PROXY_AUTHENTICATION
import android.webkit.WebViewClient.ERROR_REDIRECT_LOOP
import android.webkit.WebViewClient.ERROR_TIMEOUT
import android.webkit.WebViewClient.ERROR_TOO_MANY_REQUESTS
import android.webkit.WebViewClient.ERROR_UNKNOWN
import android.webkit.WebViewClient.ERROR_UNSAFE_RESOURCE
import android.webkit.WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME
import android.webkit.WebViewClient.ERROR_UNSUPPORTED_SCHEME
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.Keep
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import `in`.torvenor.sdk.gateway.R
import `in`.torvenor.sdk.gateway.binding.loadUrl
import `in`.torvenor.sdk.gateway.databinding.WebviewBinding
import `in`.torvenor.sdk.gateway.interfaces.GatewayEventListener
import `in`.torvenor.sdk.gateway.model.JSInterface
import `in`.torvenor.sdk.gateway.viewmodel.APP_TORVENOR_IN
import `in`.torvenor.sdk.gateway.viewmodel.TorvenorViewModel
import `in`.torvenor.sdk.gateway.viewmodel.EXT_TORVENOR_IN
import `in`.torvenor.sdk.gateway.viewmodel.WebViewModel

import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Left open so subclasses can replace close, onFileChooserResult and the view model.
 * WebViewCallback receives the WebView client events and DownloadListener receives downloads from
 * the main WebView.
 */
@Keep
open class WebviewFragment :
    BaseFragment(R.layout.webview),
    WebViewCallback,
    DownloadListener {

    /**
     * Kept as a field so close can disable it; once disabled, back presses no longer reach
     * handleOnBackPressed.
     */
    var onBackPressedCallback: OnBackPressedCallback? = null

    /**
     * Activity-scoped, so it is shared across fragments; it supplies the theme for the error
     * screen and is passed to getUrl whenever the start URL is rebuilt.
     */
    private val torvenorViewModel: TorvenorViewModel by activityViewModels()

    var binding: WebviewBinding? = null
    private var cancelDialog: AlertDialog? = null
    private var webViewErrorDialog: AlertDialog? = null
    /**
     * Holds the pending delayed error screen from onReceivedError, so a newer error can cancel the
     * older one before it shows.
     */
    private var pageLoadErrorJob: Job? = null

    /**
     * Owned by the parent fragment, so requireParentFragment throws if this fragment is not
     * nested. The state can outlive this fragment, which is why every callback added in onCreate
     * is removed in onDestroy.
     */
    open val viewModel: WebViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { WebViewModel.Factory }
    )

    /**
     * Registered on the `loading` flag; the cast assumes it is only added to an ObservableBoolean,
     * and the UI work is posted to the main thread through the lifecycle scope.
     */
    private val progressChangeObservable = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            lifecycle.coroutineScope.launch(Dispatchers.Main) {
                binding?.progressBarLayout?.isVisible = (sender as ObservableBoolean).get()
            }
        }
    }

    /**
     * Every change of `url` reloads the WebView. ObservableField notifies only when the new value
     * differs, so reloading the same URL goes through "about:blank" first, and onPageStarted then
     * swaps it back for the real URL.
     */
    private val loadUrlObservable = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            loadWebviewWithGivenUrl()
        }
    }
    private val loadingMsgObservable = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            val message = (sender as ObservableField<*>).get() as String
            lifecycle.coroutineScope.launch(Dispatchers.Main) {
                binding?.loadingMsgTxtV?.text = message
            }
        }
    }
    /**
     * ObservableBoolean notifies only on a real change, so this runs once per switch between
     * connected and disconnected.
     */
    private val internetObservable = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            lifecycle.coroutineScope.launch(Dispatchers.Main) {
                // Reload once connectivity is back and a foreign page is shown
                if ((sender as ObservableBoolean).get() && !isTorvenorPage()) {
                    viewModel.url.set("about:blank")
                }
            }
        }
    }

    /**
     * Copies the 0–100 value from the WebView's progress reports into the progress bar on the main
     * thread.
     */
    private val progressObservable = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            val progress = (sender as ObservableInt).get()
            lifecycle.coroutineScope.launch(Dispatchers.Main) {
                binding?.progressBar?.progress = progress
            }
        }
    }

    /**
     * Tears down the popup created in onCreateWindow and clears the loading overlay it turned on;
     * the main WebView keeps its page.
     */
    override fun onCloseWindow() {
        binding?.webViewLayout?.removeAllViews()
        webViewPopup?.destroy()
        viewModel.loading.set(false)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateWindow(uri: Uri?, resultMsg: Message?) {
        try {
            // we try to open intent if possible.
            if (uri != null) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = uri
                startActivity(intent)
                return
            }
        } catch (e: Exception) {
        }

        if (resultMsg != null) {
            // With a null uri, toString gives "null", so the generic loading text is chosen.
            val loadingString = if (uri.toString().contains("npci")) R.string.starting_npci else R.string.loading
            viewModel.loadingMessage.set(getString(loadingString))
            viewModel.loading.set(true)
            viewModel.progress.set(0)

            binding?.webViewLayout?.removeAllViews()
            webViewPopup?.destroy()
            // Each call destroys the previous popup and builds a fresh one, so at most one popup
            // sits in webViewLayout at a time.
            webViewPopup = WebView(requireContext()).apply {
                settings.javaScriptEnabled = true
                settings.javaScriptCanOpenWindowsAutomatically = true
                settings.setSupportMultipleWindows(false)
                settings.useWideViewPort = false

                webViewClient = object : WebViewClient() {
                    override fun onPageFinished(webView: WebView, url: String) {
                        viewModel.loading.set(false)
                    }
                }
                webChromeClient = object : WebChromeClient() {
                    override fun onProgressChanged(view: WebView?, newProgress: Int) {
                        super.onProgressChanged(view, newProgress)
                        viewModel.progress.set(newProgress)
                    }
                }
                layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
            }

            binding?.webViewLayout?.addView(webViewPopup)

            (resultMsg.obj as WebView.WebViewTransport).webView = webViewPopup
            resultMsg.sendToTarget()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The overlay and message are set before any view exists; onViewCreated copies the message
        // into the text view once the binding is ready.
        viewModel.loading.set(true)
        viewModel.loadingMessage.set(getString(R.string.starting_torvenor))

        viewModel.webViewCallback = this

        viewModel.loading.addOnPropertyChangedCallback(progressChangeObservable)
        viewModel.url.addOnPropertyChangedCallback(loadUrlObservable)
        viewModel.loadingMessage.addOnPropertyChangedCallback(loadingMsgObservable)
        viewModel.internet.addOnPropertyChangedCallback(internetObservable)
        viewModel.progress.addOnPropertyChangedCallback(progressObservable)

        // Exposes a JS object named androidGatewayEventListener whose events are rebroadcast as an
        // app-internal broadcast carrying the event string in the "data" extra.
        viewModel.jsInterfaces.add(
            JSInterface(
                "androidGatewayEventListener",
                GatewayEventListener(object : GatewayEventListener.EventListener {
                    override fun onEvent(gatewayEvent: String) {
                        val intent = Intent()
                        intent.action = "in.torvenor.sdk.gateway.event"
                        intent.putExtra("data", gatewayEvent)
                        activity?.let {
                            // Restricting the broadcast to the app's own package keeps it from
                            // being delivered to other apps.
                            intent.setPackage(it.packageName)
                            it.sendBroadcast(intent)
                        }
                    }
                })
            )
        )

        // Enabled from the start so it always takes back presses until close disables it.
        onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back press order: first close an open popup, then go back in history on a
                // non-Torvenor page, and only then ask the user whether to cancel.
                if (binding?.webViewLayout != null && binding!!.webViewLayout.childCount > 0) {
                    binding?.webViewLayout?.removeAllViews()
                    viewModel.loading.set(false)
                    viewModel.progress.set(100)

                    webViewPopup?.destroy()
                    return
                } else if (!isTorvenorPage() && binding?.webView?.canGoBack() == true) {
                    binding?.webView?.goBack()
                    return
                } else {
                    showCancel()
                }
            }
        }

        // Tied to this fragment's lifecycle, so the dispatcher drops the callback when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback!!)

        createInternetConnectivityObserver()
    }
    /**
     * Reacts to connectivity changes and updates [WebViewModel.internet].
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        // Both handlers recheck the active network through isConnected rather than trusting the
        // network passed in, because losing one network can leave another active. They post to the
        // main thread because these callbacks arrive on a connectivity thread.
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            lifecycle.coroutineScope.launch(Dispatchers.Main) {
                viewModel.internet.set(isConnected())
            }
        }
        override fun onLost(network: Network) {
            super.onLost(network)
            lifecycle.coroutineScope.launch(Dispatchers.Main) {
                viewModel.internet.set(isConnected())
            }
        }
        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities)
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    private fun createInternetConnectivityObserver() {
        // A request with several transport types matches a network that has any one of them, plus
        // internet capability.
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_VPN)
            .build()

        // With no attached context nothing is registered; onDestroy then also skips unregistering.
        val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        connectivityManager?.registerNetworkCallback(networkRequest, networkCallback)
    }

    /**
     * Shows a non-cancelable dialog. The positive button either sends the user to update the
     * system WebView and then closes with code 1003, or reloads through the "about:blank" step.
     */
    private fun openDialogForError(@StringRes title: Int, @StringRes message: Int, openPlayStore: Boolean) {
        webViewErrorDialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setIcon(R.drawable.ic_page_load_error)
            .setPositiveButton(if (openPlayStore) R.string.update else R.string.retry) { _, _ ->
                if (openPlayStore) {
                    openPlayStore("com.google.android.webview")
                    close(
                        1003,
                        getString(message),
                        1003,
                        viewModel.getUrl(torvenorViewModel, requireContext())
                    )
                } else {
                    viewModel.url.set("about:blank")
                }
            }.show()
    }

    /**
     * Tries the Play Store app's market scheme first and falls back to the web store page when no
     * app handles it.
     */
    private fun openPlayStore(packageName: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }

    override fun onJsAlert() {
    }

    override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        return false
    }

    override fun onJsPrompt() {
    }

    /**
     * The base version only stops intercepting back presses; subclasses add the result reporting,
     * using code 1003 for WebView failures and -1000 for user cancel.
     */
    open fun close(responseCode: Int, message: String, errorCode: Int, failingUrl: String?) {
        onBackPressedCallback?.isEnabled = false
    }

    private fun initListeners() {
        binding?.webView?.setDownloadListener(this)

        // The same callback class serves swipe refresh and the save launcher, both built with mode
        // 0.
        binding?.swipeRefreshContainer?.setOnRefreshListener(WebviewResultCallback(this, 0))

        binding?.errorScreen?.reloadButton?.setOnClickListener {
            viewModel.url.set("about:blank")
        }
    }

    /**
     * Reached when neither a popup nor WebView history can handle back. Choosing cancel closes
     * with -1000 and the current start URL, while the positive button just dismisses.
     */
    private fun showCancel() {
        cancelDialog = MaterialAlertDialogBuilder(requireContext())
            .setMessage(viewModel.cancelMessage)
            .setPositiveButton(R.string.do_not_cancel) { _, _ -> }
            .setNegativeButton(R.string.cancel) { _, _ ->
                close(
                    -1000,
                    resources.getString(R.string.user_cancel),
                    -1000,
                    viewModel.getUrl(torvenorViewModel, requireContext())
                )
            }.show()
    }

    /**
     * Dismisses any open dialogs so they do not stay attached after the fragment's view is gone.
     */
    override fun onDestroyView() {
        webViewErrorDialog?.cancel()
        cancelDialog?.cancel()
        super.onDestroyView()
    }
    /**
     * At most one timer exists, because initialiseTimeOutObject cancels the old one before
     * creating another.
     */
    internal var timeout: CountDownTimer? = null

    private fun initialiseTimeOutObject() {
        timeout?.cancel()
        // 40000 ms in total with ticks every 10000 ms; ticks are ignored, so only onFinish after
        // 40 s matters. It re-enables pull-to-refresh and shows a timeout error.
        timeout = object : CountDownTimer(40000, 10000) {

            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                binding?.swipeRefreshContainer?.isEnabled = true
                binding?.webView?.stopLoading()
                showWebViewError(ERROR_TIMEOUT, "net::ERR_CONNECTION_TIMED_OUT")
            }
        }
        timeout?.start()
    }

    /**
     * A finished page stops the pending timeout, so loads that finish within 40 s never show the
     * timeout screen.
     */
    override fun onPageFinished(url: String?) {
        timeout?.cancel()
    }

    /**
     * "about:blank" is the reload step: the real start URL is put back into `url`, which triggers
     * loadWebviewWithGivenUrl. Any other URL restarts the 40 s timer, which also covers redirects.
     */
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        if (url == "about:blank") {
            viewModel.url.set(viewModel.getUrl(torvenorViewModel, requireContext()))
        } else {
            initialiseTimeOutObject()
        }
    }

    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        if (url != null) {
            // Splitting on the data-URI prefix leaves the base64 payload at index 1. For any other
            // URL the array stays empty, index 1 throws, and the catch just prints it.
            var base64Data = arrayOf<String>()
            if (url.contains("data:application/pdf;base64,")) {
                base64Data = url.split("data:application/pdf;base64,").toTypedArray()
            } else if (url.contains("data:text/plain;base64,")) {
                base64Data = url.split("data:text/plain;base64,").toTypedArray()
            }

            try {
                val fileContent = ByteArrayInputStream(Base64.decode(base64Data[1], Base64.DEFAULT))
                // The prefix is "FILE_", the day_month_year and an underscore; createTempFile
                // appends a unique number, and the empty suffix leaves the name without an
                // extension.
                val fileName = "FILE_${SimpleDateFormat("dd_MM_yyyy", Locale.ENGLISH).format(Date())}_"

                // Files go to a "torvenor" folder under the app cache; mkdir creates only that
                // last level, since cacheDir already exists.
                var directory = File(requireActivity().cacheDir.path + File.separator + "torvenor")
                if (!directory.exists()) {
                    directory.mkdir()
                }

                val tempFile = File.createTempFile(fileName, "", directory)
                FileOutputStream(tempFile.path).use { buffered ->
                    buffered.write(fileContent.readBytes())
                }
                fileContent.close()

                // Remembered so onFileSaveResult can copy this cached file into whatever location
                // the user picks.
                viewModel.downloadedFile = tempFile

                onFileDownload(tempFile, mimetype)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Asks the user for a destination with the system create-document picker; the copy happens
     * later in onFileSaveResult when the picker returns.
     */
    override fun onFileDownload(file: File, mimetype: String?) {
        Toast.makeText(requireContext(), getString(R.string.save_as), Toast.LENGTH_SHORT).show()
        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = mimetype
        intent.putExtra(Intent.EXTRA_TITLE, file.name)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // EXTRA_INITIAL_URI exists only from API 26, so older versions open the picker at its
            // default location.
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse("/Documents"))
        }
        fileSaveActivityLauncher.launch(intent)
    }

    override fun onRequestFocus(view: WebView?) {
    }

    override fun onSafeBrowsingHit(request: WebResourceRequest?, threatType: Int, callback: SafeBrowsingResponse?) {
        println("threatType = $threatType")
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return false
    }

    /**
     * Pull-to-refresh is re-enabled on every error. The error screen is considered only for
     * failures on Torvenor hosts.
     */
    override fun onReceivedError(
        errorCode: Int,
        description: String?,
        url: String?,
    ) {

        binding?.swipeRefreshContainer?.isEnabled = true

        // Only failures on Torvenor hosts show the error screen. Errors from other pages are ignored
        // here.
        if (url?.startsWith(EXT_TORVENOR_IN) == true || url?.startsWith(APP_TORVENOR_IN) == true) {
            // Favicon failures are ignored so a missing icon does not replace a loaded page with
            // the error screen.
            if (url.contains("favicon")) {
                return
            }

            // Login page failures are retried after 2 s instead of showing an error. Retry counts
            // 0 through 4 pass, so there are five retries; when retry reaches 5, the error screen
            // path below runs.
            if (url.contains("gateway/login") && viewModel.retry <= 4) {
                viewModel.retry = viewModel.retry + 1
                lifecycle.coroutineScope.launch(Dispatchers.Main) {
                    binding?.webView?.stopLoading()
                    delay(2000)
                    viewModel.url.set("about:blank")
                }
                binding?.webView?.isVisible = true
                return
            }

            // Errors are debounced by 2 s. Each new error cancels the pending job, so a burst
            // shows one screen, using the last error's code and description.
            pageLoadErrorJob?.cancel()

            pageLoadErrorJob = lifecycle.coroutineScope.launch {
                delay(2000)
                showWebViewError(errorCode, description)
            }
        }
    }

    /**
     * didCrash is only available from API 26. A crash suggests updating the WebView, a renderer
     * killed for memory offers a retry, and older versions get the generic message with an update
     * button.
     */
    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (detail?.didCrash() == true) {
                openDialogForError(R.string.webview_error, R.string.webview_error_version, true)
            } else {
                openDialogForError(R.string.webview_error, R.string.webview_error_low_memory, false)
            }
        } else {
            openDialogForError(R.string.webview_error, R.string.webview_error_unknown, true)
        }
    }

    /**
     * Hides the WebView and progress views and fills the error screen from the view model's maps,
     * which are keyed by WebViewClient error code. The page load is stopped and the timer
     * cancelled so a late timeout cannot show a second error.
     */
    internal fun showWebViewError(errorCode: Int, description: String?) {
        lifecycle.coroutineScope.launch(Dispatchers.Main) {
            binding?.swipeRefreshContainer?.isRefreshing = false
            binding?.webView?.isVisible = false
            binding?.progressBarLayout?.isVisible = false
            binding?.progressBar?.isVisible = false
            binding?.errorScreen?.errorScreenMain?.isVisible = true
            binding?.errorScreen?.errorCodeText?.text = description?.replace("net::", "")
            binding?.errorScreen?.errorHeadingText?.text = viewModel.errorHeadingTextMap[errorCode]
            viewModel.errorIconMap[errorCode]?.let {
                binding?.errorScreen?.errorPageIcon?.setImageDrawable(ContextCompat.getDrawable(requireContext(), it))
            }

            // Codes in neither group leave the description text as it was.
            when (errorCode) {
                ERROR_UNSAFE_RESOURCE, ERROR_TOO_MANY_REQUESTS, ERROR_FILE_NOT_FOUND, ERROR_FILE, ERROR_BAD_URL, ERROR_UNSUPPORTED_SCHEME, ERROR_REDIRECT_LOOP, ERROR_PROXY_AUTHENTICATION, ERROR_AUTHENTICATION, ERROR_UNSUPPORTED_AUTH_SCHEME -> {
                    binding?.errorScreen?.errorDescriptionText?.text = "Please check your internet connection and try again"
                }
                ERROR_FAILED_SSL_HANDSHAKE, ERROR_TIMEOUT, ERROR_IO, ERROR_CONNECT, ERROR_HOST_LOOKUP, ERROR_UNKNOWN -> {
                    binding?.errorScreen?.errorDescriptionText?.text = "Try\n   1. Please check your internet connectivity.\n   2. Turn on/off airplane mode.\n   3. Reload the page and try again."
                }
                else -> {}
            }

            timeout?.cancel()
            binding?.webView?.stopLoading()
            // A color resource id is applied first; a non-empty hex color is applied after it, so
            // the hex value wins when both are set.
            val theme = torvenorViewModel.config.theme
            if (theme?.primaryColor != null && theme.primaryColor > 0) {
                val colorStateList = ContextCompat.getColorStateList(requireContext(), theme.primaryColor)
                binding?.errorScreen?.reloadButton?.let {
                    ViewCompat.setBackgroundTintList(
                        it,
                        colorStateList
                    )
                }
            }

            if (!TextUtils.isEmpty(theme?.primaryColorHex)) {
                val colorStateList = ColorStateList.valueOf(Color.parseColor(theme?.primaryColorHex))
                binding?.errorScreen?.reloadButton?.let {
                    ViewCompat.setBackgroundTintList(
                        it,
                        colorStateList
                    )
                }
            }
        }
    }

    /**
     * Always denies geolocation to the page and asks WebView not to remember the decision.
     */
    override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
        callback?.invoke(origin, false, false)
    }

    /**
     * The callback is kept in the view model until onFileChooserResult answers it.
     */
    override fun onShowFileChooser(
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ) {
        viewModel.filePathCallback = filePathCallback
        viewModel.fileChooserParams = fileChooserParams
        fileChooserActivity.launch(fileChooserParams?.createIntent())
    }

    override fun shouldInterceptRequest(request: WebResourceRequest?, response: WebResourceResponse?) {
    }

    override fun onResume() {
        super.onResume()
        binding?.webView?.onResume()
    }

    override fun onPause() {
        binding?.webView?.onPause()
        super.onPause()
    }

    /**
     * Stops the timer, destroys the WebView and removes every callback added in onCreate. The view
     * model belongs to the parent fragment and could otherwise keep this fragment alive.
     */
    override fun onDestroy() {
        timeout?.cancel()

        binding?.webView?.stopLoading()
        binding?.webView?.destroy()

        viewModel.loading.removeOnPropertyChangedCallback(progressChangeObservable)
        viewModel.url.removeOnPropertyChangedCallback(loadUrlObservable)
        viewModel.loadingMessage.removeOnPropertyChangedCallback(loadingMsgObservable)
        viewModel.internet.removeOnPropertyChangedCallback(internetObservable)
        viewModel.progress.removeOnPropertyChangedCallback(progressObservable)

        val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        connectivityManager?.unregisterNetworkCallback(networkCallback)

        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view is persistent across view recreation, so binding, the first load and client
        // setup happen once; only the message text and listeners are refreshed each time.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true

            binding = WebviewBinding.bind(view)

            // Setting the URL here fires loadUrlObservable, which starts the first load.
            viewModel.url.set(viewModel.getUrl(torvenorViewModel, requireContext()))

            // Both clients come from the view model and must be set there beforehand, or the !!
            // throws.
            binding?.webView?.webViewClient = viewModel.webViewClient.get()!!
            binding?.webView?.webChromeClient = viewModel.webChromeClient.get()!!
            binding?.webView?.settings?.mediaPlaybackRequiresUserGesture = false
        }

        binding?.loadingMsgTxtV?.text = viewModel.loadingMessage.get()

        initListeners()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflation fails when no WebView implementation can be loaded; the user is then offered
        // an update and no view is returned.
        return try {
            getPersistentView(inflater, container, R.layout.webview)
        } catch (exception: Exception) {
            openDialogForError(R.string.webview_error, R.string.webview_not_installed, true)
            null
        }
    }

    /**
     * Registered in a property initializer, so it is registered during construction, before the
     * fragment is created as activity result registration requires.
     */
    var fileSaveActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), WebviewResultCallback(this, 0))

    fun onSwipeRefresh() {
        viewModel.url.set("about:blank")
    }

    /**
     * Copies the cached download into the document the user created; a cancelled picker or a
     * missing cached file leaves it untouched.
     */
    fun onFileSaveResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK && viewModel.downloadedFile != null) {
            try {
                result.data?.data?.let { uri ->
                    requireContext().contentResolver.openOutputStream(uri)?.use { outputStream ->
                        FileInputStream(viewModel.downloadedFile).use { outputStream.write(it.readBytes()) }
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }
    private val fileChooserActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), WebviewResultCallback(this, 1))

    /**
     * An empty array answers the pending callback when nothing was picked, so the page's file
     * input gets a reply in every case.
     */
    open fun onFileChooserResult(activityResult: ActivityResult) {
        if (activityResult.data?.data != null) {
            viewModel
                .filePathCallback
                ?.onReceiveValue(
                    WebChromeClient.FileChooserParams.parseResult(
                        activityResult.resultCode,
                        activityResult.data
                    )
                )
        } else {
            viewModel.filePathCallback?.onReceiveValue(arrayOf())
        }
    }

    companion object {
        private val TAG: String? = WebviewFragment::class.simpleName
    }

    var webViewPopup: WebView? = null
    /**
     * Counts the active network as connected when it has internet capability over Wi-Fi, cellular,
     * Ethernet or VPN. Without a context to query, it reports connected.
     */
    internal fun isConnected(): Boolean {
        val connectivityManager = getContext()?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

        return if (connectivityManager != null) {
            var isConnected = false
            val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)

            if (capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                ) {
                    isConnected = true
                }
            }

            isConnected
        } else {
            true
        }
    }

    /**
     * The timer starts right away, before the posted load runs. Pull-to-refresh stays disabled
     * until a timeout or a page error re-enables it.
     */
    private fun loadWebviewWithGivenUrl() {
        initialiseTimeOutObject()
        binding?.swipeRefreshContainer?.isEnabled = false

        lifecycle.coroutineScope.launch(Dispatchers.Main) {
            // Clears the timed-out flag and hides any error screen so a reload starts from a clean
            // state.
            viewModel.timedOut = false
            binding?.errorScreen?.errorScreenMain?.visibility = View.GONE
            val loadUrl = viewModel.url.get()
            binding?.webView?.isVisible = true
            binding?.progressBarLayout?.isVisible = true
            binding?.webView?.loadUrl(loadUrl, viewModel.jsInterfaces)
        }
    }

    internal fun isTorvenorPage(): Boolean {
        // No binding or no current URL counts as not being on a Torvenor page.
        return binding?.webView?.url?.let { url ->
            url.startsWith(APP_TORVENOR_IN) || url.startsWith(EXT_TORVENOR_IN)
        } ?: false
    }
}
