/*
 * Wraps any value with the epoch-millisecond time at which the wrapper was constructed.
 */
package com.zaldaVia.features.store.model

data class HomePageCacheData<T>(
    val data: T,
    val createdAt: Long = System.currentTimeMillis()
)
