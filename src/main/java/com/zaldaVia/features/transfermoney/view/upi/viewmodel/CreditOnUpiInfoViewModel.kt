/*
 * Exposes credit-on-UPI info as a cold flow that calls the repository once per collection and
 * converts the result through the base class's mapToApiResult. It also offers a way to clear the
 * error event.
 */
package com.zaldaVia.features.transfermoney.view.upi.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.features.transfermoney.model.CreditOnUpiInfoResponseWrapper
import com.zaldaVia.features.transfermoney.repository.CreditOnUpiInfoRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@StabilityInferred(parameters = 0)
class CreditOnUpiInfoViewModel(
    private val creditOnUpiInfoRepository: CreditOnUpiInfoRepository
) : BaseViewModel() {

    val creditOnUpiInfo: Flow<ApiResult<CreditOnUpiInfoResponseWrapper>> = flow {
        this.emit(creditOnUpiInfoRepository.getCreditOnUpiInfo())
    }.mapToApiResult()

    /**
     * Replaces any pending error event with NoError.
     */
    fun clearErrorEvent() {
        setErrorEventValue(ErrorEvent.NoError)
    }

}
