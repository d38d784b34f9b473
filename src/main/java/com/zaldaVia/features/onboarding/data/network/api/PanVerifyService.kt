/*
 * Declares the Retrofit calls for minimum-KYC PAN checks on wallet endpoints. One call submits PAN
 * details, one validates the OTP and one requests a resend. A separate OTP send uses its own
 * request type and a path outside the wallet prefix.
 */
package com.zaldaVia.features.onboarding.data.network.api

import com.zaldaVia.model.GenericResponse
import com.zaldaVia.model.PanVerifyRequest
import com.zaldaVia.model.SendOTPRequest
import com.zaldaVia.model.ValidateMinKycOtpRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface PanVerifyService {

    @POST("raltevo/user/wallet/min-kyc")
    suspend fun verifyMinKycPanDetails(@Body panVerifyRequest: PanVerifyRequest?): Response<GenericResponse<Any>>

    @POST("raltevo/user/wallet/validate-min-kyc-otp")
    suspend fun verifyMinKycOtp(@Body validateMinKycOtpRequest: ValidateMinKycOtpRequest?): Response<GenericResponse<Any>>

    /**
     * The request has no body, so the server must identify the pending OTP from other request
     * data.
     */
    @POST("raltevo/user/wallet/resend-min-kyc-otp")
    suspend fun resendOtp(): Response<GenericResponse<Any>>

    /**
     * Takes SendOTPRequest rather than the RaltevoSendOTPRequest used by the onboarding service.
     */
    @POST("v1/send-otp")
    suspend fun sendOTP(@Body sendOTPRequest: SendOTPRequest): Response<GenericResponse<Any>>
}
