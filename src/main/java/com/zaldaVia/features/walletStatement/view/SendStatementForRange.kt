/*
 * Sends a transaction statement for the chosen custom dates, reading the e-mail state at call time
 * and passing null as an empty string, with the dates joined into one from/to Pair.
 */
package com.zaldaVia.features.walletStatement.view

import androidx.compose.runtime.MutableState
import com.zaldaVia.features.walletStatement.viewModel.GeneralWalletTransactionViewModel

class SendStatementForRange(
    private val transactionViewModel: GeneralWalletTransactionViewModel,
    private val emailId: MutableState<String?>,
) : (String, String) -> Unit {
    override fun invoke(fromDate: String, toDate: String) {
        transactionViewModel.sendTransactionStatement(
            emailId.value.orEmpty(),
            Pair(fromDate, toDate),
        )
    }
}
