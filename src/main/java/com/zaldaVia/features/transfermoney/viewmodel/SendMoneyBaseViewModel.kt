/*
 * Base view model for the send-money screens, holding one event stream and one error stream, each
 * exposed read-only beside its mutable source. API results pass through handleResultType or
 * checkForApiSuccess. A nonzero response code goes to the error stream as a dialog event;
 * otherwise the success block runs. Success handlers in this package write their events straight
 * to mutableLiveData.
 */
package com.zaldaVia.features.transfermoney.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.core.model.ErrorState
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.transfermoney.util.SendMoneyEvent
import com.zaldaVia.model.GenericResponse

open class SendMoneyBaseViewModel : ViewModel() {

    /**
     * Public and mutable so helper classes such as the success handlers can post events directly.
     */
    val mutableLiveData: MutableLiveData<SendMoneyEvent> = MutableLiveData()
    val mutableErrorEvent: MutableLiveData<ErrorEvent> = MutableLiveData()
    val errorEvent: LiveData<ErrorEvent> get() = mutableErrorEvent
    val event: LiveData<SendMoneyEvent> get() = mutableLiveData

    open fun init() {
        mutableLiveData.value = SendMoneyEvent.None
    }

    fun triggerEvent(eventType: SendMoneyEvent) {
        mutableLiveData.value = eventType
    }

    /**
     * Code 0 means success; code 5, for example, posts a dialog event carrying 5 and the message,
     * and the block never runs.
     */
    fun checkForApiSuccess(code: Int, message: String, block: () -> Unit) {
        if (code != 0) {
            mutableErrorEvent.value =
                ErrorEvent.ShowBottomDialogPopUpWithCode(
                    code,
                    message
                )
        } else {
            block()
        }
    }

    /**
     * A server error response becomes ResponseError; a thrown exception becomes APIError.
     */
    fun handleError(errorState: ErrorState) {
        mutableErrorEvent.value =
            when (errorState) {
                is ErrorState.ErrorResponse ->
                    ErrorEvent.ResponseError(errorState.response)
                is ErrorState.GenericError ->
                    ErrorEvent.APIError(errorState.exception)
            }
    }

    fun handleErrorResponse(errorState: ErrorState) {
        mutableErrorEvent.value =
            when (errorState) {
                is ErrorState.ErrorResponse -> ErrorEvent.ResponseError(errorState.response)
                is ErrorState.GenericError -> ErrorEvent.APIError(errorState.exception)
            }
    }

    /**
     * Yields the payload only for a Success with code 0. Every other case posts to the error
     * stream and returns null, as does a successful response whose data is null.
     */
    fun <T : Any?> ResultType<GenericResponse<T>>.handleResultType() : T? {
        var data : T? = null
       if (this is ResultType.Success) {
           // The block runs synchronously inside checkForApiSuccess, so data is already set when
           // the function returns.
           checkForApiSuccess(value.code, value.message) {
               data = value.data
           }
       } else if (this is ResultType.Error) {
           handleError(state)
       }
        return data
    }
}
