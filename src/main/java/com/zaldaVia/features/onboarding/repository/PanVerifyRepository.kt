/*
 * Exposes the PAN and minimal-KYC OTP calls of PanVerifyService as suspend functions. Each one
 * passes its request unchanged to the matching service method inside safeApiCall, which yields a
 * ResultType wrapping GenericResponse<Any>.
 */
package com.zaldaVia.features.onboarding.repository

import com.zaldaVia.core.extesions.safeApiCall
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.onboarding.data.network.api.PanVerifyService
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.model.PanVerifyRequest
import com.zaldaVia.model.SendOTPRequest
import com.zaldaVia.model.ValidateMinKycOtpRequest

class PanVerifyRepository(private val panVerifyService: PanVerifyService) {

    /**
     * resendOtp sends no request or identifier, so nothing from this repository tells the server
     * which OTP to resend.
     */
    suspend fun resendOtp(): ResultType<GenericResponse<Any>> = safeApiCall {
        panVerifyService.resendOtp()
    }

    suspend fun sendOtp(sendOTPRequest: SendOTPRequest): ResultType<GenericResponse<Any>> = safeApiCall {
        panVerifyService.sendOTP(sendOTPRequest)
    }

    suspend fun verifyMinKycOtp(validateMinKycOtpRequest: ValidateMinKycOtpRequest): ResultType<GenericResponse<Any>> = safeApiCall {
        panVerifyService.verifyMinKycOtp(validateMinKycOtpRequest)
    }

    suspend fun verifyMinKycPanDetails(panVerifyRequest: PanVerifyRequest): ResultType<GenericResponse<Any>> = safeApiCall {
        panVerifyService.verifyMinKycPanDetails(panVerifyRequest)
    }
}
