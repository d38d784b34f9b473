/*
 * Drives a Raltevo cash screen with a paged transaction history plus three one-shot loads: banner,
 * cash info and refer-a-friend info. Each load launches in viewModelScope on the main dispatcher
 * and calls the repository. On success with non-null data it posts one event through the
 * single-event LiveData, and on error it goes to handleErrorResponse. The paging source receives
 * paginationEvent and singleErrorEvent, so paging status and paging errors reach the UI through
 * those shared LiveData objects rather than through this class's own events.
 */
package com.zaldaVia.features.store.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.core.event.PaginationEvent
import com.zaldaVia.core.livedata.SingleLiveData
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.store.api.response.StoreTransactionsHistoryResponse
import com.zaldaVia.features.store.event.RaltevoCashEvent
import com.zaldaVia.features.store.paging.StoreTransactionsHistoryPageSource
import com.zaldaVia.features.store.repository.StoreRaltevoCashRepository
import com.zaldaVia.utils.CoroutineDispatchersProvider

import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class StoreRaltevoCashViewModel(
        private val raltevoCashRepository: StoreRaltevoCashRepository,
        private val coroutineDispatchersProvider: CoroutineDispatchersProvider
) : BaseViewModel() {

    /**
     * Handed to every page source the factory creates, so all pagers from this class write to the
     * same object.
     */
    var paginationEvent: MutableLiveData<PaginationEvent> = MutableLiveData()

    private val _event = SingleLiveData<RaltevoCashEvent>()
    val event : LiveData<RaltevoCashEvent> = _event
    /**
     * The factory builds a fresh page source on each invalidation, and showEarnedTransaction is
     * captured, so it stays fixed for the returned flow.
     */
    fun getRaltevoCashTransactionList(showEarnedTransaction: Boolean): Flow<PagingData<StoreTransactionsHistoryResponse.Transaction>> {
        return Pager(
                config = PagingConfig(pageSize = 1),
                pagingSourceFactory = {
                    StoreTransactionsHistoryPageSource(showEarnedTransaction, raltevoCashRepository, paginationEvent, singleErrorEvent)
                }
        ).flow
    }

    fun getBannerData(){
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
               // A Success whose data is null emits no event and calls no error handler, so the
               // screen receives nothing.
               when (val type = raltevoCashRepository.getBannerData("raltevo-cash")) {
                  is ResultType.Success -> {
                      type.value.data?.let {
                          // Setting value directly requires the main thread, which the main
                          // dispatcher provides.
                          _event.value = RaltevoCashEvent.OnBannerDataReceived(it)
                      }
                  }
                  is ResultType.Error -> {
                      handleErrorResponse(type.state)
                  }
              }
        }
    }

    fun getRaltevoCashInfo(){
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            when (val type = raltevoCashRepository.getRaltevoCashInfo()) {
                is ResultType.Success -> {
                    type.value.data?.let {
                        _event.value = RaltevoCashEvent.OnRaltevoCashInfoReceived(it)
                    }
                }
                is ResultType.Error -> {
                    handleErrorResponse(type.state)
                }
            }
        }
    }

    fun getReferAndEarnInfo(){
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            // Follows the same pattern as the banner load, with referAFriendInfo as the source.
            when (val type = raltevoCashRepository.referAFriendInfo()) {
                is ResultType.Success -> {
                    type.value.data?.let {
                        _event.value = RaltevoCashEvent.OnReferAndEarnInfoReceived(it)
                    }
                }
                is ResultType.Error -> {
                    handleErrorResponse(type.state)
                }
            }
        }
    }

}
