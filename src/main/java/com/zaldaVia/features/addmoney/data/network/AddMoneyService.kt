/*
 * Retrofit API for adding money to the wallet. It lists payment methods, banks, and saved or
 * tokenized cards, and looks up a BIN's type, a VPA or transaction limits. It also deletes a card,
 * starts a PG add-money order, posts the Razorpay result for an order id, and polls status by
 * txnNum or txnCode. Every call is a suspend function returning a Retrofit Response wrapping
 * GenericResponse, so it must run inside a coroutine, and callers check both HTTP success and the
 * body. getPaymentOptions, getTokenizedCards and getValidateVPA are the only calls without
 * RetrofitUtils.ShapeSecure.
 */
package com.zaldaVia.features.addmoney.data.network

import com.zaldaVia.features.addmoney.model.AddMoneyRequest
import com.zaldaVia.features.addmoney.model.AddMoneyResponse
import com.zaldaVia.features.addmoney.model.DeleteCardRequest
import com.zaldaVia.features.addmoney.model.GetBankResponse
import com.zaldaVia.features.addmoney.model.PgPaymentOptionsResponse
import com.zaldaVia.features.addmoney.model.PgPollingResponse
import com.zaldaVia.features.addmoney.model.RazorPayCallBackRequest
import com.zaldaVia.features.addmoney.model.RazorPayCallBackResponse
import com.zaldaVia.features.addmoney.model.SaveCardResponse
import com.zaldaVia.features.addmoney.model.TransactionLimitResponse
import com.zaldaVia.features.store.api.response.ValidateVPAResponse
import com.zaldaVia.features.transfermoney.model.TokenizedCardResponse
import com.zaldaVia.features.transfermoney.model.UpiPayPollingResponse
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.utils.RetrofitUtils
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface AddMoneyService {
    /**
     * The first seven calls declare a nullable Response, so callers must handle null as well as an
     * error response; pgPolling and the calls after it are non-null.
     */
    @GET("v1/payment/pg/methods")
    suspend fun getPaymentOptions(): Response<GenericResponse<PgPaymentOptionsResponse>>?

    @RetrofitUtils.ShapeSecure
    @GET("v2/add-money/get-banks")
    suspend fun getBank(): Response<GenericResponse<GetBankResponse>>?

    @RetrofitUtils.ShapeSecure
    @GET("v2/bin-type")
    suspend fun getBinType(@Query("bin") limitType: String): Response<GenericResponse<String>>?

    @RetrofitUtils.ShapeSecure
    @POST("v1/save-card/delete-card")
    suspend fun deleteCard(@Body request: DeleteCardRequest): Response<GenericResponse<String>>?

    @RetrofitUtils.ShapeSecure
    @GET("v1/bank-transfer/limits")
    suspend fun getTransactionLimits(@Query("limitType") limitType: String): Response<GenericResponse<TransactionLimitResponse>>?

    @RetrofitUtils.ShapeSecure
    @POST("v3/add-money/pg")
    suspend fun addMoney(@Body request: AddMoneyRequest): Response<GenericResponse<AddMoneyResponse>>?

    @RetrofitUtils.ShapeSecure
    @POST("v2/add-money/razorpay/callback/{orderId}")
    suspend fun razorpayCallBack(
        @Path("orderId") orderId: String,
        @Body request: RazorPayCallBackRequest
    ): Response<GenericResponse<RazorPayCallBackResponse>>?

    @RetrofitUtils.ShapeSecure
    @GET("v1/add-money/pg-polling")
    suspend fun pgPolling(
        @Query("txnNum") txnNum: String
    ): Response<GenericResponse<PgPollingResponse>>

    /**
     * Retrofit sends the Boolean as isCreditOnUpiFlow=true or false, taking the name from the
     * annotation, not from the parameter txnisCreditOnUpiFlow.
     */
    @GET("v1/get-tokenized-cards")
    suspend fun getTokenizedCards(
        @Query("isCreditOnUpiFlow") txnisCreditOnUpiFlow: Boolean
    ):
            Response<GenericResponse<TokenizedCardResponse>>

    /**
     * A GET with no parameters or body, so this call only reads from v2/save-cards and uploads
     * nothing.
     */
    @RetrofitUtils.ShapeSecure
    @GET("v2/save-cards")
    suspend fun saveCard(): Response<GenericResponse<SaveCardResponse>>

    /**
     * Its path starts with upi/ rather than a version segment, so it resolves under a different
     * prefix of the same base URL and looks the transaction up by txnCode.
     */
    @RetrofitUtils.ShapeSecure
    @GET("upi/v1/pay/polling")
    suspend fun upiPayPolling(
        @Query("txnCode") txnCode: String
    ): Response<GenericResponse<UpiPayPollingResponse>>

    /**
     * The VPA travels as the vpa query parameter of a GET, so it appears in the request URL rather
     * than in a body.
     */
    @GET("v1/add-money/validate-vpa")
    suspend fun getValidateVPA(
        @Query("vpa") vpa: String
    ): Response<GenericResponse<ValidateVPAResponse>>
}
