/*
 * Opens the range sheet with the e-mail value read at open time, a true flag, and a
 * RangeSelectionHandler that reads the same e-mail state again when a range is chosen.
 */
package com.zaldaVia.features.walletStatement.view

import androidx.compose.runtime.MutableState
import com.zaldaVia.features.walletStatement.viewModel.GeneralWalletTransactionViewModel

class OpenRangeSheetAction(
    private val openSheet: (GeneralWalletScreenBottomSheet) -> Unit,
    private val emailId: MutableState<String?>,
    private val transactionViewModel: GeneralWalletTransactionViewModel
) : () -> Unit {
    override fun invoke() {
        openSheet(
            GeneralWalletScreenBottomSheet.SelectRangeSheet(
                emailId.value,
                true,
                RangeSelectionHandler(transactionViewModel, openSheet, emailId)
            )
        )
    }
}
