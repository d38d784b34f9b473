/*
 * Data-binding adapter that shows a wallet transaction's amount as rupee text, signed and coloured
 * by its credit or debit mode.
 */
package com.zaldaVia.features.rewards.bindings

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.zaldaVia.features.walletStatement.model.NewTransaction
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.StringUtils

@BindingAdapter("showTransactionAmount")
fun showTransactionAmount(view: TextView, transaction: NewTransaction) {
    // Zero and negative amounts only get the zero text, with no colour change.
    if (transaction.amount > 0) {
        var color= R.color.color_navy_blue
        var amount = StringUtils.getFormattedDoubleValue(transaction.amount)
        amount = String.format(view.context.getString(R.string.rupee_symbol_format),amount)
        // txnMode is matched case-insensitively against the localized credit and debit strings;
        // only credit turns the text green.
        amount = if (view.context.getString(R.string.credit).equals(transaction.txnMode, true)) {
            color= R.color.plus_green
            " + $amount"
        } else if (view.context.getString(R.string.debit).equals(transaction.txnMode, true)) {
            " - $amount"
        } else {
            amount
        }
        view.text = amount
        view.setTextColor(ContextCompat.getColor(view.context, color))
    } else {
        view.setText(R.string.zero_decimal)
    }
}
