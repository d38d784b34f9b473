/*
 * Renders one entry of the transaction history list, where each entry is either a date header or a
 * transaction. An entry with a non-empty displayDateString becomes a bold header. Any other entry
 * becomes a TransactionDetailView wired to a TransactionHistoryClickAction, which shares this
 * class's context, saveIndex and scrollState.
 */
package com.zaldaVia.features.walletStatement.view

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.walletStatement.model.NewTransaction
import com.zaldaVia.mobile.R

/**
 * Item content for the transaction history list: a date header or a transaction row.
 */
internal class TransactionHistoryItemContent(
    private val context: Context,
    private val saveIndex: MutableState<Int?>,
    private val scrollState: LazyListState,
) {
    @Composable
    operator fun invoke(transaction: NewTransaction?) {
        // A null entry composes nothing, so its slot in the list stays empty.
        transaction?.let {
            // Only the date string tells a header from a transaction, so an entry that has one is
            // shown as a header alone, even if it also holds transaction data.
            if (it.displayDateString.isNotEmpty()) {
                Text(
                    text = it.displayDateString,
                    fontWeight = FontWeight.Bold,
                    fontSize = 14.sp,
                    modifier = Modifier.padding(top = 18.dp),
                    color = colorResource(id = R.color.raltevo_brand_color)
                )
            } else {
                // Each composition builds a fresh click action for the row, capturing the shared
                // saveIndex and scrollState so that a tap can record the current scroll position.
                TransactionDetailView(it, TransactionHistoryClickAction(it, context, saveIndex, scrollState))
            }
        }
    }
}
