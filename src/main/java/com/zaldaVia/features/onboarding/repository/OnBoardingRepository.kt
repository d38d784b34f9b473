/*
 * Each method here hands one OnBoardingService call to safeApiCall and returns its ResultType
 * around a GenericResponse. The class keeps no state, and every method receives the service as an
 * argument, so the caller decides which instance handles each call. No method depends on another
 * having run first.
 */
package com.zaldaVia.features.onboarding.repository

import com.zaldaVia.core.extesions.safeApiCall
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.onboarding.data.network.api.OnBoardingService
import com.zaldaVia.model.RaltevoLoginRequest
import com.zaldaVia.model.RaltevoLoginResponse
import com.zaldaVia.model.RaltevoResetPinRequest
import com.zaldaVia.model.RaltevoSendOTPRequest
import com.zaldaVia.model.RaltevoUserInfo
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.model.ValidateAccountRequest
import com.zaldaVia.model.ValidateMpinRequest

/**
 * With no fields, one instance can be shared freely; the service dependency travels with each call
 * instead of being stored.
 */
class OnBoardingRepository {
    /**
     * The mobile number is forwarded unchanged, so any formatting or validation must happen before
     * this call or in the service.
     */
    suspend fun getUserInfo(
        onBoardingService: OnBoardingService,
        mobileNumber: String
    ): ResultType<GenericResponse<RaltevoUserInfo>> =
        safeApiCall { onBoardingService.getUserInfo(mobileNumber) }

    suspend fun login(
        onBoardingService: OnBoardingService,
        loginRequest: RaltevoLoginRequest
    ): ResultType<GenericResponse<RaltevoLoginResponse>> =
        safeApiCall { onBoardingService.login(loginRequest) }

    /**
     * resetPin, sendOTP and validateMpin type their payload as Any, so callers can rely only on
     * the GenericResponse wrapper, not on a typed body.
     */
    suspend fun resetPin(
        onBoardingService: OnBoardingService,
        resetPinRequest: RaltevoResetPinRequest
    ): ResultType<GenericResponse<Any>> =
        safeApiCall { onBoardingService.resetPin(resetPinRequest) }

    suspend fun sendOTP(
        onBoardingService: OnBoardingService,
        sendOTPRequest: RaltevoSendOTPRequest
    ): ResultType<GenericResponse<Any>> =
        safeApiCall { onBoardingService.sendOTP(sendOTPRequest) }

    suspend fun validateMpin(
        onBoardingService: OnBoardingService,
        validateMpinRequest: ValidateMpinRequest
    ): ResultType<GenericResponse<Any>> =
        safeApiCall { onBoardingService.validateMpin(validateMpinRequest) }

    /**
     * Returns the same RaltevoLoginResponse type as login.
     */
    suspend fun verifyAccount(
        onBoardingService: OnBoardingService,
        validateAccountRequest: ValidateAccountRequest
    ): ResultType<GenericResponse<RaltevoLoginResponse>> =
        safeApiCall { onBoardingService.verifyAccount(validateAccountRequest) }

}
