package com.zaldaVia.features.onefreedom.dialog

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.MailTo
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.zaldaVia.injection.GlobalKoinBridge
import com.zaldaVia.mobile.R
import com.zaldaVia.mobile.databinding.DialogDofWebviewBinding
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.isActivityAvailable
import com.zaldaVia.utils.openWebPage

class DofWebViewDialog(val title: String?, val url: String?) : DialogFragment() {

    /**
     * Android re-creates fragments through this no-argument constructor, after a rotation or a
     * process restore. The title and page are lost then, so the dialog closes (onViewCreated).
     */
    constructor() : this(null, null)


    companion object {
        fun getInstance(title: String, url: String): DofWebViewDialog =
            DofWebViewDialog(title, url)

        // The SSL error buttons' handlers for SslErrorDialogClickListener. They live here because
        // the inner RaltevoWebViewClient can have no companion.
        @JvmStatic
        fun onReceivedSslErrorLambda0(handler: SslErrorHandler, dialog: DialogInterface, which: Int) {
            handler.proceed()
        }

        @JvmStatic
        fun onReceivedSslErrorLambda1(handler: SslErrorHandler, dialog: DialogInterface, which: Int) {
            handler.cancel()
        }
    }

    private fun onCloseClick(dialog: DofWebViewDialog, view: View?) {
        // State-loss dismissal lets close work even after the instance state has been saved.
        dialog.dismissAllowingStateLoss()
    }

    private lateinit var binding: DialogDofWebviewBinding

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebViewSettings() {
        binding.dofWebView.webChromeClient = WebChromeClient()

        // The cache is shared by the app's WebViews, so clearCache(true) also drops their disk
        // entries.
        binding.dofWebView.clearHistory()
        binding.dofWebView.clearFormData()
        binding.dofWebView.clearCache(true)



        val webSettings: WebSettings = binding.dofWebView.settings
        webSettings.javaScriptEnabled = true
        webSettings.setGeolocationEnabled(true)


        webSettings.setJavaScriptCanOpenWindowsAutomatically(true)
        webSettings.domStorageEnabled = true
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings.allowFileAccess = true
        webSettings.databaseEnabled = true
        webSettings.setSupportMultipleWindows(true)



        // The client is attached before loadUrl so the first load's callbacks reach it.
        binding.dofWebView.webViewClient = RaltevoWebViewClient()
        binding.dofWebView.loadUrl(url!!)
    }


    private fun setText() {
        binding.title.text = title
        binding.ivClose.setOnClickListener { onCloseClick(this, it) }
    }

    inner class RaltevoWebViewClient : WebViewClient() {
        /**
         * Progress shows as soon as the client is built, before the first page starts. Only
         * onPageFinished or onReceivedError dismiss it.
         */
        init {
            if (isActivityAvailable(requireActivity())) {
                DialogUtils.showProgress(requireActivity(), requireContext().getString(R.string.loading))
            }
        }

        private fun cancelSslError(
            handler: SslErrorHandler,
            dialog: DialogInterface,
            which: Int
        ) {
            handler.cancel()
        }

        private fun proceedSslError(
            handler: SslErrorHandler,
            dialog: DialogInterface,
            which: Int
        ) {
            handler.proceed()
        }

        /**
         * Display SSL certificate error dialog
         *
         * @param handler SslErrorHandler
         * @param error   Error
         */
        private fun showReceivedSslErrorDialog(handler: SslErrorHandler, error: SslError?) {
            // A null error shows no dialog, and the handler is then neither proceeded nor
            // cancelled.
            error?.run {
                val message = when (error.primaryError) {
                    SslError.SSL_NOTYETVALID -> "SSL certificate is not yet valid."
                    SslError.SSL_EXPIRED -> "SSL certificate has expired."
                    SslError.SSL_IDMISMATCH -> "SSL certificate Hostname mismatch."
                    SslError.SSL_UNTRUSTED -> "SSL certificate authority is not trusted."
                    else -> "SSL certificate error."
                }
                // The message is never empty here. The isAdded and activity checks keep
                // requireActivity from throwing once the fragment has detached.
                if (message.isNotEmpty() && isAdded && activity != null) {
                    val alertBuilder = AlertDialog.Builder(requireActivity())
                    alertBuilder.apply {
                        setMessage(message)
                        setPositiveButton(
                            R.string.continue_btn_string
                        ) { dialog, which -> proceedSslError(handler, dialog, which) }
                        setNegativeButton(
                            R.string.cancel
                        ) { dialog, which -> cancelSslError(handler, dialog, which) }
                    }
                    val builder = alertBuilder.create()
                    builder.show()
                }
            }
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            DialogUtils.dismissProgress()
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            DialogUtils.showProgress(requireActivity(), requireContext().getString(R.string.loading))
        }

        override fun onReceivedError(
            view: WebView,
            req: WebResourceRequest,
            rerr: WebResourceError
        ) {
            DialogUtils.dismissProgress()
        }

        /**
         * Staging builds let the user continue past or cancel a certificate error from a dialog.
         * Other builds use the default WebViewClient handling, which cancels the load.
         */
        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            if (GlobalKoinBridge.isAppStaging()) {
                showReceivedSslErrorDialog(handler, error)
            } else {
                super.onReceivedSslError(view, handler, error)
            }
        }

        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Schemes are matched with contains, not as a prefix, and in this order. A URL
            // containing "tel:" anywhere is dialed even if it also holds a later scheme.
            if (url.contains("tel:")) {
                val callIntent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                val chooserTitle = resources.getString(R.string.chooser_title)
                val chooser = Intent.createChooser(callIntent, chooserTitle)
                // With a resolvable dialer the chooser opens. Otherwise a direct start is still
                // tried, and a toast reports ActivityNotFoundException.
                if (callIntent.resolveActivity(requireContext().packageManager) != null) {
                    requireContext().startActivity(chooser)
                } else {
                    try {
                        startActivity(callIntent)
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(
                            requireContext(), resources.getString(R.string.tel_app_not_found_message),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                return true
            } else if (url.contains("whatsapp:")) {
                openWebPage(requireContext(), url)
                return true
            } else if (url.contains("sms:")) {
                openWebPage(requireContext(), url)
                return true
            } else if (url.contains(getString(R.string.play_store_schema))) {
                openWebPage(requireContext(), url)
                return true
            } else if (url.contains(getString(R.string.play_store_url))) {
                openWebPage(requireContext(), url)
                return true
            } else if (url.contains("mailto:")) {
                val mailTo = MailTo.parse(url)
                val email = Intent(Intent.ACTION_SEND)
                email.type = "message/rfc822"
                // A null or empty recipient falls back to the fixed support address.
                if (mailTo.to != null) {
                    if (mailTo.to != null && mailTo.to!!.isEmpty()) {
                        email.putExtra(Intent.EXTRA_EMAIL, arrayOf("help@support.example"))
                    } else {
                        email.putExtra(Intent.EXTRA_EMAIL, arrayOf(mailTo.to))
                    }
                } else {
                    email.putExtra(Intent.EXTRA_EMAIL, arrayOf("help@support.example"))
                }
                val chooserTitle = resources.getString(R.string.chooser_title)
                val chooser = Intent.createChooser(email, chooserTitle)
                if (email.resolveActivity(requireContext().packageManager) != null) {
                    requireContext().startActivity(chooser)
                } else {
                    try {
                        requireContext().startActivity(email)
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(
                            requireContext(), resources.getString(R.string.mail_app_not_found_message),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                return true
            } else if (url.endsWith(".pdf") || url.endsWith(
                    ".com/"
                ) || url.endsWith(".in/") || url.endsWith(".com")
                || url.endsWith(".in")
            ) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(intent)
                return true
            } else {
                // Every other URL is loaded into this same WebView, so true is returned to stop a
                // second, default load.
                view.loadUrl(url)
                return true
            }
        }

        @TargetApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            // On API 24 and above, requests go through the string overload so both paths share one
            // set of rules.
            return shouldOverrideUrlLoading(view, request.url.toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The translucent theme has no title bar, so the layout's own title and close views stand
        // in for one.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Translucent_NoTitleBar)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogDofWebviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The WebView is destroyed while the binding still holds it, before the view is released.
        binding.dofWebView.destroy()
        super.onDestroyView()
    }


    override fun onPause() {
        // The page's onHidden hook runs before the WebView is paused, while its scripts can still
        // execute.
        binding.dofWebView.loadUrl("javascript:onHidden()")
        binding.dofWebView.clearCache(true)
        // After the first pause the cache mode stays LOAD_NO_CACHE. Only initWebViewSettings, run
        // from onViewCreated, sets LOAD_DEFAULT again.
        binding.dofWebView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.dofWebView.onPause()
        super.onPause()
    }

    override fun onResume() {

        binding.dofWebView.onResume()
        // The page's onVisible hook runs only after the WebView has resumed.
        binding.dofWebView.loadUrl("javascript:onVisible()")
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        val window: Window? = dialog!!.window
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor =
                ContextCompat.getColor(requireContext(), R.color.overlay_light_grey)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Re-created without its page, there is nothing to load: close instead.
        if (url == null) {
            dismissAllowingStateLoss()
            return
        }
        setText()
        // Both steps need the binding, which onCreateView inflates before this runs.
        initWebViewSettings()
    }


}
