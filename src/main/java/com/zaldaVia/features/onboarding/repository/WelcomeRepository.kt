/*
 * Fetches a user's info by mobile number from OnBoardingService and returns the RaltevoUserInfo
 * payload inside safeApiCall's ResultType.
 */
package com.zaldaVia.features.onboarding.repository

import com.zaldaVia.core.extesions.safeApiCall
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.onboarding.data.network.api.OnBoardingService
import com.zaldaVia.model.RaltevoUserInfo
import com.zaldaVia.model.GenericResponse

class WelcomeRepository(private val onBoardingService: OnBoardingService) {

    /**
     * The mobile number is forwarded as given, with no format check here.
     */
    suspend fun getUserInfo(mobileNumber: String): ResultType<GenericResponse<RaltevoUserInfo>> = safeApiCall {
        onBoardingService.getUserInfo(mobileNumber)
    }
}
