/*
 * Passes each of three OnBoardingService calls through safeApiCall, so the launcher view model
 * gets suspend functions that share one result-wrapping path.
 */
package com.zaldaVia.features.launcher.repository

import com.zaldaVia.core.extesions.safeApiCall
import com.zaldaVia.features.kyc.model.TorvenorFailureModel
import com.zaldaVia.features.onboarding.data.network.api.OnBoardingService

class LauncherRepository(private val service: OnBoardingService) {
    suspend fun validateToken() = safeApiCall { service.validateToken() }

    /**
     * Sends the failure model to the service unchanged as the request argument.
     */
    suspend fun torvenorErrorLoading(torvenorFailureModel: TorvenorFailureModel) =
        safeApiCall { service.torvenorErrorLoading(torvenorFailureModel) }

    suspend fun getCustomerSupport() = safeApiCall { service.getCustomerSupport() }
}
