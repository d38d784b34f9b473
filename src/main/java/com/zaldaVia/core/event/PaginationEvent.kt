/*
 * Paged-loading states, split between the first page and later pages, plus empty-list, end-of-data
 * and message-carrying error outcomes.
 */
package com.zaldaVia.core.event

sealed class PaginationEvent {
    object Loading : PaginationEvent()
    object FirstPageLoading : PaginationEvent()
    object FirstPageLoaded : PaginationEvent()
    object Loaded : PaginationEvent()
    object EmptyList : PaginationEvent()
    object NoMoreData : PaginationEvent()
    data class Error(val message: String) : PaginationEvent()
}
