/*
 * Applies a custom date range once both ends are picked. The label captured at construction
 * becomes the shown range text, and the from and to dates go to the view model as one Pair filter.
 */
package com.zaldaVia.features.walletStatement.view

import androidx.compose.runtime.MutableState
import com.zaldaVia.features.walletStatement.viewModel.GeneralWalletTransactionViewModel

class DateRangeSelected(
    private val selectedRange: MutableState<String>,
    private val text: String,
    private val transactionViewModel: GeneralWalletTransactionViewModel
) : (String, String) -> Unit {
    override fun invoke(fromDate: String, toDate: String) {
        selectedRange.value = text
        val range = Pair(fromDate, toDate)
        transactionViewModel.setDateRangeFilter(range)
    }
}
