/*
 * Loads a checkout request's promo codes for Paging, one page of five per load, by asking the
 * repository for page-numbered results. Keys are 1-based page numbers, and each page links to its
 * neighbours by one. Besides returning a Page or Error, some loads post to the shared
 * PaginationEvent LiveData: first page loaded, empty list, no more data, or an error message.
 * getRefreshKey rebuilds a page number from the keys of the page nearest the scroll anchor.
 */
package com.zaldaVia.features.checkout.pagination

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.zaldaVia.core.event.PaginationEvent
import com.zaldaVia.core.model.ErrorState
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.checkout.api.request.PharmacyOpenCheckoutRequest
import com.zaldaVia.features.checkout.api.response.PromoCode
import com.zaldaVia.features.checkout.repository.EPCartRepository
import com.zaldaVia.features.store.model.EPharmacyPagination
import org.json.JSONObject
import retrofit2.Response

open class StoreCouponPageSource constructor(
    private val repository: EPCartRepository,
    private val paginationEvent: MutableLiveData<PaginationEvent>,
    private val request: PharmacyOpenCheckoutRequest
): PagingSource<Long, PromoCode>(){
    private val firstPageIndex: Long = 1

    override suspend fun load(params: LoadParams<Long>): LoadResult<Long, PromoCode> {
        try {
            // The initial load has no key, so it starts at page 1.
            val nextPageNumber: Long? = if (params.key == null) firstPageIndex else params.key
            val nextPage = nextPageNumber ?: 1
            // The page size is fixed at five and ignores params.loadSize.
            val pagination = EPharmacyPagination(nextPage.toInt(), 5)
            val response = repository.getPharmacyCoupons(pagination, request)
            when (response) {
                is ResultType.Success -> {
                    val responseData = response.value.data?.promoCodes ?: emptyList()
                    // An empty result ends paging with a null nextKey. Page 1 empty posts
                    // EmptyList, while a later page, for example page 3, posts NoMoreData.
                    val nextKey = if (responseData.isEmpty()) {
                        if (nextPage <= 1) {
                            paginationEvent.postValue(
                                PaginationEvent.EmptyList)
                        } else {
                            paginationEvent.postValue(PaginationEvent.NoMoreData)
                        }
                        null
                    } else {

                        // FirstPageLoaded is posted only for a non-empty page 1. Later pages post
                        // no event.
                        if (nextPage == firstPageIndex) {
                            paginationEvent.postValue(
                                PaginationEvent.FirstPageLoaded)
                        }
                        nextPage + 1
                    }

                    // Page 3 gets prevKey 2. Page 1 gets null, so nothing is loaded before it.
                    val prevKey = if (nextPage != 1.toLong()) nextPage - 1 else null

                    return LoadResult.Page(responseData, prevKey, nextKey)
                }
                is ResultType.Error -> {
                    val message: String
                    // The same message is both posted as an event and wrapped in the returned
                    // error.
                    when (val errorState: ErrorState = response.state) {
                        is ErrorState.ErrorResponse -> {
                            message = getRetrofitError(errorState.response)
                            paginationEvent.postValue(
                                PaginationEvent.Error(message))
                        }
                        is ErrorState.GenericError -> {
                            message = errorState.exception.localizedMessage ?: ""
                            paginationEvent.postValue(
                                PaginationEvent.Error(message = errorState.exception.localizedMessage ?: ""))
                        }
                    }
                    return LoadResult.Error(
                        Exception(message))
                }
            }
        }
        catch (e: Exception)
        {
            // Exceptions thrown during the load become a LoadResult.Error without posting any
            // PaginationEvent.
            return LoadResult.Error(e)
        }
    }

    /**
     * Reads the error body as JSON shaped {"error":{"message":...}}. If parsing fails, it returns
     * the exception's message. A successful response yields an empty string.
     */
    private fun getRetrofitError(response: Response<*>): String {
        var errorMsg : String = ""
        if (!response.isSuccessful) {
            try {
                val responseError = response.errorBody()?.string() ?: ""
                val jsonObject = JSONObject(responseError)
                errorMsg = jsonObject.getJSONObject("error").getString("message")
            } catch (e: Exception) {
                e.localizedMessage?.let { errorMsg = it }
            }

        }
        return errorMsg

    }

    /**
     * If the closest page has prevKey 2, this gives 3. For page 1, prevKey is null, so nextKey 2
     * minus one gives 1. It returns null when there is no anchor.
     */
    override fun getRefreshKey(state: PagingState<Long, PromoCode>): Long?  {
        return state.anchorPosition?.let { state.closestPageToPosition(it)?.prevKey?.plus(1) ?:
        state.closestPageToPosition(it)?.nextKey?.minus(1)}
    }

}
