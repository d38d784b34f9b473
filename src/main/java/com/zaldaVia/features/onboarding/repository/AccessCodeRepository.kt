/*
 * Submits a sign-up request through the given service and returns the outcome wrapped by
 * safeApiCall as a ResultType.
 */
package com.zaldaVia.features.onboarding.repository

import com.zaldaVia.core.extesions.safeApiCall
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.onboarding.data.network.api.OnBoardingService
import com.zaldaVia.model.RaltevoSignUpRequest
import com.zaldaVia.model.RaltevoSignUpResponse
import com.zaldaVia.model.GenericResponse

class AccessCodeRepository {
    /**
     * The service is passed in on each call rather than held, so the repository keeps no state
     * between registrations.
     */
    suspend fun register(
        onBoardingService: OnBoardingService,
        raltevoSignUpRequest: RaltevoSignUpRequest
    ): ResultType<GenericResponse<RaltevoSignUpResponse>> {
        return safeApiCall {
            onBoardingService.signUp(raltevoSignUpRequest)
        }
    }
}
