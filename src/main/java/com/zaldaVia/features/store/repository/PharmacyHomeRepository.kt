/*
 * Forwards each pharmacy home request to EPharmacyService through safeApiCall, so every method
 * returns a ResultType wrapping the service's GenericResponse. The repository keeps no state of
 * its own, and each method issues exactly one call. Callers may therefore invoke the methods in
 * any order or concurrently.
 */
package com.zaldaVia.features.store.repository

import com.zaldaVia.core.extesions.safeApiCall
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.address.api.response.EPharmacyAddressesResponse
import com.zaldaVia.features.order.api.request.ScratchCardClaimRequest
import com.zaldaVia.features.order.api.response.ScratchCardResponse
import com.zaldaVia.features.store.api.network.EPharmacyService
import com.zaldaVia.features.store.api.request.PinCodeRequest
import com.zaldaVia.features.store.api.request.UpdateProfileRequest
import com.zaldaVia.features.store.api.response.CheckPinCodeResponse
import com.zaldaVia.features.store.api.response.PharmacyProfileResponse
import com.zaldaVia.model.GenericResponse

class PharmacyHomeRepository(
    private val ePharmacyService: EPharmacyService
) {
    /**
     * The flag picks between two service endpoints. Both results share the PharmacyProfileResponse
     * type, so callers handle them the same way.
     */
    suspend fun getProfileInfo(isFromHomeScreen: Boolean) : ResultType<GenericResponse<PharmacyProfileResponse>>{
        // True calls getUserHomePageProfile and false calls getUserProfile, each in its own
        // safeApiCall block.
        return if(isFromHomeScreen) safeApiCall { ePharmacyService.getUserHomePageProfile() } else
            safeApiCall { ePharmacyService.getUserProfile() }
    }
    suspend fun checkPinCode(pincode : String) : ResultType<GenericResponse<CheckPinCodeResponse>>{
        return safeApiCall { ePharmacyService.checkPinCode(pincode) }
    }
    suspend fun claimScratchCard(scratchCardReq: ScratchCardClaimRequest) : ResultType<GenericResponse<ScratchCardResponse>>{
        return safeApiCall { ePharmacyService.claimScratchCard(scratchCardReq) }
    }
    suspend fun getAddresses() : ResultType<GenericResponse<EPharmacyAddressesResponse>>{
        return safeApiCall { ePharmacyService.getAddresses() }
    }

    /**
     * Both arguments pass straight through to the service. A null referralCode is forwarded
     * unchanged rather than being replaced here.
     */
    suspend fun getScratchCard(deeplink: Boolean, referralCode: String?): ResultType<GenericResponse<ScratchCardResponse>> {
        return safeApiCall { ePharmacyService.getScratchCard(deeplink, referralCode) }
    }

    /**
     * The update is typed to return PharmacyProfileResponse, the same type getProfileInfo returns.
     */
    suspend fun getUpdateUserProfile(request: UpdateProfileRequest): ResultType<GenericResponse<PharmacyProfileResponse>> {
        return safeApiCall { ePharmacyService.updateUserProfile(request) }
    }

    /**
     * Setting the default pin code is also typed to return PharmacyProfileResponse.
     */
    suspend fun setDefaultPinCodeForCustomer(request: PinCodeRequest): ResultType<GenericResponse<PharmacyProfileResponse>> {
        return safeApiCall { ePharmacyService.setDefaultPinCodeForCustomer(request) }
    }
}
