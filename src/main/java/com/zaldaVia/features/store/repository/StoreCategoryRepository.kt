/*
 * Fetches the store category list through one EPharmacyService call wrapped in advancedApiCall, so
 * callers get an ApiResult around the ResultType, one layer more than the safeApiCall methods of
 * the account repository return.
 */
package com.zaldaVia.features.store.repository

import com.zaldaVia.core.extesions.advancedApiCall
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.store.api.network.EPharmacyService
import com.zaldaVia.features.store.api.response.CategoriesResponse
import com.zaldaVia.model.GenericResponse

class StoreCategoryRepository(private val pharmacyService: EPharmacyService) {

    suspend fun getCategories(): ApiResult<ResultType<GenericResponse<CategoriesResponse>>> = advancedApiCall {
        pharmacyService.categoriesList()
    }
}
