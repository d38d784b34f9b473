/*
 * Wraps each EPharmacyService call in advancedApiCall so callers get ApiResult values instead of
 * raw service responses. The class keeps no state, and each method makes one service call per
 * invocation.
 */
package com.zaldaVia.features.store.repository

import com.zaldaVia.core.extesions.advancedApiCall
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.checkout.model.CartItem
import com.zaldaVia.features.store.api.network.EPharmacyService
import com.zaldaVia.features.store.api.response.CartCountApiResponse
import com.zaldaVia.features.store.api.response.HomeScreenLayouts
import com.zaldaVia.model.GenericResponse

class DiscoveryHomePageRepository(
    private val pharmacyService: EPharmacyService
) {
    suspend fun addAllProductToCart(request: List<CartItem>) = advancedApiCall {
        pharmacyService.addAllProductToCart(request)
    }

    /**
     * The ids string is passed through unchanged, and the layout source is fixed to "app", as in
     * getHomeLayout.
     */
    suspend fun getHomeImageItemLayout(ids: String) = advancedApiCall {
        pharmacyService.getHomeImageItemLayout(ids, "app")
    }

    suspend fun getHomeLayout(): ApiResult<ResultType<GenericResponse<HomeScreenLayouts>>> {
        return advancedApiCall {
            pharmacyService.getHomeLayout("app")
        }
    }
    suspend fun getUserCartLiteApi(): ApiResult<ResultType<GenericResponse<CartCountApiResponse>>> {
        return advancedApiCall {
            pharmacyService.getCartLiteApi()
        }
    }
}
