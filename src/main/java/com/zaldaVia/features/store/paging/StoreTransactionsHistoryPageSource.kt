/*
 * Loads the cash transaction history ten items per page, filtered by showEarnedTransaction, and
 * turns each repository result into a Paging page. It reports list state through paginationEvent
 * and failures through errorEvent. Pages are keyed by a Long page number that starts at 1 and is
 * converted to Int for the request. From the events, observers can tell an empty history
 * (EmptyList), a first page with more to come (FirstPageLoaded) and the end of the data
 * (NoMoreData) apart.
 */
package com.zaldaVia.features.store.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.core.event.PaginationEvent
import com.zaldaVia.core.livedata.SingleLiveData
import com.zaldaVia.core.model.ErrorState
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.store.api.response.StoreTransactionsHistoryResponse.Transaction
import com.zaldaVia.features.store.model.EPharmacyPagination
import com.zaldaVia.features.store.repository.StoreRaltevoCashRepository

open class StoreTransactionsHistoryPageSource(
    private val showEarnedTransaction: Boolean,
    private val repository: StoreRaltevoCashRepository,
    private val paginationEvent: MutableLiveData<PaginationEvent>,
    private val errorEvent: SingleLiveData<ErrorEvent>,
) :
    PagingSource<Long, Transaction>() {
    private val firstPageIndex: Long = 1

    override fun getRefreshKey(state: PagingState<Long, Transaction>): Long? {
        // We need to get the previous key (or next key if previous is null) of the page
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage: PagingSource.LoadResult.Page<Long, Transaction>? =
                state.closestPageToPosition(anchorPosition)
            // An anchor page with prevKey 2 refreshes from page 3. The first page has a null
            // prevKey and nextKey 2, so it refreshes from page 1.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: PagingSource.LoadParams<Long>): PagingSource.LoadResult<Long, Transaction> {
        return try {

            val nextId = params.key ?: firstPageIndex

            val response = repository.getRaltevoCashTransactionList(
                showEarnedTransaction,
                EPharmacyPagination(nextId.toInt(), 10)
            )

            when (val resultVal = response) {
                is ResultType.Success -> {

                    // An empty or missing transaction list always ends paging, whatever totalPages
                    // says.
                    if (resultVal.value.data?.transactions.isNullOrEmpty()) {
                        // An empty page 1 means there is no history at all, while an empty later
                        // page only means the end was passed.
                        if (nextId <= 1) {
                            paginationEvent.postValue(PaginationEvent.EmptyList)
                        } else {
                            paginationEvent.postValue(PaginationEvent.NoMoreData)
                        }

                        // The keys to load the first and last page respectively.
                        // in case either of these cases are true, nextKey will have to be null
                        LoadResult.Page(
                            data = resultVal.value.data?.transactions ?: emptyList(),
                            prevKey = if (nextId == firstPageIndex) {
                                null
                            } else {
                                nextId - 1
                            },
                            nextKey = null
                        )
                    } else {
                        // More pages follow while the current page differs from totalPages. With
                        // totalPages 3, page 1 gives key 2 and page 3 gives null. If totalPages is
                        // missing, the comparison is always true, so paging stops only on an empty
                        // page.
                        val theNextKey: Long? = if (resultVal.value.data?.pagination?.totalPages != nextId.toInt()) {
                            if (nextId == firstPageIndex) {
                                // FirstPageLoaded is posted only when page 1 has data and more
                                // pages remain. A one-page history posts NoMoreData instead.
                                paginationEvent.postValue(PaginationEvent.FirstPageLoaded)
                            }
                            nextId + 1
                        } else {
                            paginationEvent.postValue(PaginationEvent.NoMoreData)
                            // The keys to load the first and last page respectively.
                            // in case either of these cases are true, nextKey will have to be null
                            null
                        }

                        LoadResult.Page(
                            data = resultVal.value.data?.transactions ?: emptyList(),
                            prevKey = if (nextId == firstPageIndex) {
                                null
                            } else {
                                nextId - 1
                            },
                            nextKey = theNextKey
                        )
                    }
                }

                is ResultType.Error -> {
                    // Only these two error states reach errorEvent. Any other state is dropped,
                    // and the load still fails.
                    when (val state = resultVal.state) {
                        is ErrorState.ErrorResponse -> errorEvent.postValue(ErrorEvent.ResponseError(state.response))
                        is ErrorState.GenericError -> errorEvent.postValue(ErrorEvent.APIError(state.exception))
                        else -> {}
                    }
                    // The message is empty, so error details reach the UI only through errorEvent.
                    LoadResult.Error(Exception(""))
                }
            }

        } catch (e: Exception) {
            // Exceptions thrown during the load become a load error instead of leaving load.
            LoadResult.Error(e)
        }
    }

}
