/*
 * Feeds the Paging library with order history pages fetched from the repository, keyed by page
 * number starting at 1. Each load reports progress through paginationEvent, hands the response to
 * both callbacks, and wraps the orders in a Page whose keys point to the neighbouring pages.
 * Repository failures go to _errorEvent and reach Paging as a load error, while thrown exceptions
 * become errors directly.
 */
package com.zaldaVia.features.order.pagination

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.core.event.PaginationEvent
import com.zaldaVia.core.livedata.SingleLiveData
import com.zaldaVia.core.model.ErrorState
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.order.api.response.OrderHistoryResponse
import com.zaldaVia.features.order.repository.PharmacyOrderRepository
import com.zaldaVia.model.GenericResponse

open class PharmacyOrderPageSource (
    private val repository: PharmacyOrderRepository,
    private val paginationEvent: MutableLiveData<PaginationEvent>,
    private val _errorEvent: SingleLiveData<ErrorEvent>,
    private val filterBy: String,
    private val query: String,
    private val orderLaunchType: String,
    private val orderId: String?=null,
    private val paginationDetailCallBack: (pagination: OrderHistoryResponse.Pagination?) -> Unit,
    private val paginationAndRatingCallback: (response: OrderHistoryResponse) -> Unit
) : PagingSource<Long, OrderHistoryResponse.Order>() {

    /* the first page's index.*/
    private val firstPageIndex = 1L

    override suspend fun load(params: LoadParams<Long>): LoadResult<Long, OrderHistoryResponse.Order> {
        return try {
            // A null key means the initial load, or a refresh with no saved position, so loading
            // starts at page 1.
            val page = params.key ?: firstPageIndex

            if (page == firstPageIndex) {
                paginationEvent.postValue(PaginationEvent.FirstPageLoading)
            } else {
                paginationEvent.postValue(PaginationEvent.Loading)
            }

            // Page size is fixed at ten, and the Long key is narrowed to Int for the request.
            val response = repository.getOrderHistory(query = query, filterBy = filterBy, pageNumber = page.toInt(), pageSize = 10, orderLaunchType = orderLaunchType, orderId = orderId)

            when (response) {
                is ResultType.Success -> {
                    // The callbacks run only when the payload is an OrderHistoryResponse; any
                    // other payload skips them and is treated as an empty page below.
                    if ((response.value as GenericResponse<*>).data as? OrderHistoryResponse != null) {
                        paginationDetailCallBack(((response.value as GenericResponse<*>).data as OrderHistoryResponse).pagination)
                        paginationAndRatingCallback.invoke((response.value as GenericResponse<*>).data as OrderHistoryResponse)
                    }

                    val nextKey =
                    if (((response.value as GenericResponse<*>).data as? OrderHistoryResponse)?.orders.isNullOrEmpty()) {
                        // An empty first page means there are no orders at all, while an empty
                        // later page means the list has ended; either way paging stops.
                        if (page <= firstPageIndex) {
                            paginationEvent.postValue(PaginationEvent.EmptyList)
                        } else {
                            paginationEvent.postValue(PaginationEvent.NoMoreData)
                        }
                        null
                    } else {
                        val data = (response.value as GenericResponse<*>).data as? OrderHistoryResponse
                        // Paging continues until the current page equals totalPages: page 2 of 3
                        // gives nextKey 3, and page 3 of 3 posts NoMoreData with nextKey null.
                        if (data?.pagination?.totalPages != page.toInt()) {
                            if (page == firstPageIndex) {
                                paginationEvent.postValue(PaginationEvent.FirstPageLoaded)
                            }
                            page + 1
                        } else {
                            paginationEvent.postValue(PaginationEvent.NoMoreData)
                            null
                        }
                    }

                    LoadResult.Page(
                        data = ((response.value as GenericResponse<*>).data as? OrderHistoryResponse)?.orders ?: emptyList(),
                        prevKey = if (page == firstPageIndex) null else page - 1,
                        nextKey = nextKey
                    )
                }
                is ResultType.Error -> {
                    val error: ErrorState = response.state

                    // Other error states post nothing, but the load still fails.
                    if (error is ErrorState.ErrorResponse)
                        _errorEvent.postValue(ErrorEvent.ResponseError(error.response))
                    else if (error is ErrorState.GenericError)
                        _errorEvent.postValue(ErrorEvent.APIError(error.exception))

                    LoadResult.Error(Exception(""))
                }
            }

        } catch (exception: Exception) {
            LoadResult.Error(exception)
        }
    }

    /**
     * Picks the page to reload after invalidation; if the page nearest the anchor has prevKey 1,
     * the refresh key is 2. A null anchor returns null, which load treats as page 1.
     */
    override fun getRefreshKey(state: PagingState<Long, OrderHistoryResponse.Order>): Long? {
        return state.anchorPosition?.let { anchorPosition ->
            // Key of the page closest to the anchor, derived from its neighbours' keys
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }

}
