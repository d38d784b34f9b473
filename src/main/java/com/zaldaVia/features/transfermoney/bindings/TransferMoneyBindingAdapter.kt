/*
 * Binding adapters that show an amount as rupee text and set an ImageView from a drawable resource
 * id.
 */
package com.zaldaVia.features.transfermoney.bindings

import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.BindingAdapter

@BindingAdapter("formatDoubleAmountToString")
fun formatDoubleAmountToString(view: TextView, amount: Double) {
    // For example, 5.0 shows as ₹5, while 5.5 shows as ₹5.5.
    view.text = "₹" + if (amount % 1 == 0.0) amount.toInt() else amount.toString()
}

@BindingAdapter("transferMoneyPaymentType")
fun transferMoneyPaymentType(view: ImageView, imageDrawable: Int) {
    view.setImageResource(imageDrawable)
}
