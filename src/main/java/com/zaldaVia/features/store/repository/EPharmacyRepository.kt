/*
 * Routes each e-pharmacy call (address add and update, pin details, config, store home content) to
 * the injected service, so every method returns whatever safeApiCall produces for that call.
 */
package com.zaldaVia.features.store.repository

import com.zaldaVia.core.extesions.safeApiCall
import com.zaldaVia.features.address.api.request.EPAddressRequest
import com.zaldaVia.features.address.api.request.EPUpdateAddressRequest
import com.zaldaVia.features.store.api.network.EPharmacyService

/**
 * Keeps no state of its own, so calls can run in any order.
 */
class EPharmacyRepository(private val ePharmacyService: EPharmacyService) {

    suspend fun addEPharmacyUserAddress(epAddressRequest: EPAddressRequest) = safeApiCall {
        ePharmacyService.addAddress(epAddressRequest)
    }

    /**
     * The id goes to getPinDetails unchanged and is not checked here.
     */
    suspend fun fetchEPharmacyPinDetails(id: Int) = safeApiCall {
        ePharmacyService.getPinDetails(id)
    }

    suspend fun getConfig() = safeApiCall { ePharmacyService.getConfig() }

    suspend fun getStoreHomeContent() = safeApiCall { ePharmacyService.getStoreHomeContent() }

    /**
     * Updates take EPUpdateAddressRequest, a separate type from the EPAddressRequest used for
     * adding.
     */
    suspend fun updateEPharmacyUserAddress(epAddressRequest: EPUpdateAddressRequest) =
        safeApiCall { ePharmacyService.updateAddress(epAddressRequest) }
}
