/*
 * Gives view models a shared error and loading channel built on SingleLiveData. Responses arrive
 * as ResultType wrapping GenericResponse. A Success goes to checkForApiSuccess, which runs the
 * caller's block on code 0 and otherwise posts ShowBottomDialogPopUp. An Error state is mapped to
 * APIError or ResponseError and posted to singleErrorEvent. The mapToApiResult extensions apply
 * the same unwrapping to LiveData and Flow streams, and errorMessage caches one text mapping of
 * errorEvent per view model.
 */
package com.zaldaVia.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map

import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.core.event.ErrorEvent.APIError
import com.zaldaVia.core.event.ErrorEvent.ResponseError
import com.zaldaVia.core.event.ErrorEvent.ShowBottomDialogPopUp
import com.zaldaVia.core.event.LoadingEvent
import com.zaldaVia.core.livedata.SingleLiveData
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.core.model.ApiResult.Finished
import com.zaldaVia.core.model.ApiResult.Loading
import com.zaldaVia.core.model.ErrorState
import com.zaldaVia.core.model.ErrorState.ErrorResponse
import com.zaldaVia.core.model.ErrorState.GenericError
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.core.model.ResultType.Error
import com.zaldaVia.core.model.ResultType.Success
import com.zaldaVia.features.store.utils.Event
import com.zaldaVia.model.GenericResponse

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.util.WeakHashMap

open class BaseViewModel : ViewModel() {

    val singleLoadingEvent = SingleLiveData<LoadingEvent>()
    val loadingEvent: LiveData<LoadingEvent> = singleLoadingEvent

    val singleErrorEvent = SingleLiveData<ErrorEvent>()
    val errorEvent: LiveData<ErrorEvent> = singleErrorEvent
    /**
     * Wraps each error event in an Event, with no filtering by kind. It must stay below
     * errorEvent, since property initializers run in order and errorEvent would still be null
     * here.
     */
    val noNetWorkErrorEvent = errorEvent.mapToEvent()

    fun <T, K, R> LiveData<T>.combineWith(
        liveData: LiveData<K>,
        block: (T?, K?) -> R
    ): LiveData<R> {
        // Emits whenever either source emits, so block can see null for a source that has not
        // emitted yet. For example, if only this emits 3, block gets (3, null).
        val result = MediatorLiveData<R>()
        result.addSource(this) {
            result.value = block(this.value, liveData.value)
        }
        result.addSource(liveData) {
            result.value = block(this.value, liveData.value)
        }
        return result
    }

    /**
     * Both setters use setValue, so they must be called on the main thread.
     */
    fun setErrorEventValue(event: ErrorEvent) {
        singleErrorEvent.value = event
    }

    fun setLoadingEventValue(event: LoadingEvent) {
        singleLoadingEvent.value = event
    }

    /**
     * handleResponse and handleResultType route Error states through this method, so an override
     * changes their error handling as well.
     */
    open fun handleError(errorState: ErrorState) {
        setErrorEventValue(errorState.getEvent())
    }

    /**
     * Hands the mapped event to block only and leaves singleErrorEvent untouched.
     */
    fun handleError(errorState: ErrorState, block: (ErrorEvent) -> Unit) {
        block(errorState.getEvent())
    }

    private fun ErrorState.getEvent() = when (this) {
        is GenericError -> APIError(this.exception)
        is ErrorResponse -> ResponseError(this.response)
    }

    fun errorEvent(errorState: ErrorState): ErrorEvent {
        return when (errorState) {
            is GenericError -> APIError(errorState.exception)
            is ErrorResponse -> ResponseError(errorState.response)
        }
    }

    /**
     * Posts the same event as the default handleError, but an override of handleError does not
     * apply here.
     */
    fun handleErrorResponse(errorState: ErrorState) {
        val event = when (errorState) {
            is GenericError -> APIError(errorState.exception)
            is ErrorResponse -> ResponseError(errorState.response)
        }
        setErrorEventValue(event)
    }

    fun <T> handleGenericResponse(
        genericResponse: GenericResponse<T>,
        func: (T) -> Unit
    ) {
        // On code 0 with null data, func is skipped and no error event is posted.
        checkForApiSuccess(
            code = genericResponse.code,
            message = genericResponse.message,
            block = {
                genericResponse.data?.let { func(it) }
            }
        )
    }

    /**
     * With code 0 and null data, checkNull true skips onSuccess silently, while checkNull false
     * calls onSuccess(null).
     */
    fun <T> ResultType<GenericResponse<T>>.handleResponse(
        checkNull: Boolean,
        onSuccess: (T?) -> Unit
    ) {
        when (this) {
            is Success -> checkForApiSuccess(
                code = value.code,
                message = value.message,
                block = { if (!checkNull || value.data != null) onSuccess(value.data) }
            )
            is Error -> handleError(state)
        }
    }

    /** handleResponse in the form handleResponse(result, checkNull, onSuccess). */
    @JvmName("handleResponseOf")
    fun <T> handleResponse(result: ResultType<GenericResponse<T>>, checkNull: Boolean, onSuccess: (T?) -> Unit) =
        result.handleResponse(checkNull, onSuccess)

    /** handleResultType in the form handleResultType(result). */
    @JvmName("handleResultTypeOf")
    fun <T> handleResultType(result: ResultType<GenericResponse<T>>): T? = result.handleResultType()

    /**
     * Loading passes through unchanged. Finished(null) stays Finished(null), and a failed or
     * non-zero-code result also becomes Finished(null) after its error event is posted.
     */
    private fun <T : Any> toApiResult(apiResult: ApiResult<ResultType<GenericResponse<T>>>): ApiResult<T> =
        when (apiResult) {
            is Loading -> apiResult
            is Finished -> ApiResult.Finished(apiResult.value?.handleResultType())
        }

    fun <T> ResultType<GenericResponse<T>>.handleResultType(): T? {
        // The lambda assigns this captured var synchronously inside checkForApiSuccess, so the
        // return sees it. Null covers an error, a non-zero code and null data alike.
        var result: T? = null
        when (this) {
            is Success -> checkForApiSuccess(
                code = this.value.code,
                message = this.value.message,
                block = {
                    result = this.value.data
                }
            )

            is Error -> handleError(this.state)
        }
        return result
    }

    // Any non-zero code is reported as a bottom dialog error; only code 0 runs the block.
    fun checkForApiSuccess(code: Int, message: String, block: () -> Unit) {
        if (code != 0) {
            setErrorEventValue(ShowBottomDialogPopUp(message))
        } else {
            block()
        }
    }

    fun <T : Any> LiveData<ApiResult<ResultType<GenericResponse<T>>>>.mapToApiResult(): LiveData<ApiResult<T>> =
        map { toApiResult(it) }

    fun <T : Any> Flow<ApiResult<ResultType<GenericResponse<T>>>>.mapToApiResult(): Flow<ApiResult<T>> =
        map { toApiResult(it) }

    fun <T> LiveData<T>.mapToEvent(): LiveData<Event<T>> = map { Event(it) }

    fun clearError() {
        // NoError falls to the else branch of errorMessage, so observers of the text get null.
        setErrorEventValue(ErrorEvent.NoError)
    }
}

/**
 * Keys are weakly held, so an entry can be dropped once its view model is no longer referenced.
 * WeakHashMap is not synchronized, which is why errorMessage locks on it.
 */
private val errorMessages = WeakHashMap<BaseViewModel, LiveData<String?>>()

/**
 * The text of this view model's error events, for screens that toast it. One LiveData per view model, so a
 * screen that observes it again with the same observer adds no second observation. An extension, since
 * ConsentViewModel and VpaPollingViewModel hold members of their own under this name.
 */
val BaseViewModel.errorMessage: LiveData<String?>
    get() = synchronized(errorMessages) {
        errorMessages.getOrPut(this) {
            // APIError yields the throwable's message, which may be null. Any other event kind,
            // such as NoError, maps to null.
            errorEvent.map { event ->
                when (event) {
                    is ShowBottomDialogPopUp -> event.message
                    is ErrorEvent.ShowBottomDialogPopUpWithCode -> event.message
                    is APIError -> event.throwable.message
                    is ResponseError -> event.response.message()
                    else -> null
                }
            }
        }
    }
