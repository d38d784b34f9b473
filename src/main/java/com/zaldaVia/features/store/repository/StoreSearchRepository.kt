/*
 * Forwards store search calls to EPharmacyService inside safeApiCall, so each result is a
 * ResultType around a GenericResponse.
 */
package com.zaldaVia.features.store.repository

import com.zaldaVia.core.extesions.safeApiCall
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.store.api.network.EPharmacyService
import com.zaldaVia.features.store.api.response.PopularSearchResponse
import com.zaldaVia.features.store.api.response.SearchProductResponse
import com.zaldaVia.model.GenericResponse

class StoreSearchRepository(
    private val ePharmacyService: EPharmacyService
) {
    suspend fun getSearchProducts(filterBy: String, category_id: String): ResultType<GenericResponse<SearchProductResponse>> = safeApiCall {
        // category_id binds by name to the service parameter of that name, whatever its position,
        // while filterBy fills the first parameter.
        ePharmacyService.getSearchProducts(
            filterBy, category_id = category_id
        )
    }

    suspend fun fetchPopularSearch(): ResultType<GenericResponse<PopularSearchResponse>> =
        safeApiCall { ePharmacyService.fetchPopularSearch() }
}
