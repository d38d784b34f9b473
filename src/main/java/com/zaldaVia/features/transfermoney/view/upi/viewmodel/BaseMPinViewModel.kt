/*
 * Turns API result flows whose payload is a GenericResponse envelope into ApiResult values of the
 * inner data. mapMPinDataToApiResult applies toApiResult to each element, which passes Loading
 * through and hands Finished values to fetchResponseWithMPinCheck. That method sorts by response
 * code, either raising the shared error event or feeding mPinError.
 */
package com.zaldaVia.features.transfermoney.view.upi.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.viewModelScope
import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.model.GenericResponse
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
open class BaseMPinViewModel : BaseViewModel() {

    /**
     * A default Channel has no buffer, so send waits until a collector of mPinError takes the
     * value. Sends are launched in viewModelScope so that mapping never waits on it.
     */
    private val _mPinError = Channel<GenericResponse<*>>()

    /**
     * Only a Success with code 0 yields data. Every other path returns Finished(null) after its
     * side effect. For example, code 100054 is sent to the channel and Finished(null) is returned.
     */
    private fun <T : Any> fetchResponseWithMPinCheck(
        response: ResultType<GenericResponse<T>>,
        vararg additionalErrorCodes: Int
    ): ApiResult<T> {
        var result: T? = null
        when (response) {
            is ResultType.Success -> {
                when (response.value.code) {
                    // Fixed M-PIN error codes are forwarded to collectors of mPinError
                    424771, 2343499, 100054, 100532 -> viewModelScope.launch {
                        _mPinError.send(response.value)
                    }

                    0 -> result = response.value.data
                    else -> {
                        // Caller codes are checked only after the fixed codes and 0, so passing
                        // those has no effect. With additionalErrorCodes 555, code 555 goes to
                        // mPinError while 556 shows its message in a bottom dialog.
                        if (additionalErrorCodes.contains(response.value.code)) {
                            viewModelScope.launch { _mPinError.send(response.value) }
                        } else {
                            setErrorEventValue(ErrorEvent.ShowBottomDialogPopUp(response.value.message))
                        }
                    }
                }
            }

            is ResultType.Error -> handleError(response.state)
        }
        return ApiResult.Finished(result)
    }

    fun <T : Any> Flow<ApiResult<ResultType<GenericResponse<T>>>>.mapMPinDataToApiResult(vararg additionalErrorCodes: Int): Flow<ApiResult<T>> =
        this.map { it.toApiResult(*additionalErrorCodes) }

    fun <T : Any> ApiResult<ResultType<GenericResponse<T>>>.toApiResult(vararg additionalErrorCodes: Int): ApiResult<T> {
        return when (this) {
            is ApiResult.Loading -> this
            is ApiResult.Finished -> this.value?.let { fetchResponseWithMPinCheck(it, *additionalErrorCodes) }
                ?: ApiResult.Finished(null)
        }
    }

    /**
     * Each value reaches only one collector, so several collectors split the errors between them.
     */
    val mPinError = _mPinError.receiveAsFlow()
}
