/*
 * Adds a UPI collect (request-money) call on top of SendMoneyUpiViewModel. Callers invoke
 * requestMoney, which pushes a value into a private StateFlow. requestMoneyResult reacts by
 * emitting Loading and then the repository's answer, built from the current qrDetailState and
 * upiData. Pushing 0 makes it emit nothing.
 */
package com.zaldaVia.features.transfermoney.view.upi.viewmodel

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.features.transfermoney.injection.PayPollingInfo
import com.zaldaVia.features.transfermoney.model.CollectRequest
import com.zaldaVia.features.transfermoney.model.CollectResponse
import com.zaldaVia.features.transfermoney.model.UpiData
import com.zaldaVia.features.transfermoney.repository.SendMoneyUpiRepository
import com.zaldaVia.features.transfermoney.view.upi.compose.state.QRDetailViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlin.random.Random

open class SendAndRequestMoneyViewModel(
    sendMoneyUpiRepository: SendMoneyUpiRepository,
    override val qrDetailState: MutableState<QRDetailViewState>,
    upiData: UpiData,
    errorMessage: String,
    payPollingInfo: PayPollingInfo
) : SendMoneyUpiViewModel(
    sendMoneyUpiRepository,
    qrDetailState,
    upiData,
    errorMessage,
    payPollingInfo
) {

    /**
     * Starts at 0, so collecting requestMoneyResult emits nothing until requestMoney(false) is
     * called.
     */
    private val requestMoney = MutableStateFlow(0)
    /**
     * transformLatest cancels a repository call still in progress when a newer trigger arrives.
     */
    val requestMoneyResult: Flow<ApiResult<CollectResponse>> = requestMoney.transformLatest {
        // 0 resets to the default state without making a request
        if (it == 0) return@transformLatest
        emit(ApiResult.Loading)
        // Amount, note and payer address are read when the trigger fires, and a non-numeric
        // amountText becomes a null amount.
        val state = this@SendAndRequestMoneyViewModel.qrDetailState.value
        emit(
            sendMoneyUpiRepository.requestMoney(
                CollectRequest(
                    actionSource = if (upiData.launchFrom == "key_add_money") "add-money" else null,
                    amount = state.amountText.toDoubleOrNull(),
                    note = state.messageText,
                    payerAddress = state.payeeAddress
                )
            )
        )
    }.mapToApiResult()

    fun requestMoney(clear: Boolean) = viewModelScope.launch {
        // StateFlow ignores a value equal to its current one, so each request needs a new random
        // value.
        requestMoney.emit(if (clear) 0 else Random.nextInt())

    }

    /**
     * Routes the message through the base class's error event as a bottom dialog popup.
     */
    fun showErrorPopup(errorMessage: String) {
        setErrorEventValue(ErrorEvent.ShowBottomDialogPopUp(errorMessage))
    }

}
