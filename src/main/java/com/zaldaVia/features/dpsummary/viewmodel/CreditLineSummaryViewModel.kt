/*
 * Drives a credit-line summary screen by running repository calls and turning their results into
 * one-off events for the UI. Most actions launch a coroutine on the main dispatcher, await a
 * repository ResultType, and route success through a response-code handler or failure through
 * handleError, ending in writes to _event or _localErrorEvent. The three document downloads work
 * differently: a call to downloadApplicationInfo, downloadNOCInfo or loanDetailsStatementInfo sets
 * a Unit trigger, and switchMap turns each trigger into a fresh request whose Loading and Finished
 * states arrive wrapped in Event. A successful screen-lock check re-fetches the application.
 */
package com.zaldaVia.features.dpsummary.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.common.ScreenLockAuthResults
import com.zaldaVia.common.ComposeUtils.postErrorEvent
import com.zaldaVia.core.data.network.response.BalanceResponse
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.core.livedata.SingleLiveData
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.dhaniplus.api.response.RaltevoPlusApplicationResponse
import com.zaldaVia.features.dpsummary.model.ActivateNowRequest
import com.zaldaVia.features.dpsummary.model.CurativeTileResponse
import com.zaldaVia.features.dpsummary.model.DPSavingsResponse
import com.zaldaVia.features.dpsummary.model.DPUserConsentRequest
import com.zaldaVia.features.dpsummary.model.DocumentLinkResponse
import com.zaldaVia.features.dpsummary.model.LoanDetailsStatementResponse
import com.zaldaVia.features.dpsummary.model.MembershipResponse
import com.zaldaVia.features.dpsummary.model.NOCResponse
import com.zaldaVia.features.dpsummary.repository.CreditLineSummaryRepository
import com.zaldaVia.features.onefreedomcard.model.PayNowRequest
import com.zaldaVia.features.store.utils.Event
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.CoroutineDispatchersProvider
import com.zaldaVia.utils.DialogUtils
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class CreditLineSummaryViewModel(
    private val repository: CreditLineSummaryRepository,
    private val coroutineDispatchersProvider: CoroutineDispatchersProvider,
    private val appUtils: AppUtils
) : BaseViewModel(), ScreenLockAuthResults {
    /**
     * Receives nearly every screen outcome; handlers assign .value directly, which LiveData allows
     * only on the main thread, so the launches below use the main dispatcher.
     */
    private val _event = SingleLiveData<DPSummaryEvent>()
    val event: LiveData<DPSummaryEvent> get() = _event

    /**
     * Carries errors that are shown locally, as with the bottom dialog in handleCancelSubSuccess
     * or the handleError callbacks that pass through postErrorEvent.
     */
    private val _localErrorEvent = SingleLiveData<Event<ErrorEvent>>()
    val localErrorEvent: LiveData<Event<ErrorEvent>> get() = _localErrorEvent

    /**
     * Fired only from onAuthFailure, with Unit as the payload, because the observer needs only the
     * signal.
     */
    private val _authErrorEvent = SingleLiveData<Event<Unit>>()
    val authErrorEvent: LiveData<Event<Unit>>
        get() = _authErrorEvent

    /**
     * Request triggers whose value is always Unit; setting the value again still notifies
     * switchMap, so each call to the matching public method starts a new request.
     */
    private val downloadApplicationInfo = MutableLiveData<Unit>()
    private val downloadNOCInfo = MutableLiveData<Unit>()
    private val loanDetailsStatementInfo = MutableLiveData<Unit>()


    /**
     * Success always goes to handleActivateNowResponse, which decides by response code rather than
     * by the transport result alone.
     */
    fun activateNowPayment(request: ActivateNowRequest) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            when (val result = repository.activateNowPayment(request)) {
                is ResultType.Success -> {
                    handleActivateNowResponse(result.value)
                }
                is ResultType.Error -> {
                    handleError(result.state)
                }
            }
        }
    }

    fun dueNowPayment(request: PayNowRequest) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            when (val result = repository.dueNowPayment(request)) {
                is ResultType.Success -> {
                    handlePaySubscriptionResponse(result.value)
                }
                is ResultType.Error -> {
                    handleError(result.state)
                }
            }
        }
    }

    fun userConsent(request: DPUserConsentRequest) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            when (val result = repository.userConsent(request)) {
                is ResultType.Success -> {
                    handleUserConsentSuccess(result.value)
                }
                is ResultType.Error -> {
                    handleError(result.state)
                }
            }
        }
    }

    /**
     * Emits CurativeTileSuccess only when checkForApiSuccess runs its block; the data is passed on
     * as is, even if null.
     */
    private fun handleCurativeTileSuccess(genericResponse: GenericResponse<CurativeTileResponse>) {
        checkForApiSuccess(genericResponse.code, genericResponse.message) {
            genericResponse.data.let {
                _event.value = DPSummaryEvent.CurativeTileSuccess(it)
            }
        }
    }

    /**
     * The high-risk flag is stored before the event is emitted. If data is null or isHighRiskUser
     * is null, the comparison with true gives false, so setHighRiskUser(false) is called.
     */
    private fun handleGetBalanceSuccess(genericResponse: GenericResponse<BalanceResponse>) {
        checkForApiSuccess(genericResponse.code, genericResponse.message) {
            val response = genericResponse.data
            appUtils.setHighRiskUser(response?.isHighRiskUser == true)
            _event.value = DPSummaryEvent.GetBalanceSuccess(response)
        }
    }

    private fun handleGetDPSavingsSuccess(genericResponse: GenericResponse<DPSavingsResponse>) {
        // Like the other handlers, a non-zero response code goes through checkForApiSuccess
        // instead of emitting GetDPSavingsSuccess.
        checkForApiSuccess(genericResponse.code, genericResponse.message) {
            genericResponse.data.let {
                _event.value = DPSummaryEvent.GetDPSavingsSuccess(it)
            }
        }
    }

    /**
     * The order of branches matters: codes 2343499 and 100054 are non-zero, so testing them after
     * the generic code != 0 branch would turn them into PayDueNowFailure instead of InvalidMPin.
     * For example, code 100054 gives InvalidMPin, code 5 gives PayDueNowFailure and code 0 gives
     * ActivateNowSuccess with the response message.
     */
    private fun handleActivateNowResponse(genericResponse: GenericResponse<*>) {
        when {
            genericResponse.code == 2343499 || genericResponse.code == 100054 -> {
                _event.value = DPSummaryEvent.InvalidMPin(genericResponse.message)
            }
            genericResponse.code != 0 -> {
                _event.value = DPSummaryEvent.PayDueNowFailure(genericResponse.message)
            }
            else -> {
                _event.value = DPSummaryEvent.ActivateNowSuccess(genericResponse.message)
            }
        }
    }

    /**
     * Code 0 emits PayDueNowSuccess with no payload; any other code emits PayDueNowFailure
     * carrying the server message.
     */
    private fun handlePaySubscriptionResponse(genericResponse: GenericResponse<*>) {
        when {
            genericResponse.code != 0 -> {
                _event.value = DPSummaryEvent.PayDueNowFailure(genericResponse.message)
            }
            else -> {
                _event.value = DPSummaryEvent.PayDueNowSuccess
            }
        }
    }

    /**
     * The data itself is ignored; only the code check decides whether UserConsentSuccess is
     * emitted.
     */
    private fun handleUserConsentSuccess(genericResponse: GenericResponse<*>) {
        checkForApiSuccess(genericResponse.code, genericResponse.message) {
            genericResponse.data.let {
                _event.value = DPSummaryEvent.UserConsentSuccess
            }
        }
    }

    private fun handleGetMemberShipSuccess(genericResponse: GenericResponse<MembershipResponse>) {
        checkForApiSuccess(genericResponse.code, genericResponse.message) {
            genericResponse.data.let {
                _event.value = DPSummaryEvent.GetMembershipSuccess(it)
            }
        }
    }

    fun cancelSubscription() {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            // Returns early if the scope has already been cancelled, so no request is sent.
            if (!this.isActive) {
                return@launch
            }
            val result = repository.cancelSubscription()
            // The progress dialog is dismissed before the branch, so it closes on success and on
            // failure alike.
            DialogUtils.dismissProgress()
            if (result is ResultType.Success) {
                handleCancelSubSuccess(result.value)
            } else if (result is ResultType.Error) {
                handleError(result.state) {
                    postErrorEvent(it, _localErrorEvent)
                }
            }
        }
    }

    /**
     * Code 234535 also counts as a cancellation but takes its text from message, while code 0
     * takes it from data. Any other non-zero code shows a bottom dialog through _localErrorEvent
     * and emits no HideLoading.
     */
    private fun handleCancelSubSuccess(response: GenericResponse<String>) {
        when {
            response.code == 234535 -> {
                _event.value = DPSummaryEvent.SubscriptionCancelled(response.message)
                _event.value = DPSummaryEvent.HideLoading
            }
            response.code != 0 -> {
                _localErrorEvent.value = Event(ErrorEvent.ShowBottomDialogPopUp(response.message))
            }
            else -> {
                _event.value = DPSummaryEvent.SubscriptionCancelled(response.data)
                _event.value = DPSummaryEvent.HideLoading
            }
        }
    }


    fun getDPSavings() {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            // Loading is hidden before the request starts rather than after it returns.
            _event.value = DPSummaryEvent.HideLoading
            when (val result = repository.getDPSavings()) {
                is ResultType.Success -> {
                    handleGetDPSavingsSuccess(result.value)
                }
                is ResultType.Error -> {
                    // savings errors are not reported
                }
            }
        }
    }

    /**
     * Unlike getDPSavings, a failure here goes to handleErrorResponse.
     */
    fun getWalletBalance() {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            _event.value = DPSummaryEvent.HideLoading
            when (val result = repository.getWalletBalance()) {
                is ResultType.Success -> {
                    handleGetBalanceSuccess(result.value)
                }
                is ResultType.Error -> {
                    handleErrorResponse(result.state)
                }
            }
        }
    }

    fun getCurativeTile() {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            _event.value = DPSummaryEvent.HideLoading
            when (val result = repository.getCurativeTile()) {
                is ResultType.Success -> {
                    handleCurativeTileSuccess(result.value)
                }
                is ResultType.Error -> {
                    handleErrorResponse(result.state)
                }
            }
        }
    }

    fun getSubscriptionFeePopupData() {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            _event.value = DPSummaryEvent.HideLoading
            when (val result = repository.getMembershipData()) {
                is ResultType.Success -> {
                    handleGetMemberShipSuccess(result.value)
                }
                is ResultType.Error -> {
                    handleErrorResponse(result.state)
                }
            }
        }
    }


    /**
     * A successful screen-lock check re-fetches the application; a failed check only signals
     * authErrorEvent.
     */
    override fun onAuthSuccess() {
        getApplication()
    }

    override fun onAuthFailure() {
        // postValue is used here, so this callback may arrive from any thread.
        _authErrorEvent.postValue(Event(Unit))
    }

    /**
     * Each trigger produces a new liveData builder that emits Loading and then the repository
     * result. It runs only while applicationInfo is observed, and a new trigger replaces the
     * previous source in switchMap.
     */
    val applicationInfo: LiveData<Event<ApiResult<DocumentLinkResponse>>> =
        downloadApplicationInfo.switchMap {
            liveData {
                emit(ApiResult.Loading)
                emit(repository.getDocumentLink())
            }.mapToApiResult().mapToEvent()
        }

    val losInfo: LiveData<Event<ApiResult<LoanDetailsStatementResponse>>> =
        loanDetailsStatementInfo.switchMap {
            liveData {
                emit(ApiResult.Loading)
                emit(repository.getLoanDetailsStatementData())
            }.map { result ->
                when (result) {
                    is ApiResult.Loading -> result
                    is ApiResult.Finished -> {
                        // A failed result is reported through handleError into _localErrorEvent
                        // and then mapped to Finished(null). The observer still receives a
                        // Finished state and can stop showing loading, but gets no data.
                        if (result.value is ResultType.Error) {
                            handleError((result.value as ResultType.Error).state) {
                                postErrorEvent(it, _localErrorEvent)
                            }
                            ApiResult.Finished(null)
                        } else {
                            // The safe call leaves the result as Finished(null) when value is
                            // null.
                            ApiResult.Finished(result.value?.handleResultType())
                        }
                    }
                }
            }.mapToEvent()
        }

    /**
     * Follows the same Loading, error and Finished(null) mapping as losInfo, using the NOC
     * request.
     */
    val nocInfo: LiveData<Event<ApiResult<NOCResponse>>> =
        downloadNOCInfo.switchMap {
            liveData {
                emit(ApiResult.Loading)
                emit(repository.getNOCdata())
            }.map { result ->
                when (result) {
                    is ApiResult.Loading -> result
                    is ApiResult.Finished -> {
                        if (result.value is ResultType.Error) {
                            handleError((result.value as ResultType.Error).state) {
                                postErrorEvent(it, _localErrorEvent)
                            }
                            ApiResult.Finished(null)
                        } else {
                            ApiResult.Finished(result.value?.handleResultType())
                        }
                    }
                }
            }.mapToEvent()
        }

    fun getApplication() {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!this.isActive) {
                return@launch
            }
            val result = repository.getRaltevoPlusApplication()
            // HideLoading is emitted after the request returns, before its result is inspected.
            _event.value = DPSummaryEvent.HideLoading
            if (result is ResultType.Success) {
                handleApplicationSuccess(result.value)
            } else if (result is ResultType.Error) {
                handleError(result.state) {
                    postErrorEvent(it, _localErrorEvent)
                }
            }

        }
    }

    /**
     * Codes 138444 and 21000 both produce DPSummaryNotServiceableError and are checked before the
     * generic non-zero case. Any other non-zero code produces DPSummaryApplicationError. Code 0
     * with null data emits nothing at all.
     */
    private fun handleApplicationSuccess(response: GenericResponse<RaltevoPlusApplicationResponse>) {
        when {
            response.code == 138444 -> {
                _event.value = DPSummaryEvent.DPSummaryNotServiceableError(response.message)
            }
            response.code == 21000 -> {
                _event.value = DPSummaryEvent.DPSummaryNotServiceableError(response.message)
            }
            response.code != 0 -> {
                _event.value = DPSummaryEvent.DPSummaryApplicationError(response.message)
            }
            else -> {
                response.data?.let { application ->
                    _event.value = DPSummaryEvent.OnGetApplicationSuccess(application)
                }
            }
        }
    }

    /**
     * Setting the trigger starts a new request only while applicationInfo has an active observer;
     * otherwise the request runs once it is observed.
     */
    fun downloadApplicationInfo() {
        downloadApplicationInfo.value = Unit
    }

    fun downloadNOCInfo() {
        downloadNOCInfo.value = Unit
    }

    fun loanDetailsStatementInfo() {
        loanDetailsStatementInfo.value = Unit
    }
}
