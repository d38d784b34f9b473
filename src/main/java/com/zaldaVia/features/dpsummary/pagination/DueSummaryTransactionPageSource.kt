/*
 * Pages credit transactions for the due summary out of the repository, keyed by a page index that
 * starts at zero. load picks the key, reports a loading event through setState, calls the
 * repository, then turns a successful result, a nonzero response code or a failed call into
 * PaginationEvent values and a LoadResult. Successful pages pass through
 * onHandleTransactionResponse, which filters entries and merges fields between entries of the same
 * agreement. getRefreshKey derives a reload key from the keys of the page nearest the anchor.
 */
package com.zaldaVia.features.dpsummary.pagination

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.core.event.PaginationEvent
import com.zaldaVia.core.livedata.SingleLiveData
import com.zaldaVia.core.model.ErrorState
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.dpsummary.model.DueSummaryTransactionResponse
import com.zaldaVia.features.dpsummary.model.DueSummaryTransactionResponse.CreditTransaction
import com.zaldaVia.features.dpsummary.repository.CreditLineSummaryRepository

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Response

class DueSummaryTransactionPageSource (
    private val repository: CreditLineSummaryRepository,
    private val perPage: Int,
    private val setState: (PaginationEvent) -> Unit
) : PagingSource<Long, CreditTransaction>() {

    /**
     * Holds the first page key, 0; the shown code never reassigns it, so comparisons against it
     * detect the first page.
     */
    private var startPagingIndex = 0L
    private val _errorEvent = SingleLiveData<ErrorEvent>()
    val errorEvent: LiveData<ErrorEvent> get() = _errorEvent

    private fun getRetrofitError(response: Response<*>): String {
        var error = ""
        if (!response.isSuccessful){
            try {
                // If the JSON has no "error" object or "message" string, JSONException is thrown
                // and its localized message becomes the result; a successful response returns the
                // initial value.
                val errorResponse = JSONObject(response.errorBody()?.string() ?: "")
                val errorDetails = errorResponse.getJSONObject("error")
                error = errorDetails.getString("message")
            } catch (e: JSONException) {
                e.localizedMessage?.let {
                    error = it
                }
            }
        }
        return error
    }

    override suspend fun load(params: LoadParams<Long>): LoadResult<Long, CreditTransaction> {
        // A null key, as on the initial load, starts at the first page.
        val currentLoadingPageKey: Long = params.key ?: startPagingIndex
        if (currentLoadingPageKey == startPagingIndex){
            setState(PaginationEvent.FirstPageLoading)
        }else{
            setState(PaginationEvent.Loading)
        }

        // The Long key is narrowed to Int for the repository call.
        val response = repository.getDueSummaryTransaction(currentLoadingPageKey.toInt(), perPage)

        return when (response) {
            is ResultType.Success -> {
                // Only code 0 counts as success; any other code emits Error with the response
                // message and returns LoadResult.Error.
                if (response.value.code == 0){
                    setState(PaginationEvent.Loaded)
                    val data = response.value.data
                    // Example: page 0 with hasNext true emits Loaded, then FirstPageLoaded, and
                    // gives nextKey 1; page 3 with hasNext false gives nextKey null.
                    val nextKey = if (data?.hasNext == true) {
                        if (currentLoadingPageKey == startPagingIndex){
                            setState(PaginationEvent.FirstPageLoaded)
                        }
                        currentLoadingPageKey + 1
                    }  else {
                        // EmptyList is emitted only for a key of 0 or less with a null or empty
                        // list; otherwise the end is reported as NoMoreData.
                        if (currentLoadingPageKey <= 0 && data?.creditTransactionList.isNullOrEmpty()){
                            setState(PaginationEvent.EmptyList)
                        }else{
                            setState(PaginationEvent.NoMoreData)
                        }
                        null
                    }
                    val transactionData = if (data != null) {
                        onHandleTransactionResponse(data)
                    }  else emptyList()
                    // prevKey is null on the first page, otherwise key minus 1, so page 2 links
                    // back to page 1.
                    LoadResult.Page(
                        data = transactionData,
                        prevKey = if (currentLoadingPageKey == startPagingIndex) null else currentLoadingPageKey - 1,
                        nextKey = nextKey
                    )
                } else {
                    val error = response.value.message
                    setState(PaginationEvent.Error(error))
                    LoadResult.Error(Exception(error))
                }
            }
            is ResultType.Error -> {
                // Error states other than ErrorResponse and GenericError emit no event and yield
                // an error with the literal message given in the else branch.
                val error = when(val errorState = response.state) {
                    is ErrorState.ErrorResponse -> {
                        getRetrofitError(errorState.response).apply {
                            setState(PaginationEvent.Error(this))
                        }
                    }

                    is ErrorState.GenericError -> {
                        (errorState.exception.localizedMessage ?: "").apply {
                            setState(PaginationEvent.Error(this))
                        }

                    }
                    else -> { "" }
                }
                LoadResult.Error(Exception(error))
            }
        }
    }

    private fun onHandleTransactionResponse(response: DueSummaryTransactionResponse): List<CreditTransaction> {
        return ArrayList<CreditTransaction>().apply {
            val txnList = response.creditTransactionList
            if (!txnList.isNullOrEmpty()){
                for (currentTxn in txnList){
                    // An entry with the same agreement as the last added one passes its referer module and narration on to it
                    if (isNotEmpty()){
                        if (currentTxn?.agreementId == get(lastIndex).agreementId){
                            get(lastIndex).refererModule = currentTxn?.refererModule
                            get(lastIndex).narration = currentTxn?.narration
                        }
                    }

                    // Entries that are null or lack a repayment schedule are dropped, though the
                    // merge above has already let them pass fields to the last kept entry.
                    if (currentTxn != null && currentTxn.loanRepaymentSchedule != null){
                        add(currentTxn)
                    }
                    // Runs for every non-null entry, including dropped ones.
                    currentTxn?.interestNotice = response.interestNotice
                }
            }
        }
    }

    override fun getRefreshKey(state: PagingState<Long, CreditTransaction>): Long? {
        // Example: an anchor page with prevKey 2 gives 3; the first page, with prevKey null and
        // nextKey 1, gives 0; no anchor gives null.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }
}
