/*
 * Declares the onboarding HTTP calls as a Retrofit interface, with each endpoint as a suspend
 * function and a relative path resolved against the Retrofit base URL. Each call returns a
 * Response wrapping GenericResponse, so callers can check the HTTP status before reading the typed
 * payload. The calls cover OTP, registration, login, MPIN checks and profile lookup. Retrofit
 * builds the implementation from these annotations at runtime.
 */
package com.zaldaVia.features.onboarding.data.network.api

import com.zaldaVia.features.kyc.model.TorvenorFailureModel
import com.zaldaVia.model.CheckCreditResponse
import com.zaldaVia.model.CustomerSupportResponse
import com.zaldaVia.model.RaltevoLoginRequest
import com.zaldaVia.model.RaltevoLoginResponse
import com.zaldaVia.model.RaltevoResetPinRequest
import com.zaldaVia.model.RaltevoSendOTPRequest
import com.zaldaVia.model.RaltevoSignUpRequest
import com.zaldaVia.model.RaltevoSignUpResponse
import com.zaldaVia.model.RaltevoUserInfo
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.model.ValidateAccountRequest
import com.zaldaVia.model.ValidateMpinRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface OnBoardingService {

    /**
     * The payload is typed Any, so callers get no parsed data structure here and should rely only
     * on the response status.
     */
    @POST("raltevo/v1/user/send-otp")
    suspend fun sendOTP(@Body sendOTPRequest: RaltevoSendOTPRequest): Response<GenericResponse<Any>>

    /**
     * Verification returns the same RaltevoLoginResponse type as login, so both results can be
     * handled by the same code.
     */
    @POST("raltevo/v1/user/verify")
    suspend fun verifyAccount(@Body validateAccountRequest: ValidateAccountRequest): Response<GenericResponse<RaltevoLoginResponse>>

    @POST("raltevo/v4/user/register")
    suspend fun signUp(@Body signUpRequest: RaltevoSignUpRequest): Response<GenericResponse<RaltevoSignUpResponse>>

    @POST("raltevo/v4/user/login")
    suspend fun login(@Body loginRequest: RaltevoLoginRequest): Response<GenericResponse<RaltevoLoginResponse>>

    /**
     * The body parameter is nullable, unlike the bodies of the earlier POST calls.
     */
    @POST("raltevo/v2/user/validate-mpin")
    suspend fun validateMpin(@Body validateMpinRequest: ValidateMpinRequest?): Response<GenericResponse<Any>>

    @POST("raltevo/v3/user/reset-mpin")
    suspend fun resetPin(@Body request: RaltevoResetPinRequest?): Response<GenericResponse<Any>>

    /**
     * Unlike most calls here this path has no "raltevo/" segment, yet it resolves against the same
     * base URL.
     */
    @GET("v2/user/customer-support")
    suspend fun getCustomerSupport(): Response<GenericResponse<CustomerSupportResponse>>

    @POST("raltevo/v1/selfie/error-loading")
    suspend fun torvenorErrorLoading(@Body torvenorFailureModel: TorvenorFailureModel): Response<GenericResponse<Any>>

    /**
     * Retrofit appends the number as a URL-encoded query parameter, as in
     * get-profile?mobileNumber=<value>.
     */
    @GET("raltevo/v2/user/get-profile")
    suspend fun getUserInfo(@Query("mobileNumber") mobileNumber: String): Response<GenericResponse<RaltevoUserInfo>>

    /**
     * No parameters are declared, so the request carries only what the client adds to every call.
     */
    @GET("v1/user/check-raltevo-credit")
    suspend fun checkCredit(): Response<GenericResponse<CheckCreditResponse>>

    /**
     * Callers have no typed payload and must decide from the HTTP status and wrapper alone.
     */
    @GET("v1/user/validate-token")
    suspend fun validateToken(): Response<GenericResponse<Any>>

}
