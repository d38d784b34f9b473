/*
 * WebView extension that loads a page with its bridge objects attached.
 */
package `in`.torvenor.sdk.gateway.binding

import android.annotation.SuppressLint
import android.webkit.WebView
import `in`.torvenor.sdk.gateway.model.JSInterface

/** Adds the JavaScript interfaces, then loads the url. */
@SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
fun WebView.loadUrl(url: String?, jsInterfaces: List<JSInterface>) {
    // A null or empty url returns before JavaScript is enabled or any interface is added.
    if (url.isNullOrEmpty()) return
    settings.javaScriptEnabled = true
    // Each object is exposed to page scripts under its name.
    jsInterfaces.forEach { addJavascriptInterface(it.jsObject, it.name) }
    loadUrl(url)
}
