/*
 * Opens the categories sheet with a CategorySelected handler built over the same category state
 * and view model, so a pick there updates both the shown label and the filter.
 */
package com.zaldaVia.features.walletStatement.view

import androidx.compose.runtime.MutableState
import com.zaldaVia.features.walletStatement.viewModel.GeneralWalletTransactionViewModel

class OpenCategoriesSheetAction(
    private val openSheet: (GeneralWalletScreenBottomSheet) -> Unit,
    private val selectedCategory: MutableState<String>,
    private val transactionViewModel: GeneralWalletTransactionViewModel
) : () -> Unit {
    override fun invoke() {
        openSheet(
            GeneralWalletScreenBottomSheet.SelectCategoriesSheet(
                CategorySelected(
                    selectedCategory,
                    transactionViewModel
                )
            )
        )
    }
}
