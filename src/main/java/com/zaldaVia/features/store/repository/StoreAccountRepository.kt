/*
 * Exposes the store account's remote operations as suspend functions: reading and updating the
 * profile, the wallet balance, reading and setting WhatsApp consent, and referral info. Each
 * method forwards to exactly one EPharmacyService call inside safeApiCall, so callers get a
 * ResultType wrapping the GenericResponse instead of the raw service result. The class holds no
 * state beyond the injected service, so its methods can be called in any order.
 */
package com.zaldaVia.features.store.repository

import com.zaldaVia.core.extesions.safeApiCall
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.onefreedom.data.network.request.WhatsAppConsentRequest
import com.zaldaVia.features.referral.data.network.response.ReferralScreenResponse
import com.zaldaVia.features.store.api.network.EPharmacyService
import com.zaldaVia.features.store.api.request.UpdateProfileRequest
import com.zaldaVia.features.store.api.response.PharmacyProfileResponse
import com.zaldaVia.features.store.api.response.StoreWalletBalanceResponse
import com.zaldaVia.features.store.api.response.WhatsAppConsentResponse
import com.zaldaVia.features.store.model.EPharmacyPagination
import com.zaldaVia.model.GenericResponse

class StoreAccountRepository(private val storeService: EPharmacyService) {
    suspend fun getProfileInfo(): ResultType<GenericResponse<PharmacyProfileResponse>> = safeApiCall {
        storeService.getUserProfile()
    }

    /**
     * Sends the request through updateUserProfile and returns the same profile response type that
     * getProfileInfo yields.
     */
    suspend fun getUpdateUserProfile(request: UpdateProfileRequest): ResultType<GenericResponse<PharmacyProfileResponse>> = safeApiCall {
        storeService.updateUserProfile(request)
    }

    /**
     * Only pageNumber and pageSize are read from the pagination object and passed to the service
     * as separate arguments.
     */
    suspend fun getWalletBalance(storePagination: EPharmacyPagination): ResultType<GenericResponse<StoreWalletBalanceResponse>> = safeApiCall {
        storeService.getWalletBalance(storePagination.pageNumber, storePagination.pageSize)
    }

    suspend fun getWhatsAppConsent(): ResultType<GenericResponse<WhatsAppConsentResponse>> = safeApiCall {
        storeService.getWhatsAppConsent()
    }

    suspend fun referAFriendInfo(): ResultType<GenericResponse<ReferralScreenResponse>> = safeApiCall {
        storeService.referAFriendInfo()
    }

    suspend fun setWhatsAppConsent(request: WhatsAppConsentRequest): ResultType<GenericResponse<WhatsAppConsentResponse>> = safeApiCall {
        storeService.setWhatsAppConsent(request)
    }
}
