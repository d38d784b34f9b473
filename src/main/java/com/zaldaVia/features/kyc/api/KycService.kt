/*
 * Declares the Retrofit endpoints that the KYC screens call. Each one is a suspend function that
 * returns the raw Retrofit Response, so a non-2xx status comes back as a value the caller must
 * check rather than as an exception. After that check, the caller unwraps the GenericResponse
 * envelope. Request objects are serialized as bodies by whatever converter the Retrofit instance
 * that builds this interface was given, and path and query values are filled in per call. Several
 * methods share one URL and differ only in body or response type, so the method chosen decides
 * what is sent and how the reply is parsed.
 */
package com.zaldaVia.features.kyc.api

import com.zaldaVia.features.dhaniplus.api.request.BankVerificationRequest
import com.zaldaVia.features.kyc.minkyc.model.VerifyPanDetailsResponse
import com.zaldaVia.features.kyc.model.CompleteKycTopBenefitsResponse
import com.zaldaVia.features.kyc.model.RaltevoCoinTransactionResponse
import com.zaldaVia.features.kyc.model.TorvenorFailureModel
import com.zaldaVia.features.kyc.model.FccPersonalKycApplicationRequest
import com.zaldaVia.features.kyc.model.FccUploadDocKycApplicationRequest
import com.zaldaVia.features.kyc.model.InitKycResponse
import com.zaldaVia.features.kyc.model.InitiateVideoKycRequest
import com.zaldaVia.features.kyc.model.InitiateVideoKycResponse
import com.zaldaVia.features.kyc.model.KycApplicationRequest
import com.zaldaVia.features.kyc.model.KycApplicationResponse
import com.zaldaVia.features.kyc.model.KycFieldValidation
import com.zaldaVia.features.kyc.model.PANCardRequest
import com.zaldaVia.features.kyc.model.PANCardResponse
import com.zaldaVia.features.kyc.model.UploadDocumentResponse
import com.zaldaVia.features.kyc.model.UserBalanceResponse
import com.zaldaVia.features.kyc.model.VideoKycStatusResponse
import com.zaldaVia.features.onefreedom.data.network.request.InitiateKycRequest
import com.zaldaVia.features.onefreedom.data.network.response.BankListResponse
import com.zaldaVia.features.onefreedom.data.network.response.DOFTopBenefitsResponse
import com.zaldaVia.features.services.data.response.ServicesResponse
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.model.SendOTPRequest
import com.zaldaVia.model.UserProfileResponse
import com.zaldaVia.model.ValidateMinKycOtpRequest

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface KycService {
    @GET("v1/user/min-kyc-detail")
    suspend fun getMinKycFieldValidation(): Response<GenericResponse<KycFieldValidation>>

    @POST("raltevo/user/wallet/min-kyc")
    suspend fun verifyMinKycPanDetails(@Body panVerifyRequest: PANCardRequest?): Response<GenericResponse<VerifyPanDetailsResponse>>

    @POST("raltevo/user/wallet/resend-min-kyc-otp")
    suspend fun resendOtp(): Response<GenericResponse<Any>>

    @POST("raltevo/user/wallet/validate-min-kyc-otp")
    suspend fun validateMinKycOtp(@Body validateMinKycOtpRequest: ValidateMinKycOtpRequest?): Response<GenericResponse<Any>>

    @POST("v2/user/verify-pancard-details")
    suspend fun getPanCardDetails(@Body request: PANCardRequest): Response<GenericResponse<PANCardResponse>>

    /**
     * This method, postKycApplication and uploadDocPostKycApplication all post to the same URL, so
     * only the body type decides which fields are serialized. All three parse the reply as
     * KycApplicationResponse.
     */
    @POST("v2/user/kyc-application")
    suspend fun submitKycBasicDetails(@Body request: FccPersonalKycApplicationRequest): Response<GenericResponse<KycApplicationResponse>>

    @POST("v2/user/kyc-application")
    suspend fun postKycApplication(@Body request: KycApplicationRequest): Response<GenericResponse<KycApplicationResponse>>

    @GET("v1/user/kyc-application")
    suspend fun getKycApplication(): Response<GenericResponse<KycApplicationResponse>>

    /**
     * The apiVersion query is fixed in the annotation, so every upload carries it. The caller
     * builds the RequestBody itself, including its content type, since no converter touches a raw
     * RequestBody.
     */
    @POST("v1/user/kyc-document-upload?apiVersion=v2")
    suspend fun uploadDocument(@Body body: RequestBody): Response<GenericResponse<UploadDocumentResponse>>

    @POST("v1/user/video-kyc/initiate")
    suspend fun getVideoInitiateResponse(@Body initiateVideoKycRequest: InitiateVideoKycRequest): Response<GenericResponse<InitiateVideoKycResponse>>

    @POST("v2/user/kyc-application")
    suspend fun uploadDocPostKycApplication(@Body request: FccUploadDocKycApplicationRequest): Response<GenericResponse<KycApplicationResponse>>

    /**
     * The code field of this envelope is what BankDetailsViewModel.checkApiSuccess branches on to
     * choose its error, max-attempt or success event.
     */
    @POST("v2/FCC/validate-bank")
    suspend fun bankVerification(@Body bankVerificationRequest: BankVerificationRequest): Response<GenericResponse<KycApplicationResponse>>

    @GET("v3/user/profile")
    suspend fun getProfile(): Response<GenericResponse<UserProfileResponse>>

    @POST("v1/send-otp")
    suspend fun sendOTP(@Body sendOTPRequest: SendOTPRequest): Response<GenericResponse<Any>>

    @GET("v1/supersaver/get-banks")
    suspend fun getBanks(): Response<GenericResponse<BankListResponse>>

    /**
     * Retrofit URL-encodes path values by default, so a refId containing "/" is sent as "%2F"
     * inside one segment rather than splitting the path.
     */
    @GET("v1/user/video-kyc/{refId}")
    suspend fun getVideoKycStatus(@Path("refId") refId: String): Response<GenericResponse<VideoKycStatusResponse>>

    /**
     * Uses the same URL template as getTopBenefits. The two differ only in the model the JSON is
     * parsed into, so either can be called for the same type value.
     */
    @GET("v2/user/app-static/top-benefits/{type}")
    suspend fun getCompleteKycBenefits(@Path("type") type: String): Response<GenericResponse<CompleteKycTopBenefitsResponse>>

    @GET("raltevo/v3/user/get-balance")
    suspend fun getUserBalance(): Response<GenericResponse<UserBalanceResponse>>

    @GET("v2/user/app-static/top-benefits/{type}")
    suspend fun getTopBenefits(@Path("type") type: String): Response<GenericResponse<DOFTopBenefitsResponse>>

    @POST("raltevo/v1/kyc/initiate")
    suspend fun getInitiateKycData(@Body initiateKycRequest: InitiateKycRequest): Response<GenericResponse<InitKycResponse>>

    /**
     * Overload of the call above that also appends the provider as a query parameter. For example,
     * providerType "abc" requests raltevo/v1/kyc/initiate?provider=abc with the same JSON body.
     */
    @POST("raltevo/v1/kyc/initiate")
    suspend fun getInitiateKycData(
        @Query("provider") providerType: String,
        @Body initiateKycRequest: InitiateKycRequest,
    ): Response<GenericResponse<InitKycResponse>>

    @GET("raltevo/v1/kyc/status/{reqId}")
    suspend fun updateKycStatus(@Path("reqId") reqId: String): Response<GenericResponse<KycApplicationResponse>>

    @POST("raltevo/v1/selfie/initiate")
    suspend fun getSelfieInitiateResponse(@Body initiateKycRequest: InitiateKycRequest): Response<GenericResponse<InitKycResponse>>

    @GET("raltevo/v1/selfie/status/{reqId}")
    suspend fun updateSelfieStatusByRequestId(@Path("reqId") reqId: String): Response<GenericResponse<KycApplicationResponse>>

    @POST("raltevo/v1/selfie/error-loading")
    suspend fun torvenorErrorLoading(@Body torvenorFailureModel: TorvenorFailureModel): Response<GenericResponse<Any>>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment in the base URL, unlike the other endpoints. The body is returned unparsed as
     * ResponseBody, so the caller reads the bytes and must close it.
     */
    @GET("/v1/user/kyc-document-download/{docName}")
    suspend fun getUploadedDocuments(@Path("docName") docName: String): Response<ResponseBody>

    @GET("v1/user/tiles/{type}")
    suspend fun getUserTiles(@Path("type") type: String): Response<GenericResponse<ServicesResponse>>

    @GET("v1/api/wallet/transactions/raltevo-coins")
    suspend fun getRaltevoCoinTransactions(): Response<GenericResponse<RaltevoCoinTransactionResponse>>
}
