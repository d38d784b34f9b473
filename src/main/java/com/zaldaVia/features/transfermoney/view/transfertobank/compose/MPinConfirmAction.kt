/*
 * Handles a submitted MPIN in the bank-transfer flow: it hides the sheet, shows a progress dialog
 * and asks the view model to send money to the beneficiary.
 */
package com.zaldaVia.features.transfermoney.view.transfertobank.compose

import android.content.Context

import androidx.compose.runtime.MutableState

import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.transfermoney.viewmodel.TransferToBankViewModel
import com.zaldaVia.model.Beneficiary
import com.zaldaVia.model.ProcessingFeesResponse
import com.zaldaVia.model.TransferToBankRequest
import com.zaldaVia.utils.DialogUtils

// Closes the MPIN sheet and starts the bank transfer with the entered MPIN
private class MPinConfirmAction(
    private val closeSheet: () -> Unit,
    private val processingFeesResponse: MutableState<ProcessingFeesResponse?>,
    private val context: Context,
    private val viewModel: TransferToBankViewModel,
    private val beneficiary: Beneficiary
) : (String) -> Unit {
    override fun invoke(mPin: String) {
        closeSheet()
        // If no fee response has loaded yet, the sheet still closes but no transfer starts. The
        // context must be a DashboardActivity, or the progress-dialog cast throws.
        processingFeesResponse.value?.let { feesResponse ->
            DialogUtils.showProgress(context as DashboardActivity, "")
            // The amount sent comes from the fee response, not from any amount held by this class.
            viewModel.transferToBank(
                TransferToBankRequest(
                    beneficiaryId = beneficiary.id,
                    amountToTransfer = feesResponse.amount,
                    txnMpin = mPin
                )
            )
        }
    }
}
