/*
 * Gives the bill payment feature one suspending entry point per remote operation: payments, bills,
 * debit info, push events, plans, service providers, transaction status and recharges. Every
 * method passes its argument unchanged to the matching BillPaymentService call and hands that
 * call, as a lambda, to safeApiCall, which turns it into a ResultType. No method adds state,
 * caching or retries, so callers must run each one from a coroutine and branch on the ResultType
 * themselves.
 */
package com.zaldaVia.features.billpayments.repository

import com.zaldaVia.core.extesions.safeApiCall
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.billpayments.data.network.BillPaymentService
import com.zaldaVia.features.billpayments.model.BillPayRequest
import com.zaldaVia.features.billpayments.model.FetchBillRequest
import com.zaldaVia.features.billpayments.model.FetchBillResponse
import com.zaldaVia.features.billpayments.model.GetPlansRequest
import com.zaldaVia.features.billpayments.model.GetServiceProvidersResponse
import com.zaldaVia.features.billpayments.model.GooglePlayNoteResponse
import com.zaldaVia.features.billpayments.model.Recharge
import com.zaldaVia.features.billpayments.model.RechargePlans
import com.zaldaVia.features.billpayments.model.TransactionStatus
import com.zaldaVia.model.DebitCardInfoResponse
import com.zaldaVia.model.DebitInfoRequest
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.model.PushEventRequest
import com.zaldaVia.model.PushEventResponse

/**
 * The injected service is the only field and is never reassigned, so every method's behaviour
 * rests on it and on safeApiCall.
 */
class BillPaymentRepository constructor(private val billPaymentService: BillPaymentService) {
    suspend fun billPay(request: BillPayRequest): ResultType<GenericResponse<TransactionStatus>> {
        // The service call sits inside the lambda rather than being made first, so it runs only
        // within safeApiCall and its outcome reaches the caller as a ResultType.
        return safeApiCall { billPaymentService.billPay(request) }
    }

    suspend fun fetchBill(request: FetchBillRequest): ResultType<GenericResponse<FetchBillResponse>> {
        return safeApiCall { billPaymentService.fetchBill(request) }
    }

    suspend fun getDebitInfo(request: DebitInfoRequest): ResultType<GenericResponse<DebitCardInfoResponse>> {
        return safeApiCall { billPaymentService.getDebitInfo(request) }
    }

    /**
     * The payload type is a star projection, so callers can read the wrapper but get no typed data
     * back from a saved event.
     */
    suspend fun saveEvent(request: PushEventRequest): ResultType<GenericResponse<*>> {
        return safeApiCall { billPaymentService.saveEvent(request) }
    }

    suspend fun getEvent(eventName: String): ResultType<GenericResponse<PushEventResponse>> {
        return safeApiCall { billPaymentService.getEvent(eventName) }
    }

    suspend fun getPlans(request: GetPlansRequest): ResultType<GenericResponse<List<RechargePlans>>> {
        return safeApiCall { billPaymentService.getPlans(request) }
    }

    suspend fun getServiceProviders(type: String): ResultType<GenericResponse<GetServiceProvidersResponse>> {
        return safeApiCall { billPaymentService.getServiceProviders(type) }
    }

    suspend fun getTransactionDetails(txncode: String): ResultType<GenericResponse<TransactionStatus>> {
        return safeApiCall { billPaymentService.getTransactionDetails(txncode) }
    }

    suspend fun getRechargeNote(): ResultType<GenericResponse<GooglePlayNoteResponse>> {
        return safeApiCall { billPaymentService.getRechargeNote() }
    }

    suspend fun getRecentRecharges(mode: String): ResultType<GenericResponse<List<Recharge>>> {
        return safeApiCall { billPaymentService.getRecentRecharges(mode) }
    }
}
