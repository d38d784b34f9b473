/*
 * Handles a range choice for sending a statement. A custom choice clears the view model's dates
 * and opens the custom-range sheet, which sends through SendStatementForRange, while a preset
 * choice sends at once.
 */
package com.zaldaVia.features.walletStatement.view

import androidx.compose.runtime.MutableState
import com.zaldaVia.features.walletStatement.viewModel.GeneralWalletTransactionViewModel

class RangeSelectionHandler(
    private val transactionViewModel: GeneralWalletTransactionViewModel,
    private val openSheet: (GeneralWalletScreenBottomSheet) -> Unit,
    private val emailId: MutableState<String?>,
) : (Pair<String, String>?, String, Boolean) -> Unit {
    override fun invoke(range: Pair<String, String>?, label: String, isCustom: Boolean) {
        if (isCustom) {
            transactionViewModel.clearDates()
            openSheet(
                GeneralWalletScreenBottomSheet.SelectCustomRangeSheet(
                    emailId.value,
                    true,
                    SendStatementForRange(transactionViewModel, emailId)
                )
            )
        } else if (range != null) {
            // A null e-mail is sent as an empty string, and a preset choice with a null range
            // sends nothing.
            transactionViewModel.sendTransactionStatement(emailId.value.orEmpty(), range)
        }
    }
}
