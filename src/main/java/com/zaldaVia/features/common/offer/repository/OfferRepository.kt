/*
 * Exposes one offers request through two wrappers: getBannerData and getOffers both call
 * OfferService.getOffers with the same type, and differ only in the result shape. The repository
 * holds no state, so each call makes a fresh request.
 */
package com.zaldaVia.features.common.offer.repository

import com.zaldaVia.core.extesions.advancedApiCall
import com.zaldaVia.core.extesions.safeApiCall
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.common.offer.data.network.OfferService
import com.zaldaVia.features.common.offer.data.network.response.MarketingResponse
import com.zaldaVia.model.GenericResponse

class OfferRepository(
    private val offerService: OfferService,
) {
    /**
     * The advancedApiCall result nests the ResultType inside an ApiResult.
     */
    suspend fun getBannerData(type: String): ApiResult<ResultType<GenericResponse<MarketingResponse>>> = advancedApiCall {
        offerService.getOffers(type)
    }

    /**
     * Returns the bare ResultType from safeApiCall.
     */
    suspend fun getOffers(type: String): ResultType<GenericResponse<MarketingResponse>> = safeApiCall {
        offerService.getOffers(type)
    }
}
