package com.zaldaVia.features.support.repository

import com.zaldaVia.core.extesions.safeApiCall
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.support.cache.SupportDataCache
import com.zaldaVia.features.support.data.network.SupportService
import com.zaldaVia.features.support.data.network.response.SupportResponse
import com.zaldaVia.model.GenericResponse

class SupportRepository(
    private val supportService: SupportService
) {

    private suspend fun getSupportTiles() =
        safeApiCall { supportService.getSupportTiles() }

    /**
     * Calls the service only while the expiry time is -1L; otherwise it returns null without a
     * request, so callers must treat null as skipped.
     */
    suspend fun doTileAPIBasedOnCacheExpiry(): ResultType<GenericResponse<SupportResponse>>? {
        return if (SupportDataCache.cacheExpiryTime == -1L) {
            getSupportTiles()
        } else {
            null
        }
    }

    /**
     * 1. If the cache expiry time is -1, return saved data if there is any, otherwise make API call
     * 2. If cache expiry time isn't -1, check if the cache is getting expired
     * 3. If the cache is expired, make API call otherwise return saved data
     */
    suspend fun getSupportData(): ResultType<GenericResponse<SupportResponse>> {
        if (SupportDataCache.cacheExpiryTime == -1L) {
            if (SupportDataCache.supportTileData != null) {
                // Saved tiles are wrapped as a success with code 0 and an empty message, so
                // callers cannot tell them from a network reply.
                val successResponse = GenericResponse<SupportResponse>().apply {
                    data = SupportDataCache.supportTileData
                    code = 0
                    message = ""
                }
                return ResultType.Success(successResponse)
            }
            return getSupportTiles()
        }

        return if (SupportDataCache.isCacheExpired()) {
            getSupportTiles()
        } else {
            val cachedResponse = GenericResponse<SupportResponse>().apply {
                data = SupportDataCache.supportTileData
                code = 0
                message = ""
            }
            ResultType.Success(cachedResponse)
        }
    }

    /**
     * Saves the response in the cache and sets the cache expiry time.
     */
    fun updateCacheAndSetExpiryTime(supportResponse: SupportResponse?) {
        // A null response leaves both the saved tiles and the expiry time unchanged.
        supportResponse?.let {
            SupportDataCache.supportTileData = supportResponse
            SupportDataCache.setCacheExpiryTime()
        }
    }
}
