/*
 * Declares the Retrofit endpoints the bill-payment feature calls. They pay a bill, fetch a bill
 * and plans, and load recent recharges, service providers, debit info, transaction details and a
 * static recharge note. Two more save or read named events. Each method is a suspend function
 * returning the raw Retrofit Response around a GenericResponse, so a non-2xx status comes back as
 * a Response rather than an exception, and callers must check the status and body themselves.
 */
package com.zaldaVia.features.billpayments.data.network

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
import com.zaldaVia.utils.RetrofitUtils
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface BillPaymentService {
    @POST("v3/billpay-recharge/add")
    suspend fun billPay(
        @Body request: BillPayRequest
    ): Response<GenericResponse<TransactionStatus>>

    @POST("v1/recharge/fetch-bill")
    suspend fun fetchBill(
        @Body request: FetchBillRequest
    ): Response<GenericResponse<FetchBillResponse>>

    @POST("v1/recharge/plans")
    suspend fun getPlans(
        @Body getPlansRequest: GetPlansRequest
    ): Response<GenericResponse<List<RechargePlans>>>

    /**
     * mode fills the path segment and is URL-encoded by Retrofit, so a value containing a slash
     * does not add path levels.
     */
    @GET("v2/recharge/history/{mode}")
    suspend fun getRecentRecharges(
        @Path("mode") mode: String
    ): Response<GenericResponse<List<Recharge>>>

    @GET("v2/recharge/service-providers")
    suspend fun getServiceProviders(
        @Query("type") type: String
    ): Response<GenericResponse<GetServiceProvidersResponse>>

    @POST("v2/debit-info")
    suspend fun getDebitInfo(
        @Body request: DebitInfoRequest
    ): Response<GenericResponse<DebitCardInfoResponse>>

    /**
     * The leading slash makes this path absolute from the host root, so any path segment in the
     * base URL is dropped, unlike the relative paths of the other endpoints.
     */
    @GET("/v2/recharge/details/{txncode}")
    suspend fun getTransactionDetails(
        @Path("txncode") type: String
    ): Response<GenericResponse<TransactionStatus>>

    @GET("v2/user/app-static/billpayment/googlerecharge")
    suspend fun getRechargeNote(): Response<GenericResponse<GooglePlayNoteResponse>>

    /**
     * Only this endpoint carries RetrofitUtils.ShapeSecure. Its body may be null, and its payload
     * type is left open as a star projection.
     */
    @RetrofitUtils.ShapeSecure
    @POST("v1/event/save")
    suspend fun saveEvent(
        @Body request: PushEventRequest?
    ): Response<GenericResponse<*>>

    /**
     * eventName is sent as a URL-encoded query parameter.
     */
    @GET("v1/event/get")
    suspend fun getEvent(
        @Query("eventName") eventName: String
    ): Response<GenericResponse<PushEventResponse>>
}
