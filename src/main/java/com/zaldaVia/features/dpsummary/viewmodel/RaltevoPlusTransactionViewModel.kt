/*
 * Drives paged credit transactions for a Compose screen: each call to getDueTransactionData pushes
 * Unit into a LiveData, whose flow starts a new Pager over a new DueSummaryTransactionPageSource,
 * while that source reports its progress through paginationEvent.
 */
package com.zaldaVia.features.dpsummary.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.core.event.PaginationEvent
import com.zaldaVia.features.dpsummary.model.DueSummaryTransactionResponse
import com.zaldaVia.features.dpsummary.pagination.DueSummaryTransactionPageSource
import com.zaldaVia.features.dpsummary.repository.CreditLineSummaryRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest

class RaltevoPlusTransactionViewModel (private val repository: CreditLineSummaryRepository):BaseViewModel() {
    private val dueTransactionUpdate = MutableLiveData<Unit>()
    /**
     * Compose state written by the page source's setState callback; it reads Loading until the
     * source sets another event.
     */
    var paginationEvent: MutableState<PaginationEvent> = mutableStateOf<PaginationEvent>(PaginationEvent.Loading)

    // Each update restarts paging with a fresh source
    val transactionPaginationData: Flow<PagingData<DueSummaryTransactionResponse.CreditTransaction>> = dueTransactionUpdate.asFlow().flatMapLatest {
        Pager(PagingConfig(pageSize = 1)) {
            DueSummaryTransactionPageSource(
                repository = repository,
                perPage = 5,
                setState = {paginationEvent.value = it}
            )
        }.flow
    }

    init {
        // Triggers the first load, so the paging flow has a source as soon as it is collected.
        getDueTransactionData()
    }
    fun getDueTransactionData(){
        // LiveData dispatches every set, even of the same Unit, so each call restarts paging and
        // works as a refresh.
        dueTransactionUpdate.value = Unit
    }
}
