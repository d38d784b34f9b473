/*
 * Retrofit API for the pharmacy add-money flow, repeating five AddMoneyService calls under
 * api/v1/payment paths with the same request and response models. Every method is a suspend call
 * carrying RetrofitUtils.ShapeSecure, and all but pgPolling return a nullable Response.
 */
package com.zaldaVia.features.addmoney.data.network

import com.zaldaVia.features.addmoney.model.AddMoneyRequest
import com.zaldaVia.features.addmoney.model.AddMoneyResponse
import com.zaldaVia.features.addmoney.model.GetBankResponse
import com.zaldaVia.features.addmoney.model.PgPollingResponse
import com.zaldaVia.features.addmoney.model.RazorPayCallBackRequest
import com.zaldaVia.features.addmoney.model.RazorPayCallBackResponse
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.utils.RetrofitUtils
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PharmacyAddMoneyService {
    /**
     * getBinType's parameter is named limitType but is sent as the bin query value.
     */
    @RetrofitUtils.ShapeSecure
    @GET("api/v1/payment/get-banks")
    suspend fun getBank(): Response<GenericResponse<GetBankResponse>>?

    @RetrofitUtils.ShapeSecure
    @GET("api/v1/payment/bin-type")
    suspend fun getBinType(@Query("bin") limitType: String): Response<GenericResponse<String>>?

    @RetrofitUtils.ShapeSecure
    @POST("api/v1/payment/add-money/pg")
    suspend fun addMoney(@Body request: AddMoneyRequest): Response<GenericResponse<AddMoneyResponse>>?

    @RetrofitUtils.ShapeSecure
    @POST("api/v1/payment/razorpay/callback/{orderId}")
    suspend fun razorpayCallBack(@Path("orderId") orderId: String,
                                 @Body request: RazorPayCallBackRequest): Response<GenericResponse<RazorPayCallBackResponse>>?

    @RetrofitUtils.ShapeSecure
    @GET("api/v1/payment/pg-polling")
    suspend fun pgPolling(@Query("txnNum") txnNum: String): Response<GenericResponse<PgPollingResponse>>
}
