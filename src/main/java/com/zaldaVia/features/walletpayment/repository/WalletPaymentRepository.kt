/*
 * Bridges wallet payment screens to the remote payment API by forwarding each request to the
 * injected WalletPaymentService. Every method runs its single service call inside safeApiCall and
 * hands back that call's ResultType, so callers read one result type for every endpoint. The
 * repository keeps no state of its own and its methods need no particular order.
 */
package com.zaldaVia.features.walletpayment.repository

import com.zaldaVia.core.extesions.safeApiCall
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.addmoney.model.AddMoneyRequest
import com.zaldaVia.features.addmoney.model.AddMoneyResponse
import com.zaldaVia.features.addmoney.model.GetBankResponse
import com.zaldaVia.features.addmoney.model.RazorCallbackRequest
import com.zaldaVia.features.addmoney.model.RazorPayCallBackResponse
import com.zaldaVia.features.dpsummary.model.ActivateNowRequest
import com.zaldaVia.features.onefreedomcard.model.PayNowRequest
import com.zaldaVia.features.store.api.response.ValidateVPAResponse
import com.zaldaVia.features.walletpayment.api.WalletPaymentService
import com.zaldaVia.features.walletpayment.model.CurativeTilePayResponse
import com.zaldaVia.features.walletpayment.model.PaymentInitiateRequest
import com.zaldaVia.features.walletpayment.model.PaymentInitiateResponse
import com.zaldaVia.features.walletpayment.model.PaymentMethodRequest
import com.zaldaVia.features.walletpayment.model.PaymentMethodsResponse
import com.zaldaVia.features.walletpayment.model.PaymentStatusResponse
import com.zaldaVia.model.GenericResponse

/**
 * Holds the logic for calling remote APIs through [WalletPaymentService] to serve wallet payment
 *
 */
class WalletPaymentRepository(private val walletService: WalletPaymentService) {


    /**
     * Shares CurativeTilePayResponse as its payload type with dueNowPayment, though the two take
     * different request types.
     */
    suspend fun activateNowPayment(activateNowRequest: ActivateNowRequest): ResultType<GenericResponse<CurativeTilePayResponse>> {
        return safeApiCall { walletService.activateNowPayment(activateNowRequest) }
    }

    /**
     * Passes the AddMoneyRequest to the service unchanged and returns the AddMoneyResponse result.
     */
    suspend fun addMoney(request: AddMoneyRequest): ResultType<GenericResponse<AddMoneyResponse>> {
        return safeApiCall { walletService.addMoney(request) }
    }

    /**
     * Sends a PayNowRequest and returns the same response shape as activateNowPayment.
     */
    suspend fun dueNowPayment(payNowRequest: PayNowRequest): ResultType<GenericResponse<CurativeTilePayResponse>> {
        return safeApiCall { walletService.dueNowPayment(payNowRequest) }
    }

    suspend fun getBank(): ResultType<GenericResponse<GetBankResponse>> {
        return safeApiCall { walletService.getBank() }
    }

    /**
     * The bin string goes to the service as given, and the result carries a plain String payload
     * rather than a model object.
     */
    suspend fun getBinType(bin: String): ResultType<GenericResponse<String>> {
        return safeApiCall { walletService.getBinType(bin) }
    }

    /**
     * The repository name differs from the service method it calls, fetchPaymentMethods.
     */
    suspend fun getPaymentMethods(request: PaymentMethodRequest): ResultType<GenericResponse<PaymentMethodsResponse>> {
        return safeApiCall { walletService.fetchPaymentMethods(request) }
    }

    suspend fun initiatePayment(request: PaymentInitiateRequest): ResultType<GenericResponse<PaymentInitiateResponse>> {
        return safeApiCall { walletService.initiatePayment(request) }
    }

    /**
     * Makes one status request for the given transaction number per call; any repeated polling is
     * left to the caller.
     */
    suspend fun pgPolling(txnNum: String): ResultType<GenericResponse<PaymentStatusResponse>> {
        return safeApiCall { walletService.pgPolling(txnNum) }
    }

    /**
     * Both the orderId and the callback body are forwarded together in one service call.
     */
    suspend fun razorpayCallBack(
        orderId: String,
        request: RazorCallbackRequest
    ): ResultType<GenericResponse<RazorPayCallBackResponse>> {
        return safeApiCall { walletService.razorpayCallBack(orderId, request) }
    }

    /**
     * Delegates to the service's getValidateVPA with the VPA string unchanged.
     */
    suspend fun validateVPA(vpa: String): ResultType<GenericResponse<ValidateVPAResponse>> {
        return safeApiCall { walletService.getValidateVPA(vpa) }
    }

}
