/*
 * Reacts to a choice in the date-range sheet. A preset choice updates the range label at once and
 * applies its range if one is given. A custom choice clears the view model's dates and opens the
 * custom-range sheet, whose picked dates then go through DateRangeSelected.
 */
package com.zaldaVia.features.walletStatement.view

import androidx.compose.runtime.MutableState
import com.zaldaVia.features.walletStatement.viewModel.GeneralWalletTransactionViewModel

class DateRangeSheetSelection(
    private val transactionViewModel: GeneralWalletTransactionViewModel,
    private val openSheet: (GeneralWalletScreenBottomSheet) -> Unit,
    private val selectedRange: MutableState<String>,
) : (Pair<String, String>?, String, Boolean) -> Unit {
    override fun invoke(range: Pair<String, String>?, text: String, isCustom: Boolean) {
        if (isCustom) {
            transactionViewModel.clearDates()
            // The sheet's e-mail and flag keep their default values here.
            openSheet(
                GeneralWalletScreenBottomSheet.SelectCustomRangeSheet { fromDate, toDate ->
                    DateRangeSelected(selectedRange, text, transactionViewModel)(fromDate, toDate)
                }
            )
        } else {
            // The label is set even when range is null, and in that case the filter is left
            // unchanged.
            selectedRange.value = text
            range?.let {
                transactionViewModel.setDateRangeFilter(it)
            }
        }
    }
}
