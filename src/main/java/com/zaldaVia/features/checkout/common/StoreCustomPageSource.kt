/*
 * Loads a user's saved addresses from the cart repository for the Paging library, five per page.
 * Each load() turns a success into a Page and a failure into an Error. It also posts
 * PaginationEvents for an empty list, the first page, no more data and errors to the
 * MutableLiveData the caller supplies. A file-level counter adds up the items across pages, so the
 * last page is found when both the page number and the count match the server's totals.
 */
package com.zaldaVia.features.checkout.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.core.event.PaginationEvent
import com.zaldaVia.core.livedata.SingleLiveData
import com.zaldaVia.core.model.ErrorState
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.address.api.response.EPharmacyAddressResponse
import com.zaldaVia.features.checkout.repository.EPCartRepository
import com.zaldaVia.features.store.model.EPharmacyPagination

import org.json.JSONObject

import retrofit2.Response

// Running count of addresses loaded so far, compared against the server total to detect the last page
private var totalAddresses: Int? = 0
open class StoreCustomPageSource(
    private val repository: EPCartRepository, private val paginationEvent: MutableLiveData<PaginationEvent>
) : PagingSource<Long, EPharmacyAddressResponse>() {
    /**
     * Keys are 1-based page numbers, and a missing key means the initial load.
     */
    private val firstPageIndex = 1L
    private val _errorEvent = SingleLiveData<ErrorEvent>()
    val errorEvent: LiveData<ErrorEvent> = _errorEvent
    /**
     * Reads the message from an error body shaped like {"error":{"message":...}}. Any read or
     * parse failure yields the exception's own message, and a successful response yields an empty
     * string.
     */
    private fun getRetrofitError(response: Response<*>): String {
        var retrofitError = ""
        if (!response.isSuccessful) {
            try {
                val errorString: String = response.errorBody()?.string().orEmpty()
                val errorObj = JSONObject(errorString).getJSONObject("error").getString("message")
                retrofitError = errorObj
            } catch (e: Exception) {
                retrofitError = e.localizedMessage.orEmpty()
            }
        }
        return retrofitError
    }

    override suspend fun load(params: LoadParams<Long>): LoadResult<Long, EPharmacyAddressResponse> {
        return try {
            val currentPage = params.key ?: firstPageIndex
            // The page size is fixed at 5, and the Long key is narrowed to Int for the request.
            when (val result = repository.getEPharmacyUserAddresses(EPharmacyPagination(currentPage.toInt(), 5))) {
                is ResultType.Success -> {
                    val items = result.value.data?.addresses
                    // An empty first page means the user has no addresses. An empty later page
                    // means the previous page was the last.
                    val nextPageNumber = if (items.isNullOrEmpty()) {
                        if (currentPage <= 1){
                            paginationEvent.postValue(PaginationEvent.EmptyList)
                        }
                        else{
                            paginationEvent.postValue(PaginationEvent.NoMoreData)
                        }
                        totalAddresses = 0
                        null
                    } else {
                        totalAddresses = totalAddresses?.plus(items.size)
                        val pagination = result.value.data?.pagination
                        // Example: with totalPages 3 and totalAddresses 12, pages of 5, 5 and 2
                        // give counts of 5, 10 and 12. Only page 3 matches both totals, so it
                        // posts NoMoreData, resets the counter and returns a null next key.
                        if (pagination!=null && pagination.totalPages == currentPage.toInt() && pagination.totalAddresses == totalAddresses) {
                            totalAddresses = 0
                            paginationEvent.postValue(PaginationEvent.NoMoreData)
                            null
                        }
                        else{
                            if (currentPage == firstPageIndex){
                                paginationEvent.postValue(PaginationEvent.FirstPageLoaded)
                            }
                            currentPage.plus(1L)
                        }
                    }
                    // prevKey is null only on the first page, so the list cannot page backwards
                    // past it.
                    LoadResult.Page(data = items.orEmpty(), prevKey = if (firstPageIndex != currentPage) currentPage - 1 else null, nextKey = nextPageNumber)
                }
                is ResultType.Error -> {
                    // Only response errors and generic exceptions post a PaginationEvent. Any
                    // other error state gives an empty message and posts nothing.
                    val errorMsg = when (val resultState = result.state) {
                        is ErrorState.ErrorResponse -> getRetrofitError(resultState.response).apply {
                            paginationEvent.postValue(PaginationEvent.Error(this))
                        }

                        is ErrorState.GenericError -> resultState.exception.localizedMessage.orEmpty().apply {
                            paginationEvent.postValue(PaginationEvent.Error(this))
                        }

                        else -> ""
                    }
                    LoadResult.Error(Exception(errorMsg))
                }
            }
        } catch (exception: Exception) {
            // Exceptions from the repository call or from posting events end the load as an Error
            // without posting a PaginationEvent.
            LoadResult.Error(exception)
        }
    }

    /**
     * Recovers the key of the page that holds the anchor: its prevKey plus one, or its nextKey
     * minus one when prevKey is null. Returns null when there is no anchor.
     */
    override fun getRefreshKey(state: PagingState<Long, EPharmacyAddressResponse>): Long? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }
}
