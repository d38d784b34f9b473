/*
 * Loads wallet statement pages for Paging 3 from the repository, keyed by page number starting at
 * 1. Each load writes its page number into the shared request object, reports progress and outcome
 * through the caller's pagination LiveData, and turns the fetched transactions into a display list
 * with a date header row at each change of day. Because the last header date is kept across loads,
 * a day that spans a page boundary gets no second header when pages arrive in order.
 */
package com.zaldaVia.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.core.event.PaginationEvent
import com.zaldaVia.core.livedata.SingleLiveData
import com.zaldaVia.core.model.ErrorState
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.walletStatement.model.NewTransaction
import com.zaldaVia.features.walletStatement.model.NewTransactionRequest
import com.zaldaVia.features.walletStatement.model.NewTransactionResponse
import com.zaldaVia.features.walletStatement.repository.GeneralStatementRepository
import com.zaldaVia.utils.DateUtils

import java.util.Date

import org.json.JSONObject

import retrofit2.Response

open class CustomPageSource(
	private val repository: GeneralStatementRepository,
	private val transactionRequest: NewTransactionRequest,
	private val paginationEvent: MutableLiveData<PaginationEvent>,
	private val isForRaltevoCash: Boolean = false,
	private val isCorporateCard: Boolean = false
) : PagingSource<Long, NewTransaction>() {
	
	/**
	 * Date of the last transaction that got a header; it lives as long as this source instance, so
	 * a new instance starts with headers afresh.
	 */
	private var lastUsedDate: Date? = null
	private val startingPageIndex = 1L
	private val displayDateFormat = "EEEE, dd, MMMM yyyy"
	private val timeFormat = "hh:mm aa"
	
	private val _errorEvent = SingleLiveData<ErrorEvent>()
	val errorEvent: LiveData<ErrorEvent> = _errorEvent
	
	/**
	 * Reads error.message from a failed response's JSON error body; returns an empty string for a
	 * successful response, and the exception's message when the body is missing or lacks that
	 * shape.
	 */
	private fun getRetrofitError(response: Response<*>): String {
		return try {
			if (!response.isSuccessful) {
				val responseString = response.errorBody()?.string() ?: ""
				val jsonObject = JSONObject(
					responseString
				).getJSONObject("error")
				jsonObject.getString("message")
			} else {
				""
			}
		} catch (e: Exception) {
			e.localizedMessage ?: ""
		}
	}
	
	/**
	 * Decorates each transaction in place and puts a blank NewTransaction carrying only a display
	 * date before the first item of each new day; for example, items dated the 1st, 1st and 2nd
	 * become header, item, item, header, item.
	 */
	private fun onHandleTransactionResponse(transactions: List<NewTransaction>?): MutableList<NewTransaction> {
		val list: MutableList<NewTransaction> = mutableListOf()
		if (transactions != null && transactions.isNotEmpty()) {
			transactions.forEach {
				val date = DateUtils.convertDateFormat(it.transactionDate)
				it.displayTimeString =
					DateUtils.convertDateFormat(it.transactionDate, "yyyy-MM-dd HH:mm:ss", timeFormat)
				it.isRaltevoCashTransaction = isForRaltevoCash
				it.isCorporateTransaction = isCorporateCard
				
				if (it.isRaltevoCashTransaction && it.narration.isEmpty()) {
					it.narration = when {
						it.txnMode.equals("dr", true) -> "raltevo Cash debited"
						it.txnMode.equals("cr", true) -> "raltevo Cash credited"
						else -> it.narration
					}
				}
				
				// With several wallets, the display name ends up as the last wallet's, while cash
				// or corporate figures and dhanipoints figures fill separate fields.
				it.walletsUsed?.let { wallets ->
					if (wallets.isNotEmpty()) {
						wallets.forEach { wallet ->
							it.displayWalletName = wallet.displayName
							
							if (wallet.code.equals("cash", true) || wallet.code.equals(
									"corporate",
									true
								)
							) {
								it.raltevoWalletUsedAmount = wallet.amount
								it.raltevoWalletClosingBalance = wallet.closingBalance
							}
							
							if (wallet.code.equals("dhanipoints", true)) {
								it.raltevoCashUsedAmount = wallet.amount
								it.raltevoCashClosingBalance = wallet.closingBalance
							}
						}
					}
				}
				
				if (lastUsedDate == null || (lastUsedDate != null && DateUtils.isSameDay(lastUsedDate!!, date).not())) {
					lastUsedDate = date
					val untitled = NewTransaction()
					untitled.displayDateString =
						DateUtils.convertDateFormat(it.transactionDate, "yyyy-MM-dd", displayDateFormat)
					list.add(untitled)
					list.add(it)
				} else {
					list.add(it)
				}
			}
		}
		return list
	}
	
	override suspend fun load(params: LoadParams<Long>): LoadResult<Long, NewTransaction> {
		// A null key means the initial load, which uses page 1.
		val pageNo = params.key ?: startingPageIndex
		
		if (pageNo == startingPageIndex) {
			paginationEvent.postValue(PaginationEvent.FirstPageLoading)
		} else {
			paginationEvent.postValue(PaginationEvent.Loading)
		}
		
		// One request instance serves every page, so its page number always holds that of the
		// latest load.
		transactionRequest.pageNo = pageNo.toInt()
		
		try {
			return when (val result = repository.getWalletTransaction(transactionRequest)) {
				is ResultType.Success -> {
					paginationEvent.postValue(PaginationEvent.Loaded)
					val response = result.value.data as NewTransactionResponse?
					var nextPageNumber: Long? = null
					
					// A non-empty page offers the next key; an empty one ends paging with a null
					// next key and posts EmptyList on page 1 or NoMoreData later.
					if (!response?.transactions.isNullOrEmpty()) {
						if (pageNo == startingPageIndex) {
							paginationEvent.postValue(PaginationEvent.FirstPageLoaded)
						}
						nextPageNumber = pageNo.plus(1)
					} else {
						if (pageNo <= 1) {
							paginationEvent.postValue(PaginationEvent.EmptyList)
						} else {
							paginationEvent.postValue(PaginationEvent.NoMoreData)
						}
					}
					
					val prevPageNumber = if (pageNo != startingPageIndex) pageNo.minus(1) else null
					
					LoadResult.Page(
						data = onHandleTransactionResponse(response?.transactions),
						prevKey = prevPageNumber,
						nextKey = nextPageNumber
					)
				}
				is ResultType.Error -> {
					// A failure is reported both as a PaginationEvent carrying the message and as
					// a LoadResult.Error wrapping the same text.
					var errorMessage = ""
					when (val error = result.state) {
						is ErrorState.ErrorResponse -> {
							errorMessage = getRetrofitError(response = error.response)
							paginationEvent.postValue(
								PaginationEvent.Error(
									errorMessage
								)
							)
						}
						is ErrorState.GenericError -> {
							errorMessage = error.exception.localizedMessage ?: ""
							paginationEvent.postValue(
								PaginationEvent.Error(
									errorMessage
								)
							)
						}
					}
					LoadResult.Error(Exception(errorMessage))
				}
			}
		} catch (e: Exception) {
			// An exception thrown by the repository call becomes a load error without any
			// pagination event.
			return LoadResult.Error(e)
		}
	}
	
	/**
	 * Refresh restarts at the page nearest the anchor: its prevKey plus one is that page's own
	 * number, so a page with prevKey 4 refreshes page 5; page 1 has no prevKey, giving null and
	 * thus page 1 again.
	 */
	override fun getRefreshKey(state: PagingState<Long, NewTransaction>): Long? {
		return state.anchorPosition?.let { anchorPosition ->
			state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
		}
	}
}
