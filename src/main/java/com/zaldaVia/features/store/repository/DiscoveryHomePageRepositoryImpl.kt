/*
 * Puts in-memory caching in front of DiscoveryHomePageRepository for the two home layout requests,
 * while the cart calls pass straight through as method references. Each cached call first asks its
 * stored HomePageCacheData through checkCacheExpiry and fetches from the network only when that
 * returns null. A response is stored only when it finished successfully with non-null data, so
 * failures are never cached. clearAll drops both cached entries, so the next calls fetch again.
 */
package com.zaldaVia.features.store.repository

import androidx.compose.runtime.mutableStateOf
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.store.api.response.HomeScreenLayouts
import com.zaldaVia.features.store.api.response.StoreCategoryResponse
import com.zaldaVia.features.store.model.HomePageCacheData

import com.zaldaVia.model.GenericResponse

class DiscoveryHomePageRepositoryImpl(private val repository: DiscoveryHomePageRepository) :
    CachingRepository() {
    private var homeLayoutsMap =
        mutableStateOf<HomePageCacheData<ApiResult<ResultType<GenericResponse<HomeScreenLayouts>>>>?>(
            null
        )
    private var homeImageLayouts =
        mutableStateOf<HomePageCacheData<ApiResult<ResultType<GenericResponse<StoreCategoryResponse>>>>?>(
            null
        )
    /**
     * These are the ids of the cached image layout; a cached entry is reused only when the
     * requested ids equal these exactly.
     */
    private var homeImageLayoutsIds: String? = null

    val getUserCartLiteApiImpl = repository::getUserCartLiteApi
    val addAllProductToCartImpl = repository::addAllProductToCart

    fun clearAll() {
        homeLayoutsMap.value = null
        homeImageLayouts.value = null
    }

    suspend fun getHomeImageItemLayout(ids: String): ApiResult<ResultType<GenericResponse<StoreCategoryResponse>>> =
        homeImageLayouts.let {
            val value = it.value
            // For example, after "1,2" is cached, a request for "3" skips the cache and fetches.
            // On success it replaces both the entry and these ids.
            if (value != null && homeImageLayoutsIds == ids) {
                val result = value.checkCacheExpiry()
                if (result != null) {
                    return@getHomeImageItemLayout result
                }
            }

            val layoutResult = repository.getHomeImageItemLayout(ids)
            if (layoutResult is ApiResult.Finished) {
                val value = layoutResult.value
                // Both conditions must hold before the cache is overwritten. A failed or data-less
                // result is still returned to the caller, but the previous entry stays in place.
                if (value is ResultType.Success && value.value.data != null) {
                    homeImageLayoutsIds = ids
                    it.value = HomePageCacheData(layoutResult)
                }
            }
            layoutResult
        }

    suspend fun getHomeLayoutImpl(): ApiResult<ResultType<GenericResponse<HomeScreenLayouts>>> =
        homeLayoutsMap.let {
            val value = it.value
            if (value != null) {
                val result = value.checkCacheExpiry()
                if (result != null) {
                    return@getHomeLayoutImpl result
                }
            }

            val layoutResult = repository.getHomeLayout()
            if (layoutResult is ApiResult.Finished) {
                val value = layoutResult.value
                if (value is ResultType.Success && value.value.data != null) {
                    it.value = HomePageCacheData(layoutResult)
                }
            }
            layoutResult
        }
}
