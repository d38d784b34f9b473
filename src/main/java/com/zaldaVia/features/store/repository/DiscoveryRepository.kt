/*
 * Fetches store promotion products and product search results from EPharmacyService, running each
 * suspend call inside safeApiCall so callers get a ResultType around a GenericResponse. Search
 * inputs travel as one SearchProductsParameters value, which DiscoveryRepositoryImpl also uses as
 * its cache key.
 */
package com.zaldaVia.features.store.repository

import com.zaldaVia.core.extesions.safeApiCall
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.store.api.network.EPharmacyService
import com.zaldaVia.features.store.api.request.ProductSearchRequest
import com.zaldaVia.features.store.api.response.StoreProductSearchResponse
import com.zaldaVia.features.store.api.response.StorePromotionResponse
import com.zaldaVia.model.GenericResponse

class DiscoveryRepository(private val ePharmacyService: EPharmacyService) {

    /**
     * Promotion id and paging values go to the service unchanged, with no checks applied here.
     */
    suspend fun getStorePromotionProducts(
        promotionId: Int,
        pageNo: Int,
        pageSize: Int,
    ): ResultType<GenericResponse<StorePromotionResponse>> {
        return safeApiCall {
            ePharmacyService.getStorePromotionProducts(
                promotionId,
                pageNo,
                pageSize
            )
        }
    }

    suspend fun searchProducts(searchProductsParameters: SearchProductsParameters): ResultType<GenericResponse<StoreProductSearchResponse>> {
        return safeApiCall {
            with(searchProductsParameters) {
                // The filter argument is sent only when the request has no supplier name. For
                // example, a supplier_name of null or "" sends filter as given, while a
                // supplier_name of "X" sends an empty string in its place.
                ePharmacyService.productSearch(
                    from,
                    size,
                    if (productSearchRequest.supplier_name.isNullOrEmpty()) {
                        filter
                    } else {
                        ""
                    },
                    categoryDetail,
                    page,
                    bannerId,
                    pinCode,
                    productSearchRequest,
                )
            }
        }
    }

    /**
     * As a data class, its equality and hashCode cover all eight fields, so identical searches map
     * to the same cache entry. Null fields go to the service as they are.
     */
    data class SearchProductsParameters(
        val from: Int? = null,
        val size: Int? = null,
        val filter: String? = null,
        val categoryDetail: Int? = null,
        val page: Int? = null,
        val bannerId: Int? = null,
        val pinCode: String? = null,
        val productSearchRequest: ProductSearchRequest = ProductSearchRequest()
    )
}
