/*
 * Exposes a paged list of Raltevo Cash transactions and a shimmer flag for a Compose screen,
 * sending view model errors to handleStoreApiError from construction. Each call to
 * getRaltevoCashTransactionList builds a cached paging flow from showEarnedTransaction and
 * launches a collector that copies every page into transactionListResponse. On the first page it
 * also registers a single pagination observer that drives showShimmer.
 */
package com.zaldaVia.features.store.ui.raltevoCash

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.zaldaVia.core.event.PaginationEvent
import com.zaldaVia.features.store.api.response.StoreTransactionsHistoryResponse
import com.zaldaVia.features.store.utils.handleStoreApiError
import com.zaldaVia.features.store.viewmodel.StoreRaltevoCashViewModel
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class RaltevoCashTransactionScreenState(
    private val context: Context,
    private val appUtils: AppUtils,
    private val appPreferences: AppPreferences,
    private val retrofitUtils: RetrofitUtils,
    private val scope: CoroutineScope,
    private val lifecycleOwner: LifecycleOwner,
    private val raltevoCashViewModel: StoreRaltevoCashViewModel,
) {
    /**
     * Starts true, so the shimmer shows until a pagination event other than FirstPageLoading
     * arrives.
     */
    val showShimmer = mutableStateOf(true)
    /**
     * Never reset, so the pagination observer is added once per instance across all calls and
     * emissions.
     */
    private var paginationObserved = false
    /**
     * Selects earned or used history; it is read only when getRaltevoCashTransactionList is called,
     * so changing it does not affect flows already returned.
     */
    var showEarnedTransaction: Boolean = true
    /**
     * Starts with empty PagingData, so collectors get a value before the first page loads.
     */
    private val _transactionListResponse = MutableStateFlow(PagingData.empty<StoreTransactionsHistoryResponse.Transaction>())
    var transactionListResponse = _transactionListResponse

    companion object{
        const val EARNED_RALTEVO_CASH = "earned"
        const val USED_RALTEVO_CASH = "used"
    }
    init {
        raltevoCashViewModel.errorEvent.observe(
            lifecycleOwner, Observer {
                handleStoreApiError(it, context, appUtils, appPreferences, retrofitUtils)
            }
        )
    }

    fun getRaltevoCashTransactionList() : Flow<PagingData<StoreTransactionsHistoryResponse.Transaction>> {
        val flow = raltevoCashViewModel.getRaltevoCashTransactionList(
            showEarnedTransaction
        ).cachedIn(scope)
        // Each call starts another collector; earlier ones keep running until scope is cancelled.
        scope.launch {
            flow.collect { pagingData ->
                if (!paginationObserved) {
                    paginationObserved = true
                    raltevoCashViewModel.paginationEvent.observe(lifecycleOwner, Observer {
                        when(it){
                            is PaginationEvent.FirstPageLoading -> {
                                showShimmer.value = true
                            }
                            else -> {
                                showShimmer.value = false
                            }
                        }
                    })
                }
                _transactionListResponse.value = pagingData
            }
        }
        return flow
    }
}
