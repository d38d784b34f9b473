/*
 * A text span that, when tapped, starts WebViewActivity with the span's url and title as extras,
 * and underlines its text only when the constructor flag is set; otherwise the paint is left as it
 * is.
 */
package com.zaldaVia.common

import android.content.Context
import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.zaldaVia.ui.activity.WebViewActivity

class CustomClickSpannable(
	private val mContext: Context,
	val url: String,
	private val mTitle: String,
	private val mIsUnderLineTextRequired: Boolean
) : ClickableSpan() {
	
	override fun onClick(view: View) {
		val intent = Intent(mContext, WebViewActivity::class.java)
		intent.putExtra("web_view_url", url)
		intent.putExtra("web_view_screen_title", mTitle)
		mContext.startActivity(intent)
	}
	
	override fun updateDrawState(ds: TextPaint) {
		if (mIsUnderLineTextRequired) {
			ds.isUnderlineText = true
		}
	}
}
