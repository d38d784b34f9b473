/*
 * Exposes credit checking and token validation from the onboarding service, each call wrapped in
 * safeApiCall.
 */
package com.zaldaVia.features.store.repository

import com.zaldaVia.core.extesions.safeApiCall
import com.zaldaVia.features.onboarding.data.network.api.OnBoardingService

class CheckCreditRepository(
    private val service: OnBoardingService
) {
    suspend fun checkCredit() = safeApiCall { service.checkCredit() }

    suspend fun validateToken() = safeApiCall { service.validateToken() }
}
