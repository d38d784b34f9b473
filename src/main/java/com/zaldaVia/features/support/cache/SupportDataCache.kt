/*
 * Keeps one support response in memory. Set supportTileData before calling setCacheExpiryTime,
 * because the expiry is computed from that response's TTL.
 */
package com.zaldaVia.features.support.cache

import com.zaldaVia.features.support.data.network.response.SupportResponse

internal object SupportDataCache {
    var supportTileData: SupportResponse? = null
    /**
     * At -1, isCacheExpired stays true until a positive TTL sets a future time.
     */
    var cacheExpiryTime: Long = -1

    fun setCacheExpiryTime() {
        supportTileData?.let {
            if (it.cacheTTLinMilliSeconds > 0) {
                cacheExpiryTime = System.currentTimeMillis() + it.cacheTTLinMilliSeconds
            }
        }
    }

    fun isCacheExpired() = System.currentTimeMillis() > cacheExpiryTime
}
