/*
 * Renders a UPI polling response as a top-aligned column of detail rows: amount, transaction ID,
 * UTR number and transaction date. Each row is built with TransactionListItem and appears only
 * when its source field is set. The ID, UTR and date rows also need a non-empty value, and the
 * date must parse to a positive number.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

import android.icu.text.DecimalFormat
import android.icu.text.DecimalFormatSymbols
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zaldaVia.features.transfermoney.model.UpiPayPollingResponse
import com.zaldaVia.mobile.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Invoked like a composable function; isCreditOnUpi only changes the label of the amount row.
 */
class PaymentDetailsAnimatedContent(private val response: UpiPayPollingResponse, private val isCreditOnUpi: Boolean) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 4.dp, top = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Adds 8 dp above the first row, on top of the column's 8 dp top padding.
            Spacer(Modifier.size(8.dp))
            val walletAmount = response.walletAmount
            if (walletAmount != null) {
                val amountCharged = walletAmount.toDouble()
                // Locale.ENGLISH keeps the separators a comma and a dot and digits ASCII whatever
                // the device locale; ICU's format groups in lakhs (its secondary grouping of two).
                val decimalFormat = DecimalFormat("#,##,##0.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH))
                // Credit on UPI shows the plain amount label; otherwise the label says the amount
                // was paid using the wallet.
                val amountPaidUsingWallet = stringResource(if (isCreditOnUpi) R.string.amount else R.string.amount_paid_using_wallet)
                // The fraction is kept, so a wallet amount of 1499.75 shows as 1,499.75.
                val amount = decimalFormat.format(amountCharged)
                // The last argument is true only for the transaction ID and UTR rows.
                TransactionListItem(amountPaidUsingWallet, stringResource(R.string.rupee_symbol_format, amount), false)
            }
            // Shown only for a non-null, non-empty transaction code.
            response.txnCode.takeIf { it != null && it.isNotEmpty() }?.let {
                it.takeIf { response.txnCode != null }?.let {
                    TransactionListItem(stringResource(R.string.transaction_id_), response.txnCode ?: "", true)
                }
            }
            response.txnRefCodeNpci.takeIf { it != null && it.isNotEmpty() }?.let {
                TransactionListItem(stringResource(R.string.utr_number), response.txnRefCodeNpci ?: "", true)
            }
            response.txnTimestamp.takeIf { it != null && it.isNotEmpty() }?.let {
                // Prints year-month-day, then 24-hour time with seconds, in the device's default
                // time zone.
                val formatter = SimpleDateFormat("yyyy-MM-dd, HH:mm:ss", Locale.getDefault())
                // The value is read as epoch milliseconds. Text that is not a whole number becomes
                // 0, so it hides the row below, as zero or a negative value does.
                val timestamp = response.txnTimestamp.toString().toLongOrNull() ?: 0L
                if (timestamp > 0) {
                    TransactionListItem(stringResource(R.string.date_of_transaction), formatter.format(Date(timestamp)), false)
                }
            }
        }
    }
}
