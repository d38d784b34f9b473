package com.zaldaVia.features.transfermoney.view.upi.compose.state

import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.model.GenericResponse

/**
 * T is invariant, so the object cases typed VpaStatusState<Nothing> are not subtypes of
 * VpaStatusState<String>. Success also requires a non-null T.
 */
sealed class VpaStatusState<out T> {

    /**
     * Loading state.
     */
    object ShowLoading : VpaStatusState<Nothing>()

    /**
     * Polling state during API call.
     */
    data class Polling<T>(val result: ApiResult<ResultType<GenericResponse<T>>>) :
        VpaStatusState<T>()

    /**
     * Success state holding final response.
     */
    data class Success<T : Any>(val response: T) : VpaStatusState<T>()

    /**
     * Failure state when invalid response is returned.
     */
    object FailedNull : VpaStatusState<Nothing>()

    /**
     * Failure state for dialog based errors.
     */
    object FailedDialog : VpaStatusState<Nothing>()

}
