/*
 * Draws the centred footer line at the end of the transaction history list. The shared
 * endOfRecordsView flag picks which message appears. The flag is read through MutableState during
 * composition, so when its owner changes the flag, the footer recomposes with the other string.
 */
package com.zaldaVia.features.walletStatement.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.mobile.R

/**
 * End-of-records footer for the history LazyColumn.
 */
internal class TransactionHistoryEndOfRecords(
    private val endOfRecordsView: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // true shows the no_more_data string and false shows no_record_found; no other state
        // affects the text.
        Text(
            text = if (endOfRecordsView.value) stringResource(R.string.no_more_data)
            else stringResource(R.string.no_record_found),
            modifier = Modifier
                .padding(top = 25.dp)
                .fillMaxWidth(),
            fontWeight = FontWeight.Medium,
            fontSize = 14.sp,
            color = colorResource(id = R.color.black_sub_heading_color),
            textAlign = TextAlign.Center
        )
    }
}
