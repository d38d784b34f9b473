/*
 * Data-binding adapters that fill a dialog layout's views from string attributes. The heading,
 * title and button adapters hide their view with GONE on null or empty text and show it otherwise.
 * The close and open adapters act only on non-null text and leave the view untouched on null. The
 * logo adapter maps an image type key to a drawable.
 */
package com.zaldaVia.features.dialog.binding

import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.zaldaVia.mobile.R

@BindingAdapter("dialogCloseButtonText")
fun setDialogCloseButtonText(view: TextView, close: String?) {

    close?.let {
        val content = SpannableString(it)
        // The underline spans the whole text, from 0 to its length. An empty string still passes
        // the null check, so the view becomes visible with no text.
        content.setSpan(UnderlineSpan(), 0, content.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        with(view) {
            text = content
            visibility = View.VISIBLE
        }
    }
}

@BindingAdapter("dialogHeadingText")
fun setDialogHeadingText(view: TextView, heading: String?) {

    with(view) {
        if (heading.isNullOrEmpty()) {
            visibility = View.GONE
        } else {
            text = heading
            visibility = View.VISIBLE
        }
    }
}

@BindingAdapter("dialogLeftButtonText")
fun setDialogLeftButtonText(view: Button, left: String?) {

    with(view) {
        if (left.isNullOrEmpty()) {
            visibility = View.GONE
        } else {
            text = left
            visibility = View.VISIBLE
        }
    }
}

@BindingAdapter("dialogLogo")
fun setDialogLogo(view: ImageView, imageType: String?) {

    // An unknown or null key falls back to the app logo, so setImageResource is called on every
    // path.
    val drawableResource = when (imageType) {
        "failure" -> R.drawable.ic_profile_popup_cancel
        "success" -> R.drawable.ic_check_success
        "no_network" -> R.drawable.ic_no_network
        "logout" -> R.drawable.ic_logout
        else -> R.drawable.ic_raltevo_logo
    }

    view.setImageResource(drawableResource)
}

@BindingAdapter("dialogOpenButtonText")
fun setDialogOpenButtonText(view: TextView, open: String?) {

    // Unlike the heading and button adapters, an empty string here still makes the view visible.
    open?.let {
        with(view) {
            text = it
            visibility = View.VISIBLE
        }
    }
}

@BindingAdapter("dialogRightButtonText")
fun setDialogRightButtonText(view: Button, right: String?) {

    with(view) {
        if (right.isNullOrEmpty()) {
            visibility = View.GONE
        } else {
            text = right
            visibility = View.VISIBLE
        }
    }
}

@BindingAdapter("dialogTitleText")
fun setDialogTitleText(view: TextView, title: String?) {

    with(view) {
        if (title.isNullOrEmpty()) {
            visibility = View.GONE
        } else {
            text = title
            visibility = View.VISIBLE
        }
    }
}
