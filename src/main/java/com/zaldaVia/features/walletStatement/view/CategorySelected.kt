/*
 * Handles a category pick by storing its label in shared Compose state and setting the view
 * model's category filter.
 */
package com.zaldaVia.features.walletStatement.view

import androidx.compose.runtime.MutableState
import com.zaldaVia.features.walletStatement.viewModel.GeneralWalletTransactionViewModel

class CategorySelected(
    private val selectedCategory: MutableState<String>,
    private val transactionViewModel: GeneralWalletTransactionViewModel
) : (String, String) -> Unit {
    override fun invoke(type: String, label: String) {
        selectedCategory.value = label
        // A "cb" type, matched in any letter case, filters on both "cr" and "cb", and any other
        // type is passed through unchanged.
        if (type.equals("cb", ignoreCase = true)) {
            transactionViewModel.setCategoryFilter("cr", "cb")
        } else {
            transactionViewModel.setCategoryFilter(type)
        }
    }
}
