/*
 * Puts an in-memory map of product search results, keyed by SearchProductsParameters, in front of
 * DiscoveryRepository. searchProductsImpl either goes through that map using the inherited
 * checkCacheExpiry or calls the repository directly, and clearAll empties the map.
 */
package com.zaldaVia.features.store.repository

import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.store.api.response.StoreProductSearchResponse
import com.zaldaVia.features.store.model.HomePageCacheData
import com.zaldaVia.model.GenericResponse

class DiscoveryRepositoryImpl(
    private val repository: DiscoveryRepository,
) : CachingRepository() {

    private val productsData =
        mutableMapOf<DiscoveryRepository.SearchProductsParameters, HomePageCacheData<ResultType<GenericResponse<StoreProductSearchResponse>>>>()

    suspend fun searchProductsImpl(
        searchProductsParameters: DiscoveryRepository.SearchProductsParameters,
        getCachedValue: Boolean,
    ): ResultType<GenericResponse<StoreProductSearchResponse>> {

        // Passing false bypasses the map, so this method neither reads it nor writes it.
        return if (getCachedValue) {
            productsData.checkCacheExpiry(
                searchProductsParameters,
                repository::searchProducts
            ) {
                // This predicate, handed to checkCacheExpiry, is true only for a Success whose
                // GenericResponse has non-null data.
                it is ResultType.Success<*> && ((it.value as GenericResponse<*>).data != null)
            }
        } else {
            repository.searchProducts(searchProductsParameters)
        }
    }

    /**
     * Drops the stored entries for every parameter set at once.
     */
    fun clearAll() {
        productsData.clear()
    }
}
