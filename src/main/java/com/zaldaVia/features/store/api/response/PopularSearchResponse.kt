package com.zaldaVia.features.store.api.response

/**
 * The words offered on the search screen before anything is typed. ttl is in seconds and
 * recentSearchCount caps the recent searches kept.
 */
data class PopularSearchResponse(
    val popularSearchWords: List<String>? = null,
    val recentSearchCount: Int? = null,
    val ttl: Long? = null
)
