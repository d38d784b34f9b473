/*
 * Builds the body of a lazy list for the bank-transfer screen: a top spacer, then the
 * beneficiary's details, then the amount with its fees and limits. The class is itself the
 * list-content lambda, so an instance can be passed wherever a LazyListScope block is expected.
 */
package com.zaldaVia.features.transfermoney.view.transfertobank.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zaldaVia.model.Beneficiary
import com.zaldaVia.model.ProcessingFeesResponse
import com.zaldaVia.model.TransactionLimitResponse

private class BeneficiaryLazyContent(
    private val beneficiary: Beneficiary,
    private val columnScope: ColumnScope,
    private val amount: Int,
    private val processingFeesResponse: MutableState<ProcessingFeesResponse?>,
    private val transactionLimitResponse: TransactionLimitResponse
) : (LazyListScope) -> Unit {
    /**
     * Adds three items in fixed order, and both views get the same outer ColumnScope rather than
     * one of their own.
     */
    override fun invoke(listScope: LazyListScope) {
        listScope.item {
            Spacer(modifier = Modifier.height(16.dp))
        }
        listScope.item {
            BeneficiaryInfoView(beneficiary = beneficiary, scope = columnScope)
        }
        // Fees are handed over as MutableState, so this item can recompose when the fee response
        // arrives or changes.
        listScope.item {
            TransferDetailsView(
                amount = amount,
                processingFeesResponse = processingFeesResponse,
                transactionLimitResponse = transactionLimitResponse,
                columnScope = columnScope
            )
        }
    }
}
