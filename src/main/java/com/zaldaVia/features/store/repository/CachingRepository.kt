/*
 * Gives subclasses an in-memory cache whose entries are served only while younger than an expiry
 * time. The expiry defaults to 15 minutes and can be reset in seconds. Stale or absent entries
 * trigger a fetch.
 */
package com.zaldaVia.features.store.repository

import com.zaldaVia.features.store.model.HomePageCacheData

@Suppress("UNCHECKED_CAST")
open class CachingRepository {

    /**
     * Default timeout is 15 minutes.
     */
    private var expiryTimeInMilliSeconds: Long = 1000 * 60 * 15.toLong()

    /**
     * Age is the current time minus createdAt. With a 60-second timeout, an entry 61,000 ms old
     * yields null.
     */
    fun <T> HomePageCacheData<T>.checkCacheExpiry(): T? {
        return if (System.currentTimeMillis() - this.createdAt > expiryTimeInMilliSeconds) null
        else this.data
    }

    /**
     * @param checkBlock -> Check if apiResponse value is supported for caching.
     */
    suspend fun <T, R> MutableMap<T, HomePageCacheData<R>>.checkCacheExpiry(
        key: T,
        elseBlock: suspend (key: T) -> R,
        checkBlock: (R) -> Boolean
    ): R {
        // A null cached value counts as a miss. Fresh results replace stale entries only when
        // checkBlock accepts them.
        this[key]?.checkCacheExpiry()?.let {
            return it
        } ?: run {
            val apiResponse = elseBlock(key)
            if (checkBlock(apiResponse)) this[key] = HomePageCacheData(apiResponse)
            return apiResponse
        }
    }

    fun setTimeoutInSeconds(seconds: Int) {
        expiryTimeInMilliSeconds = 1000 * seconds.toLong()
    }
}
