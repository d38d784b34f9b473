/*
 * Data-binding adapters that restyle a promo-code field from a single PromoCodeType value. ERROR
 * gives a red outline, red text, a visible error label and a cross icon. Any other value, null
 * included, gives a grey outline, black text, a hidden label and a check icon. Each adapter reads
 * only its own bound value, so the layout should bind the same type to every attribute.
 */
package com.zaldaVia.features.onefreedom.bindings

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

import com.zaldaVia.features.onefreedom.model.PromoCodeType
import com.zaldaVia.mobile.R

@BindingAdapter("promoCodeBgColor")
fun ConstraintLayout?.promoCodeBgColor(promoCodeType: PromoCodeType?) {
    val codeBgColor = if (promoCodeType == PromoCodeType.ERROR) {
        R.drawable.shape_rounded_rect_outline_red
    } else {
        R.drawable.shape_rounded_rect_outline_grey
    }
    // The receiver is nullable, so a null layout skips the background change while the drawable is
    // still chosen.
    this?.apply {
        background = ContextCompat.getDrawable(context!!, codeBgColor)
    }
}

@BindingAdapter("promoCodeTextColor")
fun TextView.promoCodeTextColor(promoCodeType: PromoCodeType?) {
    val codeTextColor = if (promoCodeType == PromoCodeType.ERROR)
        R.color.one_freedom_red
    else
        R.color.black
    setTextColor(ContextCompat.getColor(context, codeTextColor))
}

@BindingAdapter("promoErrorVisibility")
fun TextView.promoErrorVisibility(promoCodeType: PromoCodeType) {
    this.visibility = if (promoCodeType == PromoCodeType.ERROR) View.VISIBLE else View.GONE
}

@BindingAdapter("promoIconVisibility")
fun ImageView.promoIconVisibility(promoCodeType: PromoCodeType?) {
    // Null is not DEFAULT, so a null type shows the icon and uses the check drawable.
    this.visibility = if (promoCodeType != PromoCodeType.DEFAULT) View.VISIBLE else View.GONE
    val promoCodeIcon = if (promoCodeType == PromoCodeType.ERROR)
        R.drawable.ic_cross_red
    else
        R.drawable.ic_promocode_check
    background = ContextCompat.getDrawable(context, promoCodeIcon)
}
