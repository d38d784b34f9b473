/*
 * Renders the transaction held in the screen state as a padded column of label–value rows. It
 * shows, in order, the bill amount, the convenience fee and the total as rupee-formatted values,
 * then any additional info pairs, then the transaction number and approval reference. Each row
 * reads the current transaction status separately.
 */
package com.zaldaVia.features.billpayments.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.zaldaVia.features.billpayments.ui.screens.state.BillPaymentStatusScreenState
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.StringUtils

internal class TransactionDetailsContent(
    private val screenState: BillPaymentStatusScreenState
) {

    @Composable
    operator fun invoke(
            scope: AnimatedVisibilityScope
    ) {
        Column(
            modifier = Modifier
                .padding(
                    start = 19.dp,
                    end = 19.dp,
                    top = 19.dp,
                    bottom = 4.dp
                ),
            verticalArrangement = Arrangement.Top
        ) {
            // A null status or null amount falls back to 0.0, so the row shows a formatted zero
            // instead of being left out. The same fallback applies to the fee and total rows
            // below.
            ListItem(stringResource(R.string.bill_amount),
                stringResource(
                    R.string.rupee_symbol_format, StringUtils.getFormattedDoubleValue(
                        screenState.transactionStatus.value?.rechargeAmount ?: 0.toDouble()
                    )
                )
            )
            ListItem(stringResource(R.string.customer_convenience_fee),
                stringResource(
                    R.string.rupee_symbol_format, StringUtils.getFormattedDoubleValue(
                        screenState.transactionStatus.value?.convenienceFees ?: 0.toDouble()
                    )
                )
            )
            ListItem(stringResource(R.string.total_amount),
                stringResource(
                    R.string.rupee_symbol_format, StringUtils.getFormattedDoubleValue(
                        screenState.transactionStatus.value?.totalAmount ?: 0.toDouble()
                    )
                )
            )
            // Extra rows keep the list's order and sit between the total and the transaction
            // number. A null status or null list adds no rows.
            screenState.transactionStatus.value?.additionalInfo?.forEach {
                ListItem(it.name, it.value)
            }
            // The transaction number and approval reference are passed as-is and may be null when
            // the status is missing.
            ListItem(stringResource(R.string.transaction_number),
                screenState.transactionStatus.value?.transactionNumber
            )
            ListItem(stringResource(R.string.approval_reference_number),
                screenState.transactionStatus.value?.txnRefNum
            )
        }
    }

}
