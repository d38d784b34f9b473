/*
 * Data-binding adapters used from layout XML on the transfer-money screens. Each one maps a single
 * bound value to a view's text, image or visibility. They keep no state, so they can be applied in
 * any order.
 */
package com.zaldaVia.features.transfermoney.view.bindings

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import com.zaldaVia.mobile.R

/**
 * Text is set first in every case. A null or empty message then hides the view entirely, so it
 * leaves no gap in the layout.
 */
@BindingAdapter("loadAmountViewVisibility")
fun loadAmountViewVisibility(view: AppCompatTextView, message: String?) {
    view.text = message
    view.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
}

@BindingAdapter("setCreditLimitImage")
fun setCreditLimitImage(view: ImageView, isUsed: Boolean) {
    view.setImageResource(
        if (isUsed) {
            R.drawable.ic_checked_send_money
        } else {
            R.drawable.ic_unchecked_send_money
        }
    )
}

/**
 * Only two launch types get their own title. Any other string, including an empty one, falls back
 * to the scan-and-pay title.
 */
@BindingAdapter("setHeaderTitle")
fun setHeaderTitle(view: TextView, launchType: String) {
    view.text = when (launchType) {
        "UPI_REQUEST_MONEY" -> view.context.getString(R.string.request_money_from_upi)
        "AUTHORIZE_REQUEST" -> view.context.getString(R.string.send_by_upi_id)
        else -> view.context.getString(R.string.scan_pay)
    }
}

@BindingAdapter("showBalanceView")
fun showBalanceView(view: ConstraintLayout, isVIsible: Boolean) {
    view.visibility = if (isVIsible) View.VISIBLE else View.GONE
}

@BindingAdapter("showDofCreditLimitView")
fun showDofCreditLimitView(view: ConstraintLayout, isVIsible: Boolean) {
    view.visibility = if (isVIsible) {
        View.VISIBLE
    } else {
        View.GONE
    }
}

/**
 * Unlike the other visibility adapters here, a hidden dot line becomes INVISIBLE rather than GONE,
 * so it still takes up its space in the layout.
 */
@BindingAdapter("showDotLine")
fun showDotLine(view: View, isVIsible: Boolean) {
    view.visibility = if (isVIsible) {
        View.VISIBLE
    } else {
        View.INVISIBLE
    }
}
