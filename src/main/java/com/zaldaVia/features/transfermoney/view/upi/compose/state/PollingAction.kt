/*
 * Commands for a polling loop: either call the polling API with an id, or handle its result.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose.state

import com.zaldaVia.core.model.ApiResult

sealed class PollingAction<out T> {
    class CallPollingApi(val randomId: Int) : PollingAction<Nothing>()
    class HandleResponse<T>(val result: ApiResult<T>) : PollingAction<T>()
}
