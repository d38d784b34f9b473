/*
 * Runs the transfer-to-bank requests and turns each outcome into one TransferMoneyEvent on event.
 * Each public call launches a coroutine on viewModelScope with the provider's main dispatcher and
 * awaits the repository. The server code is then checked by checkForApiSuccess or, for the
 * transfer, by handleTransferToBankResponse, and a failed call goes to handleError. The limits and
 * fee calls also keep their last successful data in read-only properties.
 */
package com.zaldaVia.features.transfermoney.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaldaVia.core.livedata.SingleLiveData
import com.zaldaVia.core.model.ErrorState
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.transfermoney.repository.TransferMoneyRepository
import com.zaldaVia.model.Beneficiary
import com.zaldaVia.model.DeleteBeneficiaryRequest
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.model.ProcessingFeesResponse
import com.zaldaVia.model.TransactionLimitResponse
import com.zaldaVia.model.TransferToBankRequest
import com.zaldaVia.model.TransferToBankResponse
import com.zaldaVia.utils.CoroutineDispatchersProvider
import com.zaldaVia.utils.DialogUtils
import kotlinx.coroutines.launch

/**
 * Drives the transfer-to-bank screens: beneficiaries, limits, processing fee and the transfer.
 * Results reach the screens as TransferMoneyEvent values through event.
 */
class TransferToBankViewModel(
    private val coroutineDispatchersProvider: CoroutineDispatchersProvider,
    private val transferMoneyRepository: TransferMoneyRepository
) : ViewModel() {

    /**
     * Only this class posts events; screens observe the read-only LiveData.
     */
    private val _event = SingleLiveData<TransferMoneyEvent>()
    val event: LiveData<TransferMoneyEvent> = _event

    /**
     * Set only when a limits call succeeds with code 0; a failed or nonzero call leaves the
     * previous value in place.
     */
    var transactionLimitResponse: TransactionLimitResponse? = null
        private set

    /**
     * Same rule for the fee: only a code-0 fee response replaces it.
     */
    var processingFeesResponse: ProcessingFeesResponse? = null
        private set

    private fun checkForApiSuccess(code: Int, message: String, successBlock: () -> Unit) {
        // Code 0 runs successBlock; any other code posts ShowBottomDialogPopUp with the server's
        // message instead, and successBlock does not run.
        if (code == 0) successBlock() else _event.value = TransferMoneyEvent.ShowBottomDialogPopUp(message)
    }

    private fun handleError(errorState: ErrorState) {
        // The when is an expression, so each ErrorState subtype needs a branch; a server error
        // response and a thrown exception map to separate events.
        _event.value = when (errorState) {
            is ErrorState.ErrorResponse -> TransferMoneyEvent.ResponseError(errorState.response)
            is ErrorState.GenericError -> TransferMoneyEvent.APIError(errorState.exception)
        }
    }

    fun getBeneficiariesList() {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            when (val result = transferMoneyRepository.getBeneficiariesList()) {
                is ResultType.Success -> checkForApiSuccess(result.value.code, result.value.message) {
                    _event.value = TransferMoneyEvent.GetBeneficiariesList(result.value)
                }
                is ResultType.Error -> handleError(result.state)
            }
        }
    }

    fun getTransactionLimits(limitType: String) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            when (val result = transferMoneyRepository.getTransactionLimits(limitType)) {
                is ResultType.Success -> checkForApiSuccess(result.value.code, result.value.message) {
                    // The property is written before the event is posted, so an observer reacting
                    // to TransactionLimits already sees the new transactionLimitResponse.
                    transactionLimitResponse = result.value.data
                    _event.value = TransferMoneyEvent.TransactionLimits(result.value)
                }
                is ResultType.Error -> handleError(result.state)
            }
        }
    }

    fun deleteBeneficiary(deleteBeneficiaryRequest: DeleteBeneficiaryRequest) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            when (val result = transferMoneyRepository.deleteBeneficiary(deleteBeneficiaryRequest)) {
                is ResultType.Success -> checkForApiSuccess(result.value.code, result.value.message) {
                    _event.value = TransferMoneyEvent.DeleteBeneficiary(result.value)
                }
                is ResultType.Error -> handleError(result.state)
            }
        }
    }

    fun getProcessingFee(amount: Int) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            when (val result = transferMoneyRepository.getProcessingFee(amount)) {
                is ResultType.Success -> checkForApiSuccess(result.value.code, result.value.message) {
                    // As with limits, processingFeesResponse is set before OnGetFeeSuccess reaches
                    // observers.
                    processingFeesResponse = result.value.data
                    _event.value = TransferMoneyEvent.OnGetFeeSuccess(result.value)
                }
                is ResultType.Error -> handleError(result.state)
            }
        }
    }

    fun transferToBank(transferToBankRequest: TransferToBankRequest) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            // Unlike the other calls, a success result skips checkForApiSuccess, because several
            // nonzero codes here need their own events.
            when (val result = transferMoneyRepository.transferToBank(transferToBankRequest)) {
                is ResultType.Success -> handleTransferToBankResponse(result.value)
                is ResultType.Error -> handleError(result.state)
            }
        }
    }

    /**
     * Sends the transfer for the fee response's amount with the MPIN the sheet returned; nothing is
     * sent until a fee response has loaded.
     */
    fun transferToBankWithFee(
        context: Context,
        beneficiary: Beneficiary,
        processingFeesResponse: ProcessingFeesResponse?,
        pin: String
    ) {
        // The parameter shadows the processingFeesResponse property, so the caller chooses which
        // response is used; when it is null, no progress is shown and no request is made, and
        // context must be a DashboardActivity or the cast throws.
        processingFeesResponse?.let { feesResponse ->
            DialogUtils.showProgress(context as DashboardActivity, "")
            // The amount sent comes from the fee response, and the beneficiary supplies only its
            // id.
            transferToBank(
                TransferToBankRequest(
                    beneficiaryId = beneficiary.id,
                    amountToTransfer = feesResponse.amount,
                    txnMpin = pin
                )
            )
        }
    }

    /**
     * Code 0 is success, two codes each lead to the invalid-MPIN event and two to the MPIN-limit
     * event, and any other code falls back to the popup as in checkForApiSuccess.
     */
    private fun handleTransferToBankResponse(response: GenericResponse<TransferToBankResponse>) {
        when (response.code) {
            0 -> _event.value = TransferMoneyEvent.OnTransferToBankSuccess(response)
            100054, 2343499 -> _event.value = TransferMoneyEvent.InvalidMPin(response.message)
            100532, 424771 -> _event.value = TransferMoneyEvent.MPinMaxLimitReached(response.message)
            else -> _event.value = TransferMoneyEvent.ShowBottomDialogPopUp(response.message)
        }
    }
}
