/*
 * Data-binding adapter for the attribute setContinueBtnEnabled. One flag sets the button's text
 * colour, its enabled state and its background: a green gradient when enabled, a rounded disabled
 * drawable otherwise.
 */
package com.zaldaVia.features.onboarding.bindings

import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.zaldaVia.mobile.R

@BindingAdapter("setContinueBtnEnabled")
fun setContinueBtnEnabled(view: Button, isEnabled: Boolean) {
    view.setTextColor(
        ContextCompat.getColor(
            view.context,
            if (isEnabled) R.color.home_black else R.color.pay_text_color
        )
    )
    view.isEnabled = isEnabled
    view.setBackgroundResource(
        if (isEnabled) R.drawable.green_btn_gradient else R.drawable.rounded_disable_btn
    )
}
