/*
 * Drives the due-summary screen by turning repository results into events on one stream that the
 * UI observes. Each public call launches a coroutine on the provider's main dispatcher and awaits
 * the repository. On success it emits HideLoading and then a result event; errors are handed to
 * the base class's handlers instead.
 */
package com.zaldaVia.features.dpsummary.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.core.livedata.SingleLiveData
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.dpsummary.model.CurativeTileResponse
import com.zaldaVia.features.dpsummary.repository.CreditLineSummaryRepository
import com.zaldaVia.features.onefreedomcard.model.PayNowRequest
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.utils.CoroutineDispatchersProvider
import kotlinx.coroutines.launch

class DueSummaryViewModel(
    private val repository: CreditLineSummaryRepository,
    private val coroutineDispatchersProvider: CoroutineDispatchersProvider,
) : BaseViewModel() {

    /**
     * The mutable stream stays private so only this ViewModel posts events; observers get the
     * read-only view below.
     */
    private val _event:  SingleLiveData<DPDueSummaryEvent> =
        SingleLiveData()
    val event: LiveData<DPDueSummaryEvent> = _event

    private fun handleCurativeTileSuccess(genericResponse: GenericResponse<CurativeTileResponse>) {
        hideLoading()
        // Loading is hidden before checkForApiSuccess runs, so it clears whatever that check
        // decides; the tile event is emitted only from the block passed to it.
        checkForApiSuccess(genericResponse.code, genericResponse.message) {
            _event.value = DPDueSummaryEvent.CurativeTileSuccess(genericResponse.data)
        }
    }


    private fun handlePaySubscriptionResponse(genericResponse: GenericResponse<*>) {
        // Codes 2343499 and 100054 mean the entered MPIN was rejected
        if (genericResponse.code == 2343499 || genericResponse.code == 100054) {
            _event.value = DPDueSummaryEvent.InvalidMPin(genericResponse.message)
        } else {
            // Any other non-zero code, e.g. 500, becomes a failure carrying the server message;
            // only code 0 emits PayDueNowSuccess.
            if (genericResponse.code != 0) {
                _event.value = DPDueSummaryEvent.PayDueNowFailure(genericResponse.message)
            } else {
                _event.value = DPDueSummaryEvent.PayDueNowSuccess
            }
        }
    }

    fun dueNowPayment(request: PayNowRequest) {
        // The main dispatcher is needed because _event.value is set directly, and LiveData allows
        // setValue only on the main thread.
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            val result = repository.dueNowPayment(request)
            // Loading is hidden before branching, so both the error and success paths clear it
            // first.
            hideLoading()
            if (result is ResultType.Error) {
                handleError(result.state)
            } else if (result is ResultType.Success) {
                // This cast throws ClassCastException if the success value is not a
                // GenericResponse.
                val response = result.value as GenericResponse<*>
                handlePaySubscriptionResponse(response)
            }
        }
    }


    private fun hideLoading() {
        _event.value = DPDueSummaryEvent.HideLoading
    }


    fun getCurativeTile() {

        viewModelScope.launch(coroutineDispatchersProvider.main) {
            val result = repository.getCurativeTile()
            if (result is ResultType.Success) {
                // The generic argument is not checked at runtime, so a wrong payload type only
                // shows up when the data is read.
                val response = result.value as GenericResponse<CurativeTileResponse>
                handleCurativeTileSuccess(response)
            } else if (result is ResultType.Error) {
                handleErrorResponse(result.state)
            }
        }
    }


}
