/*
 * Declares the Retrofit endpoints for the wallet payment flow. They cover listing payment methods,
 * fetching banks, validating a VPA, initiating a payment, posting the Razorpay callback, polling
 * status, looking up a card BIN, making curative-tile payments and adding money. Every method is a
 * suspend call that returns the raw Retrofit Response wrapping GenericResponse, so callers must
 * check the HTTP result and the body themselves. razorpayCallBack and pgPolling both address a
 * transaction by the txnCode path segment.
 */
package com.zaldaVia.features.walletpayment.api

import com.zaldaVia.features.addmoney.model.AddMoneyRequest
import com.zaldaVia.features.addmoney.model.AddMoneyResponse
import com.zaldaVia.features.addmoney.model.GetBankResponse
import com.zaldaVia.features.addmoney.model.RazorCallbackRequest
import com.zaldaVia.features.addmoney.model.RazorPayCallBackResponse
import com.zaldaVia.features.dpsummary.model.ActivateNowRequest
import com.zaldaVia.features.onefreedomcard.model.PayNowRequest
import com.zaldaVia.features.store.api.response.ValidateVPAResponse
import com.zaldaVia.features.walletpayment.model.CurativeTilePayResponse
import com.zaldaVia.features.walletpayment.model.PaymentInitiateRequest
import com.zaldaVia.features.walletpayment.model.PaymentInitiateResponse
import com.zaldaVia.features.walletpayment.model.PaymentMethodRequest
import com.zaldaVia.features.walletpayment.model.PaymentMethodsResponse
import com.zaldaVia.features.walletpayment.model.PaymentStatusResponse
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.utils.RetrofitUtils

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface WalletPaymentService {

    /**
     * The whole PaymentMethodRequest is serialized as the JSON body, with no query or path
     * parameters.
     */
    @POST("v1/payment/methods")
    suspend fun fetchPaymentMethods(
        @Body request: PaymentMethodRequest,
    ): Response<GenericResponse<PaymentMethodsResponse>>

    /**
     * Marked RetrofitUtils.ShapeSecure, as are razorpayCallBack, pgPolling, getBinType and
     * addMoney; the other endpoints here carry no such marker.
     */
    @RetrofitUtils.ShapeSecure
    @GET("v2/add-money/get-banks")
    suspend fun getBank(): Response<GenericResponse<GetBankResponse>>

    /**
     * Retrofit URL-encodes the vpa argument into the "vpa" query parameter.
     */
    @GET("v1/add-money/validate-vpa")
    suspend fun getValidateVPA(
        @Query("vpa") vpa: String,
    ): Response<GenericResponse<ValidateVPAResponse>>

    @POST("v1/payment/initiate")
    suspend fun initiatePayment(
        @Body request: PaymentInitiateRequest,
    ): Response<GenericResponse<PaymentInitiateResponse>>

    @POST("v1/payment/razorpay/callback/{txnCode}")
    @RetrofitUtils.ShapeSecure
    suspend fun razorpayCallBack(
        @Path("txnCode") txnCode: String,
        @Body request: RazorCallbackRequest
    ): Response<GenericResponse<RazorPayCallBackResponse>>

    /**
     * Repeated calls with the same txnCode hit the same status URL.
     */
    @RetrofitUtils.ShapeSecure
    @GET("v1/payment/status/{txnCode}")
    suspend fun pgPolling(
        @Path("txnCode") txnCode: String,
    ): Response<GenericResponse<PaymentStatusResponse>>

    /**
     * The argument named limitType is sent as the "bin" query parameter, and the payload is a bare
     * String rather than a model.
     */
    @RetrofitUtils.ShapeSecure
    @GET("v2/bin-type")
    suspend fun getBinType(
        @Query("bin") limitType: String,
    ): Response<GenericResponse<String>>

    @POST("v1/creditline/curative-tile/pay")
    suspend fun activateNowPayment(
        @Body activateNowRequest: ActivateNowRequest
    ): Response<GenericResponse<CurativeTilePayResponse>>

    /**
     * Shares its path and response type with activateNowPayment; the two differ only in which
     * request model is serialized as the body.
     */
    @POST("v1/creditline/curative-tile/pay")
    suspend fun dueNowPayment(
        @Body payNowRequest: PayNowRequest
    ): Response<GenericResponse<CurativeTilePayResponse>>

    @RetrofitUtils.ShapeSecure
    @POST("v3/add-money/pg")
    suspend fun addMoney(
        @Body request: AddMoneyRequest,
    ): Response<GenericResponse<AddMoneyResponse>>
}
