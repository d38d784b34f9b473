/*
 * Renders HTML strings in Compose by hosting Android views inside AndroidView. The TextView
 * composables parse the markup into styled text with clickable links. The WebView composables load
 * the markup as base64 data with JavaScript enabled. Both WebView composables go through
 * CheckIfWebViewAvailable, which asks initiateWebView for an instance and shows a centered error
 * message instead when none can be built. Every update block re-applies its settings and content
 * whenever recomposition runs.
 */
package com.zaldaVia.features.store.components.common

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.AndroidRuntimeException
import android.util.Base64
import android.util.TypedValue
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.LogUtils

/**
 * color and fontFamily are resource ids resolved through the view's context. lineSpacing is passed
 * as a multiplier with no extra spacing, so 1.5 gives lines one and a half times their normal
 * height.
 */
@Composable
fun CustomHtmlText(
    modifier: Modifier,
    fontSize: Float,
    fontFamily: Int? = null,
    htmlText: String,
    color: Int? = null,
    removeNewLine: Boolean = false,
    isCentered: Boolean = false,
    lineSpacing: Float? = null
) {
    AndroidView(
        factory = { TextView(it) },
        modifier = modifier,
        update = {
            it.movementMethod = LinkMovementMethod.getInstance()
            it.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize)
            HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_MODE_COMPACT).apply {
                // Block tags leave trailing newlines after parsing, for example "<p>Hi</p>" ends
                // in a line break, and removeNewLine strips them all from the end.
                it.text = if (removeNewLine) this.trimEnd('\n') else this
            }
            if (isCentered) {
                it.gravity = android.view.Gravity.CENTER
            }
            color?.let { col ->
                it.setTextColor(
                    ContextCompat.getColor(
                        it.context,
                        col
                    )
                )
            }
            fontFamily?.let { font ->
                it.typeface = ResourcesCompat.getFont(
                    it.context,
                    font
                )
            }
            lineSpacing?.let { lineSpace ->
                it.setLineSpacing(
                    0F,
                    lineSpace
                )
            }
        }

    )
}

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun HtmlInWebView(html: String, modifier: Modifier, context: Context) {
    // Base64 with the "base64" encoding argument hands the markup to loadData unescaped, so
    // characters such as '#' or '%' in the HTML are not misread as URL syntax.
    CheckIfWebViewAvailable(context = context, content = { webView ->
        val encodedHtml = Base64.encodeToString(html.encodeToByteArray(), Base64.NO_PADDING)
        AndroidView(
            factory = {
                webView
            },
            modifier = modifier,
            update = { webView ->
                webView.apply {
                    settings.javaScriptEnabled = true
                }
                webView.loadData(encodedHtml, "text/html", "base64")
            }
        )
    })
}

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun HtmlInWebViewWithMoreOrLess(htmlString: String, modifier: Modifier, context: Context, showExpanded: Boolean) {
    CheckIfWebViewAvailable(context = context, content = { webView ->
        AndroidView(
            factory = {
                webView
            },
            modifier = modifier,
            update = { webView ->
                webView.apply {
                    settings.javaScriptEnabled = true
                }
                val html = if (!showExpanded && htmlString.length > 500) {
                    // When collapsed, a 800-character string becomes its first 500 raw characters
                    // plus "...", 503 in total. The count includes markup characters, not just
                    // visible text.
                    htmlString.subSequence(0, 500).toString() + "..."
                } else {
                    htmlString
                }
                val encodedHtml = Base64.encodeToString(html.encodeToByteArray(), Base64.NO_PADDING)
                webView.loadData(encodedHtml, "text/html", "base64")
            }
        )
    })
}

@Composable
private fun CheckIfWebViewAvailable(context: Context, content: @Composable (WebView) -> Unit) {
    // The WebView is constructed here, before any AndroidView exists, so a construction failure
    // can switch to the fallback text.
    val webView = initiateWebView(context)
    if (webView == null) {
        Text(
            text = stringResource(R.string.web_view_not_available),
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            textAlign = TextAlign.Center
        )
        // Returning here means content is never invoked without a WebView.
        return
    }

    content(webView)
}

private fun initiateWebView(context: Context): WebView? {
    return try {
        WebView(context)
    } catch (e: AndroidRuntimeException) {
        // The failure is logged and turned into null, so callers see the fallback message rather
        // than a crash.
        LogUtils.error("WebView", e)
        return null
    }
}

/**
 * Uses a fixed 10sp size. Legacy mode separates block elements with blank lines, unlike the
 * compact mode used by CustomHtmlText.
 */
@Composable
fun HtmlText(html: String, modifier: Modifier) {
    AndroidView(
        factory = { TextView(it) },
        modifier = modifier,
        update = {
            it.movementMethod = LinkMovementMethod.getInstance()
            it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.toFloat())
            it.text = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        }
    )
}
