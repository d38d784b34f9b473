/*
 * Click handler that, when invoked, passes a select-range sheet to openSheet. The sheet's range
 * callback is a DateRangeSheetSelection built from the same view model, sheet opener and
 * selected-range state.
 */
package com.zaldaVia.features.walletStatement.view

import androidx.compose.runtime.MutableState
import com.zaldaVia.features.walletStatement.viewModel.GeneralWalletTransactionViewModel

class OpenSelectRangeSheetAction(
    private val openSheet: (GeneralWalletScreenBottomSheet) -> Unit,
    private val transactionViewModel: GeneralWalletTransactionViewModel,
    private val selectedRange: MutableState<String>
) : () -> Unit {
    /**
     * A fresh DateRangeSheetSelection is created on every invocation.
     */
    override fun invoke() = openSheet(
        GeneralWalletScreenBottomSheet.SelectRangeSheet(onRangeSelected = DateRangeSheetSelection(
            transactionViewModel, openSheet, selectedRange
        ))
    )
}
