/*
 * Exposes three paged transaction lists (general wallet, corporate and Raltevo Cash), each rebuilt
 * from filter LiveData, plus a one-shot event stream for statement emailing and profile loading.
 * Every list is a switchMap over a filter holder: assigning a new StatementFilterValues creates a
 * new Pager, whose factory turns the current filter into a NewTransactionRequest for
 * CustomPageSource. The general and corporate lists share filterValues and paginationEvent, while
 * Raltevo Cash has its own pair. Repository calls run in viewModelScope, and their results go
 * through checkApiSuccess or handleError into the event stream.
 */
package com.zaldaVia.features.walletStatement.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.liveData

import com.zaldaVia.common.CustomPageSource
import com.zaldaVia.core.event.PaginationEvent
import com.zaldaVia.core.livedata.SingleLiveData
import com.zaldaVia.core.model.ErrorState
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.walletStatement.model.NewTransaction
import com.zaldaVia.features.walletStatement.model.NewTransactionRequest
import com.zaldaVia.features.walletStatement.model.NewTransactionResponse
import com.zaldaVia.features.walletStatement.model.StatementFilterValues
import com.zaldaVia.features.walletStatement.repository.GeneralStatementRepository
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.model.UserProfileResponse

import kotlinx.coroutines.launch

/**
 * The repository backs all three paged lists as well as the statement and profile requests.
 */
class GeneralWalletTransactionViewModel(
    private val repository: GeneralStatementRepository
) :
    ViewModel() {

    /**
     * Date selections held as Long values, kept apart from the string range inside the filters;
     * clearDates resets both.
     */
    private var _fromDate: Long? = null
    private var _toDate: Long? = null
    /**
     * Sent as batchSize on every paged request; it is not the PagingConfig page size of 1.
     */
    private val _batchSize = 10

    /**
     * Used by the general and corporate lists and by the emailed statement.
     */
    private val transactionStatusToFetch = arrayListOf("success")
    /**
     * Raltevo Cash also lists pending and reversed transactions. The other wallets list only
     * successful ones.
     */
    private val transactionStatusToFetchRaltevoCash = arrayListOf("success", "pending", "reversed")
    /**
     * Empty-list messages set by callers and exposed read-only further down.
     */
    private val _emptyListData = MutableLiveData<String>()
    private val _emptyRaltevoCashListData = MutableLiveData<String>()

    private val _isShowShimmer = MutableLiveData(false)
    /**
     * Shared by the general and corporate lists. It starts non-null with empty strings, so
     * switchMap builds a pager as soon as the list is observed, and the first requests carry empty
     * mode, type code and dates.
     */
    private val filterValues = MutableLiveData(
        StatementFilterValues(
            range = Pair("", ""),
            txnMode = "",
            txnTypeCode = ""
        )
    )

    private val raltevoCashFilterValues = MutableLiveData(
        StatementFilterValues(
            range = Pair("", ""),
            txnMode = "",
            txnTypeCode = ""
        )
    )

    /**
     * Handed to CustomPageSource by both the general and corporate lists, so both report through
     * this one LiveData.
     */
    var paginationEvent: MutableLiveData<PaginationEvent> = MutableLiveData()
    var cashTranscationPaginationEvent: MutableLiveData<PaginationEvent> = MutableLiveData()

    /**
     * Loading, dialog, error and success signals all go through this single stream.
     */
    private val _event = SingleLiveData<GeneralTransactionEvent>()
    val event: LiveData<GeneralTransactionEvent>
        get() = _event

    /**
     * The factory reads filterValues.value each time it creates a page source instead of using the
     * switchMap argument. cachedIn(viewModelScope) keeps loaded pages for new observers until the
     * ViewModel is cleared.
     */
    val transactionData: LiveData<PagingData<NewTransaction>> = filterValues.switchMap {
        val pager =
            Pager(PagingConfig(pageSize = 1)) {
                val request = NewTransactionRequest()
                request.pageNo = 1
                request.batchSize = _batchSize
                request.txnMode = filterValues.value?.txnMode.toString()
                request.txnTypeCode = filterValues.value?.txnTypeCode.toString()
                request.toDate = filterValues.value?.range?.second ?: ""
                request.fromDate = filterValues.value?.range?.first ?: ""
                request.walletType = "General wallet"
                request.transactionStatus = transactionStatusToFetch

                // Example: txnMode "upi" sends empty mode, type code and wallet type with
                // compoundTxnTypeCode "upi". Any other mode keeps its own values under "General
                // wallet".
                if (filterValues.value?.txnMode.equals("upi")) {
                    request.txnMode = ""
                    request.txnTypeCode = ""
                    request.walletType = ""
                    request.compoundTxnTypeCode = "upi"
                } else {
                    request.txnMode = filterValues.value?.txnMode.toString()
                    request.txnTypeCode = filterValues.value?.txnTypeCode.toString()
                    request.walletType = "General wallet"
                }

                CustomPageSource(repository = repository, request, paginationEvent)
            }
        pager.liveData.cachedIn(viewModelScope)
    }

    /**
     * Observes the same filterValues, so any general filter change also reloads this list. There
     * is no UPI special case, and isCorporateCard flags the source.
     */
    val corporateTransactionData: LiveData<PagingData<NewTransaction>> = filterValues.switchMap {
        val pager =
            Pager(PagingConfig(pageSize = 1)) {
                val request = NewTransactionRequest()
                request.pageNo = 1
                request.batchSize = _batchSize
                request.txnMode = filterValues.value?.txnMode.toString()
                request.txnTypeCode = filterValues.value?.txnTypeCode.toString()
                request.toDate = filterValues.value?.range?.second ?: ""
                request.fromDate = filterValues.value?.range?.first ?: ""
                request.walletType = "corporate"
                request.transactionStatus = transactionStatusToFetch
                CustomPageSource(repository = repository, request, paginationEvent, isCorporateCard = true)
            }
        pager.liveData.cachedIn(viewModelScope)
    }

    /**
     * Raltevo Cash has its own filter and pagination event, so its filter changes do not reload the
     * general or corporate lists.
     */
    val raltevoCashTransactionData: LiveData<PagingData<NewTransaction>> =
        raltevoCashFilterValues.switchMap {
            // Differs from the general list in its filter, its pagination event, the wider status
            // list and the "Raltevo Cash" wallet type.
            val pager =
                Pager(PagingConfig(pageSize = 1)) {
                    val request = NewTransactionRequest()
                    request.pageNo = 1
                    request.batchSize = _batchSize
                    request.txnMode = raltevoCashFilterValues.value?.txnMode.toString()
                    request.txnTypeCode = raltevoCashFilterValues.value?.txnTypeCode.toString()
                    request.toDate = raltevoCashFilterValues.value?.range?.second ?: ""
                    request.fromDate = raltevoCashFilterValues.value?.range?.first ?: ""
                    request.transactionStatus = transactionStatusToFetchRaltevoCash
                    request.walletType = "Raltevo Cash"
                    CustomPageSource(repository = repository, request, cashTranscationPaginationEvent, isForRaltevoCash = true)
                }
            pager.liveData.cachedIn(viewModelScope)
        }


    /**
     * Code 0 runs the success block. Any other code skips it and shows the server message in a
     * bottom dialog.
     */
    private fun checkApiSuccess(code: Int, message: String, block: () -> Unit) {
        when (code) {
            0 -> block()
            else -> _event.value = GeneralTransactionEvent.ShowBottomDialogPopup(message)
        }
    }

    /**
     * Maps each ErrorState to a matching event, keeping either the server response or the thrown
     * exception.
     */
    private fun handleError(state: ErrorState) {
        _event.value = when (state) {
            is ErrorState.ErrorResponse -> {
                GeneralTransactionEvent.ResponseError(response = state.response)
            }
            is ErrorState.GenericError -> {
                GeneralTransactionEvent.APIError(throwable = state.exception)
            }
        }
    }

    /**
     * Resets only the Long date holders; the range strings in both filters stay as they are.
     */
    fun clearDates() {
        _fromDate = null
        _toDate = null
    }

    /**
     * Ignores the current filters: it always asks for general-wallet, success-only transactions in
     * the given range. HideLoading is emitted once the repository returns, before either the
     * success or the error event.
     */
    fun sendTransactionStatement(email: String, datePair: Pair<String, String>) {
        _event.value = GeneralTransactionEvent.ShowLoading
        viewModelScope.launch {

            val request = NewTransactionRequest()
            request.fromDate = datePair.first
            request.toDate = datePair.second
            request.walletType = "General wallet"
            request.transactionStatus = transactionStatusToFetch
            request.emailId  = email

            val type = repository.sendDownloadStatement(request)
            hideLoading()
            when (type) {
                is ResultType.Success -> handleSendStatementResponse(type.value)
                is ResultType.Error -> {
                    handleError(type.state)
                }
            }
        }
    }

    /**
     * Keeps the current range and replaces mode and type code. Because txnTypeCode defaults to
     * empty, leaving it out clears the previous type code. Every assignment starts a new pager,
     * even when the values are unchanged.
     */
    fun setCategoryFilter(
        txnMode: String,
        txnTypeCode: String = "",
        isRaltevoCashTransaction: Boolean = false
    ) {
        if (!isRaltevoCashTransaction) {
            filterValues.value = StatementFilterValues(
                range = filterValues.value?.range ?: Pair("", ""),
                txnMode = txnMode,
                txnTypeCode = txnTypeCode
            )
        } else {
            raltevoCashFilterValues.value = StatementFilterValues(
                range = raltevoCashFilterValues.value?.range ?: Pair("", ""),
                txnMode = txnMode,
                txnTypeCode = txnTypeCode
            )
        }
    }

    /**
     * Replaces only the range and keeps the current mode and type code of whichever filter the
     * flag selects.
     */
    fun setDateRangeFilter(dateRange: Pair<String, String>, isRaltevoCashTransaction: Boolean = false) {
        if (!isRaltevoCashTransaction) {
            filterValues.value = StatementFilterValues(
                range = dateRange,
                txnMode = filterValues.value?.txnMode ?: "",
                txnTypeCode = filterValues.value?.txnTypeCode ?: ""
            )
        } else {
            raltevoCashFilterValues.value = StatementFilterValues(
                range = dateRange,
                txnMode = raltevoCashFilterValues.value?.txnMode ?: "",
                txnTypeCode = raltevoCashFilterValues.value?.txnTypeCode ?: ""
            )
        }
    }

    /**
     * Unlike the statement request, this emits no loading events.
     */
    fun getProfileInfo() {
        viewModelScope.launch {
            when (val type = repository.getProfileInfo()) {
                is ResultType.Success -> {
                    handleProfileInfoSuccess(type.value)
                }
                is ResultType.Error -> handleError(type.state)
            }
        }
    }

    private fun handleProfileInfoSuccess(genericResponse: GenericResponse<UserProfileResponse>) {
        checkApiSuccess(
            code = genericResponse.code,
            message = genericResponse.message
        ) {
            // If the code is 0 but data is null, no event is emitted.
            genericResponse.data?.let {
                _event.value = GeneralTransactionEvent.ProfileInfoSuccess(genericResponse = it)
            }
        }
    }

    val emptyRaltevoCashListData: LiveData<String> get() = _emptyRaltevoCashListData

    val emptyListData: LiveData<String> get() = _emptyListData
    /**
     * Accepts null, so observers may receive a null message.
     */
    fun setEmptyMessageForRaltevoCash(message: String?) {
        _emptyRaltevoCashListData.value = message
    }

    fun setEmptyMessageGeneralWallet(message: String?) {
        _emptyListData.value = message
    }

    var fromDate: Long?
        get() {
            return _fromDate
        }
        set(date) {
            _fromDate = date
        }

    /**
     * On code 0 it emits the whole response, not only its data.
     */
    private fun handleSendStatementResponse(genericResponse: GenericResponse<NewTransactionResponse>) {
        checkApiSuccess(
            code = genericResponse.code,
            message = genericResponse.message
        ) {
            genericResponse.data.let {
                _event.value =
                    GeneralTransactionEvent.SendStatementSuccess(genericResponse)
            }
        }
    }

    private fun hideLoading() {
        _event.value = GeneralTransactionEvent.HideLoading
    }

    var toDate: Long?
        get() {
            return _toDate
        }
        set(date) {
            _toDate = date
        }

    val isShowShimmer: LiveData<Boolean>
        get() = _isShowShimmer

    /**
     * The shimmer value is set only by callers; the paging code here never sets it.
     */
    fun setShimmerVisibility(isShow: Boolean) {
        _isShowShimmer.value = isShow
    }
}
