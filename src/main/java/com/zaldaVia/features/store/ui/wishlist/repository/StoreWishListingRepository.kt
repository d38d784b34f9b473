/*
 * Wraps three wishlist calls on EPharmacyService: fetching one page of wished products, adding a
 * product and removing one. Each suspend method hands its service call to safeApiCall and returns
 * the ResultType it produces, so callers get the GenericResponse wrapped instead of calling the
 * service directly.
 */
package com.zaldaVia.features.store.ui.wishlist.repository

import com.zaldaVia.core.extesions.safeApiCall
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.checkout.api.response.EPCheckoutResponse
import com.zaldaVia.features.store.api.network.EPharmacyService
import com.zaldaVia.features.store.api.response.StoreWishListResponse
import com.zaldaVia.model.GenericResponse

class StoreWishListingRepository(private val ePharmacyService: EPharmacyService) {

    suspend fun getStoreWishListingProducts(
        pageNo: Int,
        pageSize: Int
    ): ResultType<GenericResponse<StoreWishListResponse>> {
        return safeApiCall { ePharmacyService.getStoreWishListingProducts(pageNo, pageSize) }
    }

    suspend fun addWishListProduct(productId: Int): ResultType<GenericResponse<EPCheckoutResponse>> {
        return safeApiCall { ePharmacyService.addWishListProduct(productId) }
    }

    suspend fun removeWishListProduct(productId: Int): ResultType<GenericResponse<Any>> {
        return safeApiCall { ePharmacyService.removeWishListProduct(productId) }
    }
}
