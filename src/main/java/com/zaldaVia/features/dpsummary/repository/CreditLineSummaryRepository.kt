/*
 * Wraps the credit-line summary endpoints of two network services so callers get wrapped results
 * instead of making raw calls. Each suspend method passes its arguments unchanged to one service
 * method inside either safeApiCall, which yields a ResultType, or advancedApiCall, which yields an
 * ApiResult that holds a ResultType. The class keeps no state beyond the two injected services, so
 * its methods can be called in any order and more than once. Only the savings lookup goes to the
 * store service; every other call goes to the summary service.
 */
package com.zaldaVia.features.dpsummary.repository

import com.zaldaVia.core.data.network.response.BalanceResponse
import com.zaldaVia.core.extesions.advancedApiCall
import com.zaldaVia.core.extesions.safeApiCall
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.dhaniplus.api.response.RaltevoPlusApplicationResponse
import com.zaldaVia.features.dpsummary.data.network.DPSummaryService
import com.zaldaVia.features.dpsummary.data.network.DPSummaryStoreService
import com.zaldaVia.features.dpsummary.model.ActivateNowRequest
import com.zaldaVia.features.dpsummary.model.CurativeTileResponse
import com.zaldaVia.features.dpsummary.model.DPSavingsResponse
import com.zaldaVia.features.dpsummary.model.DPUserConsentRequest
import com.zaldaVia.features.dpsummary.model.DocumentLinkResponse
import com.zaldaVia.features.dpsummary.model.DownloadInvoiceResponse
import com.zaldaVia.features.dpsummary.model.DueSummaryTransactionResponse
import com.zaldaVia.features.dpsummary.model.LoanDetailsStatementResponse
import com.zaldaVia.features.dpsummary.model.MembershipResponse
import com.zaldaVia.features.dpsummary.model.NOCResponse
import com.zaldaVia.features.dpsummary.model.SubscriptionListResponse
import com.zaldaVia.features.onefreedomcard.model.PayNowRequest
import com.zaldaVia.model.GenericResponse

/**
 * Both services are supplied by the caller and held for the object's lifetime; nothing is cached
 * between calls.
 */
class CreditLineSummaryRepository(
    private val dpSummaryService: DPSummaryService,
    private val dpSummaryStoreService: DPSummaryStoreService
) {
    suspend fun getCurativeTile(): ResultType<GenericResponse<CurativeTileResponse>> {
        return safeApiCall {
            dpSummaryService.getCurativeTile()
       }
    }

    /**
     * pageNo and perPage are passed through unchecked, so any paging rule, such as whether
     * numbering starts at zero or one, rests with the service.
     */
    suspend fun getDueSummaryTransaction(pageNo: Int ,perPage: Int): ResultType<GenericResponse<DueSummaryTransactionResponse>> {
        return safeApiCall { dpSummaryService.getDueSummaryTransaction(pageNo, perPage) }
    }

    /**
     * This returns the ResultType nested inside an ApiResult from advancedApiCall, so callers must
     * unwrap two layers; the subscription list, NOC, document link and invoice download methods
     * share this shape.
     */
    suspend fun getLoanDetailsStatementData(): ApiResult<ResultType<GenericResponse<LoanDetailsStatementResponse>>> {
        return advancedApiCall { dpSummaryService.getLoanDetailsStatementData() }
    }

    suspend fun getSubscriptionList(): ApiResult<ResultType<GenericResponse<SubscriptionListResponse>>> {
        return advancedApiCall { dpSummaryService.getSubscriptionList() }
    }
    suspend fun getNOCdata(): ApiResult<ResultType<GenericResponse<NOCResponse>>> {
        return advancedApiCall { dpSummaryService.getNOCdata() }
    }

    suspend fun getDocumentLink(): ApiResult<ResultType<GenericResponse<DocumentLinkResponse>>> {
        return advancedApiCall { dpSummaryService.getDocumentLink() }
    }

    /**
     * The request is sent as given, and the response body is typed Any, so callers get no typed
     * payload.
     */
    suspend fun dueNowPayment(request: PayNowRequest): ResultType<GenericResponse<Any>> {
        return safeApiCall { dpSummaryService.dueNowPayment(request) }
    }

    suspend fun activateNowPayment(request: ActivateNowRequest): ResultType<GenericResponse<Any>> {
        return safeApiCall { dpSummaryService.activateNowPayment(request) }
    }

    /**
     * The call takes no identifier, so the service decides which subscription is cancelled; the
     * reply body is read as a String.
     */
    suspend fun cancelSubscription(): ResultType<GenericResponse<String>> {
        return safeApiCall { dpSummaryService.cancelSubscription() }
    }

    /**
     * invoiceNumber is handed to the service's downloadInvoice method unchanged, with no blank or
     * format check here.
     */
    suspend fun downloadSubscription(invoiceNumber: String) :ApiResult<ResultType<GenericResponse<DownloadInvoiceResponse>>>{
        return advancedApiCall {
            dpSummaryService.downloadInvoice(invoiceNumber)
        }
    }

    suspend fun getWalletBalance(): ResultType<GenericResponse<BalanceResponse>> {
        return safeApiCall { dpSummaryService.getWalletBalance() }
    }

    suspend fun getRaltevoPlusApplication(): ResultType<GenericResponse<RaltevoPlusApplicationResponse>> {
        return safeApiCall { dpSummaryService.getApplication() }
    }

    suspend fun userConsent(request: DPUserConsentRequest): ResultType<GenericResponse<Any>> {
        return safeApiCall { dpSummaryService.userConsent(request) }
    }

    /**
     * This is the only call routed to dpSummaryStoreService rather than dpSummaryService.
     */
    suspend fun getDPSavings(): ResultType<GenericResponse<DPSavingsResponse>> {
        return safeApiCall { dpSummaryStoreService.getDPSavings() }
    }

    /**
     * Like the other safeApiCall methods, this returns a single ResultType layer.
     */
    suspend fun getMembershipData():ResultType<GenericResponse<MembershipResponse>>{
        return safeApiCall{dpSummaryService.getMembership()}
    }
}
