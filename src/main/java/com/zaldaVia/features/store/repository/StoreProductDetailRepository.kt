/*
 * Exposes product-detail operations as suspend functions, each forwarding its arguments unchanged
 * to one EPharmacyService method inside a call wrapper. Five of them go through safeApiCall and
 * return a ResultType, while product info goes through advancedApiCall and adds an ApiResult layer
 * on top. The class holds no state besides the injected service, so the calls can be made in any
 * order.
 */
package com.zaldaVia.features.store.repository

import com.zaldaVia.core.extesions.advancedApiCall
import com.zaldaVia.core.extesions.safeApiCall
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.checkout.api.request.EPAddToCartRequest
import com.zaldaVia.features.checkout.api.request.PharmacyOpenCheckoutRequest
import com.zaldaVia.features.checkout.api.response.EPCheckoutResponse
import com.zaldaVia.features.order.api.response.DeliveryDetailResponse
import com.zaldaVia.features.store.api.network.EPharmacyService
import com.zaldaVia.features.store.api.request.RecommendedProductRequest
import com.zaldaVia.features.store.api.response.EPProductDetailResponse
import com.zaldaVia.features.store.api.response.EPSimilarProductsResponse
import com.zaldaVia.features.store.api.response.RecommendationResponse
import com.zaldaVia.model.GenericResponse

class StoreProductDetailRepository(
    private val ePharmacyService: EPharmacyService
) {
    /**
     * Returns the same EPCheckoutResponse payload type as getAddOrUpdateCartProduct, so callers
     * can handle both results the same way.
     */
    suspend fun getOpenCheckOut(
        request: PharmacyOpenCheckoutRequest
    ): ResultType<GenericResponse<EPCheckoutResponse>> =
        safeApiCall { ePharmacyService.getOpenCheckOut(request) }

    /**
     * Unlike the other methods here, the payload is RecommendationResponse directly, not wrapped
     * in a GenericResponse.
     */
    suspend fun getRecommendedProducts(
        recommendProduct: RecommendedProductRequest
    ): ResultType<RecommendationResponse> = safeApiCall {
        ePharmacyService.getRecommendationList(recommendProduct)
    }

    suspend fun getSimilarProducts(
        variant: String
    ): ResultType<GenericResponse<EPSimilarProductsResponse>> = safeApiCall {
        ePharmacyService.getSimilarProducts(variant)
    }

    suspend fun getProductInfo(
        slug: String
    ): ApiResult<ResultType<GenericResponse<EPProductDetailResponse>>> = advancedApiCall {
        ePharmacyService.getProductInfo(slug)
    }

    suspend fun getAddOrUpdateCartProduct(
        request: EPAddToCartRequest
    ): ResultType<GenericResponse<EPCheckoutResponse>> = safeApiCall {
        ePharmacyService.getAddOrUpdateCartProduct(request)
    }

    suspend fun getDeliveryDateDetail(
        productId: Int,
        pinCode: String
    ): ResultType<GenericResponse<DeliveryDetailResponse>> = safeApiCall {
        ePharmacyService.getDeliveryDateDetail(productId, pinCode)
    }


}
