/*
 * Describes HTTP endpoints for Retrofit, which generates the implementation from these
 * annotations. Each suspend call sends one request, resolved against the base URL of the Retrofit
 * instance that created the service, and returns the raw Response wrapping a GenericResponse
 * envelope, so callers check both the HTTP status and the envelope themselves. The methods share
 * no state and need no call order. Several return types are declared nullable, so those call sites
 * must handle null before reading the body.
 */
package com.zaldaVia.features.dpsummary.data.network

import com.zaldaVia.core.data.network.response.BalanceResponse
import com.zaldaVia.features.dhaniplus.api.response.RaltevoPlusApplicationResponse
import com.zaldaVia.features.dpsummary.model.ActivateNowRequest
import com.zaldaVia.features.dpsummary.model.CurativeTileResponse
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
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface DPSummaryService {

    /**
     * Declared with a nullable Response, unlike getCurativeTile and getWalletBalance further down,
     * so a caller cannot assume a Response object exists.
     */
    @GET("v1/dhaniplus/document/links")
    suspend fun getDocumentLink(
    ): Response<GenericResponse<DocumentLinkResponse>>?

    @GET("v1/supersaver/get-transaction")
    suspend fun getDueSummaryTransaction(
        @Query("pageNo") pageNo: Int,
        @Query("perPage") perPage: Int,
    ): Response<GenericResponse<DueSummaryTransactionResponse>>?

    @GET("v1/dhaniplus/application")
    suspend fun getApplication(): Response<GenericResponse<RaltevoPlusApplicationResponse>>?

    @GET("v1/dhaniplus/subscription/invoice/{invoice_number}")
    suspend fun downloadInvoice(
        @Path("invoice_number") id: String,
    ): Response<GenericResponse<DownloadInvoiceResponse>>?


    /**
     * Due Summary
     */
    @GET("v1/creditline/curative-tile")
    suspend fun getCurativeTile(): Response<GenericResponse<CurativeTileResponse>>

    /**
     * Shares its POST path with dueNowPayment; the two differ only in the body type, and both
     * return an untyped Any payload, so callers can rely only on the status and envelope fields.
     */
    @POST("v1/creditline/curative-tile/pay")
    suspend fun activateNowPayment(@Body activateNowRequest: ActivateNowRequest): Response<GenericResponse<Any>>

    @POST("v1/creditline/curative-tile/pay")
    suspend fun dueNowPayment(@Body payNowRequest: PayNowRequest): Response<GenericResponse<Any>>

    /**
     *  Balance API
     * */
    @GET("v3/user/balance")
    suspend fun getWalletBalance(): Response<GenericResponse<BalanceResponse>>

    /**
     * Sends the consent request as the body; the nullable return means a caller must handle null
     * before checking success.
     */
    @POST("v1/supersaver/user-consent")
    suspend fun userConsent(
    @Body request: DPUserConsentRequest,
    ): Response<GenericResponse<Any>>?

    @GET("v1/dhaniplus/noc/pdf")
    suspend fun getNOCdata(): Response<GenericResponse<NOCResponse>>


    @GET("v1/dhaniplus/subscription/list")
    suspend fun getSubscriptionList(): Response<GenericResponse<SubscriptionListResponse>>

    @GET("v1/supersaver/lds/pdf")
    suspend fun getLoanDetailsStatementData(): Response<GenericResponse<LoanDetailsStatementResponse>>

    /**
     * Uses a v2 app-static path, unlike the v1 and v3 endpoints elsewhere in this interface.
     */
    @GET("v2/user/app-static/dhaniplus/membership-v2")
    suspend fun getMembership(
    ): Response<GenericResponse<MembershipResponse>>?

    @POST("v1/supersaver/cancel-dof-subscription")
    suspend fun cancelSubscription(): Response<GenericResponse<String>>

}
