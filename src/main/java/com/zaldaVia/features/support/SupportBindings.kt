/*
 * Data binding adapters for support items. The supportImage adapter maps a support type string to
 * a drawable on an ImageView, and the supportName adapter writes that same string as a TextView's
 * text. Both do nothing when the bound value is null, leaving whatever the view already shows.
 */
package com.zaldaVia.features.support

import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

import com.zaldaVia.features.support.model.SupportType
import com.zaldaVia.mobile.R

/**
 * Compares type against each SupportType's type value. Any string that matches none of them falls
 * back to ic_raltevo_rounded_yellow. WALLET and ONE_FREEDOM_CREDIT share the ic_rewards_money
 * icon.
 */
private fun getImageResource(type: String): Int {
    return when (type) {
        SupportType.ONE_FREEDOM_CREDIT.type -> R.drawable.ic_rewards_money
        SupportType.CREDIT_LINE.type -> R.drawable.ic_rewards_money_bundle
        SupportType.FREE_CASHBACK_CARD.type -> R.drawable.ic_home_credit_card
        SupportType.SUPER_SAVER.type -> R.drawable.ic_wallet_filled_money_tool
        SupportType.WALLET.type -> R.drawable.ic_rewards_money
        SupportType.INSURANCE.type -> R.drawable.ic_health
        SupportType.PHARMACY.type -> R.drawable.ic_pharmacy
        SupportType.FREE_HEALTH_CARD.type -> R.drawable.ic_home_healthcard
        SupportType.H365.type -> R.drawable.ic_health365
        SupportType.RALTEVO_PAY_CARD.type -> R.drawable.ic_raltevo_pay_card
        SupportType.CARE_HEALTH_INSURANCE.type -> R.drawable.ic_care_health_insurance

        else -> R.drawable.ic_raltevo_rounded_yellow
    }
}

@BindingAdapter("supportImage")
fun setSupportImage(view: ImageView, type: String?) {
    type?.let {
        // The drawable is loaded through ContextCompat using the view's own context.
        view.setImageDrawable(
            ContextCompat.getDrawable(
                view.context,
                getImageResource(type)
            )
        )
    }
}

@BindingAdapter("supportName")
fun setSupportName(view: TextView, type: String?) {
    type?.let {
        view.text = type
    }
}
