/*
 * Defines the closed set of events for the money-transfer screens. Payload-free singleton objects
 * mark clicks and loading toggles. Data classes carry API responses, user-facing message strings
 * or failures.
 */
package com.zaldaVia.features.transfermoney.viewmodel

import com.zaldaVia.features.transfermoney.model.VPAInfoResponse
import com.zaldaVia.model.Beneficiary
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.model.ProcessingFeesResponse
import com.zaldaVia.model.TransactionLimitResponse
import com.zaldaVia.model.TransferMoneyResponse
import com.zaldaVia.model.TransferToBankResponse
import com.zaldaVia.model.UploadFileResponse
import retrofit2.Response

/**
 * Being sealed, every subtype is declared here, so a `when` over this type can be exhaustive and
 * needs no else branch.
 */
sealed class TransferMoneyEvent {

    data class OnGetFeeSuccess(val response: GenericResponse<ProcessingFeesResponse>) :
        TransferMoneyEvent()

    data class OnTransferToBankSuccess(val response: GenericResponse<TransferToBankResponse>) :
        TransferMoneyEvent()

    /**
     * Declared as an object, so there is one shared instance with no fields, and matching is by
     * identity.
     */
    object OnTransferToBankClicked : TransferMoneyEvent()

    object OnSendStatementClicked : TransferMoneyEvent()

    object OnRequestMoneyClicked : TransferMoneyEvent()

    data class OnRequestSuccess(val data: TransferMoneyResponse) : TransferMoneyEvent()

    data class ShowBottomDialogPopUp(val message: String) : TransferMoneyEvent()

    data class OnGroupAddedSuccessfully(val message: String) : TransferMoneyEvent()

    data class ErrorAddGroup(val message: String) : TransferMoneyEvent()

    /**
     * Holds the raw Retrofit Response with a star-projected body, so any endpoint's unsuccessful
     * reply fits; thrown exceptions go through APIError instead.
     */
    data class ResponseError(val response: Response<*>) : TransferMoneyEvent()

    data class APIError(val throwable: Throwable) : TransferMoneyEvent()

    data class UploadReceiptSuccess(val uploadFileResponse: UploadFileResponse) :
        TransferMoneyEvent()

    /**
     * The payload is nullable, so handlers must cope with a null response.
     */
    data class VpaInfoSuccess(val vpaInfoResponse: VPAInfoResponse?) : TransferMoneyEvent()

    data class GetBeneficiariesList(val response: GenericResponse<List<Beneficiary>>) :
        TransferMoneyEvent()

    data class TransactionLimits(val response: GenericResponse<TransactionLimitResponse>) :
        TransferMoneyEvent()

    /**
     * The star projection accepts a response of any payload type.
     */
    data class DeleteBeneficiary(val response: GenericResponse<*>) : TransferMoneyEvent()

    data class ShowSuccessfulSendMoneyDialog(val data: TransferMoneyResponse) : TransferMoneyEvent()

    data class InvalidMPin(val message: String) : TransferMoneyEvent()

    data class OnBranchNameReceived(val branchName: String) : TransferMoneyEvent()
    object OnBankAccountAddedSuccess : TransferMoneyEvent()
    data class MPinMaxLimitReached(val message: String) : TransferMoneyEvent()

    object OnAddWalletBalanceClicked : TransferMoneyEvent()
    /**
     * These two toggle loading state and carry no data.
     */
    object HideLoading : TransferMoneyEvent()
    object ShowLoading : TransferMoneyEvent()
}
