/*
 * Holds the state for entering a UPI VPA and looks up recent transactions that match it.
 * onUserEnterVpa copies the current query params with the new search string into a StateFlow.
 * recentTransactions reruns the repository fetch for each new params value, drops any fetch still
 * running, and passes the result through mapToApiResult. The transaction type is fixed at
 * construction from the request type.
 */
package com.zaldaVia.features.transfermoney.view.upi.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.features.transfermoney.model.UpiData
import com.zaldaVia.features.transfermoney.model.UpiRecentTxnResponse
import com.zaldaVia.features.transfermoney.repository.SendAndRequestRepository
import com.zaldaVia.features.transfermoney.view.upi.compose.state.VpaRequestType
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

class SendAndRequestLandingViewModel(
    private val sendAndRequestRepository: SendAndRequestRepository,
    vpaRequestType: VpaRequestType
) : BaseViewModel() {

    val vpa = mutableStateOf("")

    /**
     * Recomputes only when vpa changes and must match the whole string: "ab.c@okbank" passes,
     * "abc@x" fails because the part after @ needs 2 to 64 characters.
     */
    val isVpaFormatCorrect = derivedStateOf {
        "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]{2,64}".toRegex().matches(vpa.value)
    }

    data class RecentTransactionQueryParams(
        val page:Int,
        val size:Int,
        val searchString:String,
        val txnType:String
    )

    /**
     * A StateFlow gives this start value to each new collector, so a fetch runs before any input;
     * equal params are not emitted again, so repeating a search string does not refetch.
     */
    private val recentTransactionParamValue = MutableStateFlow(RecentTransactionQueryParams(
        page = 1,
        size = 10,
        searchString = "",
        txnType = when (vpaRequestType) {
            VpaRequestType.RequestMoney -> "collect"
            VpaRequestType.SendMoney -> "pay"
        }
    ))

    /**
     * consumer of this data flow should cancel the flow after getting the result
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val recentTransactions: Flow<ApiResult<UpiRecentTxnResponse>> = recentTransactionParamValue.transformLatest { value ->
        emitAll(flow {
            emit(sendAndRequestRepository.getRecentTransactions(value))
        }.mapToApiResult())
    }

    val upiData = mutableStateOf(UpiData())

    /**
     * Only searchString changes; page, size and txnType keep their values.
     */
    fun onUserEnterVpa(value:String) = viewModelScope.launch {
        recentTransactionParamValue.emit(recentTransactionParamValue.value.copy(searchString = value))
    }

}
