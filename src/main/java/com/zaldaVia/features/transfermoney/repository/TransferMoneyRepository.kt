/*
 * Exposes the transfer-money network operations as suspend functions. Each one passes its
 * arguments to a single TransferMoneyService method, either unchanged or wrapped in a small
 * request object. Every call runs inside one of two wrappers, safeApiCall or advancedApiCall.
 * Because each function has an expression body, its return type is whatever that wrapper returns.
 * The class holds no state beyond the service reference, so it imposes no order between calls.
 */
package com.zaldaVia.features.transfermoney.repository

import com.zaldaVia.core.extesions.advancedApiCall
import com.zaldaVia.core.extesions.safeApiCall
import com.zaldaVia.features.transfermoney.data.network.TransferMoneyService
import com.zaldaVia.features.transfermoney.model.CollectActionRequest
import com.zaldaVia.features.transfermoney.model.CollectRequest
import com.zaldaVia.features.transfermoney.model.DebitInfoRequest
import com.zaldaVia.features.transfermoney.model.RaiseComplaintRequest
import com.zaldaVia.features.transfermoney.model.SetMpinRequest
import com.zaldaVia.features.transfermoney.model.UpiPayRequest
import com.zaldaVia.features.transfermoney.model.UpiRegisterDeviceRequest
import com.zaldaVia.features.transfermoney.model.UpiRegisterVpaRequest
import com.zaldaVia.features.transfermoney.model.ValidateQrRequest
import com.zaldaVia.features.transfermoney.model.ValidateVpaRequest
import com.zaldaVia.features.transfermoney.model.VerifyMPinRequest
import com.zaldaVia.model.AddBeneficiaryRequest
import com.zaldaVia.model.DeleteBeneficiaryRequest
import com.zaldaVia.model.DeleteGroupRequest
import com.zaldaVia.model.RaltevoSendOTPRequest
import com.zaldaVia.model.RequestGroup
import com.zaldaVia.model.TransferMoneyRequest
import com.zaldaVia.model.TransferToBankRequest

/**
 * The service is injected through the constructor and is the only field. Nothing is cached here,
 * so repeated calls such as getGroups or recentPayees go back through the wrapper each time.
 */
class TransferMoneyRepository(private val transferMoneyService: TransferMoneyService) {

    suspend fun addBankAccount(request: AddBeneficiaryRequest) = safeApiCall {
        transferMoneyService.addBankAccount(request)
    }

    suspend fun addGroup(requestGroup: RequestGroup) = safeApiCall {
        transferMoneyService.addGroup(requestGroup)
    }

    /**
     * One of four methods using advancedApiCall; the others are getAuthorizeRequests,
     * getTransferMoneyTiles and getVpaInfoForTransferMoney. Switching a method between the two
     * wrappers changes the inferred return type its callers see, so those callers would need to
     * change too.
     */
    suspend fun balanceForTransferMoneyTiles() = advancedApiCall {
        transferMoneyService.getBalance()
    }

    suspend fun collectAction(request: CollectActionRequest) = safeApiCall {
        transferMoneyService.collectAction(request)
    }

    suspend fun collectRequest(request: CollectRequest) = safeApiCall {
        transferMoneyService.collectRequest(request)
    }

    suspend fun deleteBeneficiary(deleteBeneficiaryRequest: DeleteBeneficiaryRequest) =
        safeApiCall {
            transferMoneyService.deleteBeneficiary(deleteBeneficiaryRequest)
        }

    suspend fun deleteGroup(deleteGroupRequest: DeleteGroupRequest) = safeApiCall {
        transferMoneyService.deleteGroup(deleteGroupRequest)
    }

    /**
     * The IFSC code is forwarded as given, with no trimming or format check, so any validation
     * must happen before this call or in the service.
     */
    suspend fun fetchBranchName(ifscCode: String) = safeApiCall {
        transferMoneyService.fetchBranchName(ifscCode)
    }

    suspend fun getAuthorizeRequests() = advancedApiCall {
        transferMoneyService.getAuthorizeRequests()
    }

    suspend fun getBeneficiariesList() = safeApiCall {
        transferMoneyService.getBeneficiariesList()
    }

    suspend fun getComplaintList(txnCode: String) = safeApiCall {
        transferMoneyService.getComplaintList(txnCode)
    }

    suspend fun getComplaintStatus(ticketNumber: String) = safeApiCall {
        transferMoneyService.getComplaintStatus(ticketNumber)
    }

    suspend fun getDebitInfo(request: DebitInfoRequest) = safeApiCall {
        transferMoneyService.getDebitInfo(request)
    }

    suspend fun getGroups() = safeApiCall { transferMoneyService.getGroups() }

    /**
     * The amount is an Int and is passed straight through. No conversion or bounds check is done
     * here, so the caller decides the unit and the range.
     */
    suspend fun getProcessingFee(amount: Int) = safeApiCall { transferMoneyService.getProcessingFee(amount) }

    suspend fun getTransactionLimits(limitType: String) = safeApiCall {
        transferMoneyService.getTransactionLimits(limitType)
    }

    suspend fun getTransferMoneyTiles() = advancedApiCall {
        transferMoneyService.getTransferMoneyTiles()
    }

    /**
     * Calls the same service method as getVpaInfoForTransferMoney below. Only the wrapper differs,
     * so the two functions return different result types for the same request.
     */
    suspend fun getVpaInfo() = safeApiCall { transferMoneyService.getVPAInfo() }

    suspend fun getVpaInfoForTransferMoney() = advancedApiCall { transferMoneyService.getVPAInfo() }

    suspend fun infoUsingTxnCode(txnCode: String) = safeApiCall {
        transferMoneyService.infoUsingTxnCode(txnCode)
    }

    suspend fun infoUsingWalletTxnCode(walletTxnCode: String) = safeApiCall {
        transferMoneyService.infoUsingWalletTxnCode(walletTxnCode)
    }

    suspend fun raiseComplaint(raiseComplaintRequest: RaiseComplaintRequest) = safeApiCall {
        transferMoneyService.raiseComplaint(raiseComplaintRequest)
    }

    suspend fun recentPayees(size: Int) = safeApiCall { transferMoneyService.recentPayees(size) }

    /**
     * All four arguments pass straight through. Paging, search text and transaction-type filtering
     * are handled by the service, not in this function.
     */
    suspend fun recentTxns(page: Int, size: Int, searchString: String, txnType: String) =
        safeApiCall { transferMoneyService.recentTxns(page, size, searchString, txnType) }

    /**
     * Builds the UpiRegisterDeviceRequest body from refId, so callers pass only the string and
     * never construct the request type.
     */
    suspend fun registerDevice(refId: String) = safeApiCall {
        transferMoneyService.registerDevice(UpiRegisterDeviceRequest(refId))
    }

    /**
     * Wraps the single flag in an UpiRegisterVpaRequest, the same way registerDevice wraps its
     * string.
     */
    suspend fun registerVpa(isDefault: Boolean) = safeApiCall {
        transferMoneyService.registerVpa(UpiRegisterVpaRequest(isDefault))
    }

    suspend fun sendMoney(transferMoneyRequest: TransferMoneyRequest) = safeApiCall {
        transferMoneyService.sendMoney(transferMoneyRequest)
    }

    suspend fun sendMpinOtp() = safeApiCall { transferMoneyService.sendMpinOtp() }

    suspend fun sendOTP(sendOTPRequest: RaltevoSendOTPRequest) = safeApiCall {
        transferMoneyService.sendOTP(sendOTPRequest)
    }

    suspend fun setMpin(request: SetMpinRequest) = safeApiCall { transferMoneyService.setMpin(request) }

    suspend fun transferToBank(transferToBankRequest: TransferToBankRequest) = safeApiCall {
        transferMoneyService.transferToBank(transferToBankRequest)
    }

    suspend fun upiPay(upiPayRequest: UpiPayRequest) = safeApiCall {
        transferMoneyService.upiPay(upiPayRequest)
    }

    /**
     * Takes only a transaction code, unlike upiPay, which takes a full UpiPayRequest.
     */
    suspend fun upiPayPolling(txnCode: String) = safeApiCall {
        transferMoneyService.upiPayPolling(txnCode)
    }

    suspend fun validateQRString(request: ValidateQrRequest) = safeApiCall {
        transferMoneyService.validateQRString(request)
    }

    suspend fun validateVpa(validateVpaRequest: ValidateVpaRequest) = safeApiCall {
        transferMoneyService.validateVpa(validateVpaRequest)
    }

    /**
     * Takes the same ValidateVpaRequest type as validateVpa, so one request object can be passed
     * to both functions.
     */
    suspend fun validateVpaPolling(validateVpaRequest: ValidateVpaRequest) = safeApiCall {
        transferMoneyService.validateVpaPolling(validateVpaRequest)
    }

    /**
     * Like setMpin above, this forwards its request object unchanged.
     */
    suspend fun verifyMPin(request: VerifyMPinRequest) = safeApiCall {
        transferMoneyService.verifyMPin(request)
    }
}
