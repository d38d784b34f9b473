/*
 * Wraps the OTP-sending call of an OnBoardingService, supplied once through the constructor, in
 * safeApiCall.
 */
package com.zaldaVia.features.onboarding.repository

import com.zaldaVia.core.extesions.safeApiCall
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.onboarding.data.network.api.OnBoardingService
import com.zaldaVia.model.RaltevoSendOTPRequest
import com.zaldaVia.model.GenericResponse

class PORepository(
    private val onBoardingService: OnBoardingService
) {
    /**
     * This is the same call as OnBoardingRepository.sendOTP, but it uses the stored service
     * instead of one passed in.
     */
    suspend fun sendOTP(sendOTPRequest: RaltevoSendOTPRequest): ResultType<GenericResponse<Any>> =
        safeApiCall { onBoardingService.sendOTP(sendOTPRequest) }

}
