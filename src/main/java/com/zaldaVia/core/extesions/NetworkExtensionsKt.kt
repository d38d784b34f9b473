/*
 * Turns Retrofit calls into ResultType values, so callers branch on success or error instead of
 * catching exceptions. safeApiCall and advancedApiCall run the suspending call and pass any
 * response to toResult, which sorts it by HTTP success, whether a body is present and the body's
 * code.
 */
@file:JvmName("NetworkExtensionsKt")

package com.zaldaVia.core.extesions

import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.core.model.ErrorState
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.utils.APIErrorUtils
import retrofit2.Response

/**
 * Any Throwable from the call becomes GenericError, so this never throws; so does a call that
 * gives no response.
 */
suspend fun <T : Any> safeApiCall(apiCall: suspend () -> Response<out T>?): ResultType<T> {
    return try {
        apiCall.invoke()?.toResult()
            ?: ResultType.Error(ErrorState.GenericError(IllegalStateException("No response.")))
    } catch (exception: Throwable) {
        ResultType.Error(ErrorState.GenericError(exception))
    }
}

/**
 * This has the same outcomes as safeApiCall, always wrapped in ApiResult.Finished.
 */
suspend fun <T : Any> advancedApiCall(apiCall: suspend () -> Response<out T>?): ApiResult<ResultType<T>> {
    return try {
        ApiResult.Finished(
            apiCall.invoke()?.toResult()
                ?: ResultType.Error(ErrorState.GenericError(IllegalStateException("No response.")))
        )
    } catch (exception: Throwable) {
        ApiResult.Finished((
            ResultType.Error(
                state = ErrorState.GenericError(exception)
            )
            ))
    }
}

fun <T : Any> Response<out T>.toResult(): ResultType<T> {
    // A non-success HTTP code skips the body checks and becomes an ErrorResponse holding this
    // response.
    if (isSuccessful) {
        val body = body()
        if (body != null) {
            return try {
                // A successful response carrying code 46259 (ERROR_RESET_PASSWORD) is treated as an error.
                if ((body() as GenericResponse<*>).code == APIErrorUtils.ERROR_RESET_PASSWORD) {
                    ResultType.Error(
                        state = ErrorState.ErrorResponse(this)
                    )
                } else
                    ResultType.Success(value = body)
            } catch (exception: Throwable) {
                // A body that is not a GenericResponse fails the cast and is returned here as a
                // success.
                ResultType.Success(value = body)
            }
        }
        return ResultType.Error(state = ErrorState.GenericError(IllegalStateException("Empty body in response.")))
    } else
        return ResultType.Error(state = ErrorState.ErrorResponse(this))
}
