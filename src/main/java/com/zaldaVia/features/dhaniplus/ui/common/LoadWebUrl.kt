/*
 * Shows a web page inside Compose by hosting an Android WebView that fills its parent and has
 * JavaScript turned on. The factory builds the view and loads the url, and update loads the url
 * again whenever url changes.
 */
package com.zaldaVia.features.dhaniplus.ui.common

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun LoadWebUrl(url: String) {
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                settings.javaScriptEnabled = true
                // A plain WebViewClient keeps followed links inside this WebView instead of
                // passing them to an external browser.
                webViewClient = WebViewClient()
                loadUrl(url)
            }
        },
        update = {
            it.loadUrl(url)
        }
    )
}
