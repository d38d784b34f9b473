/*
 * Pays a UPI payee by charging a saved card through an add-money call that carries the UPI payment
 * details. It extends the send-and-request flow and shares two Compose states with the UI:
 * `qrDetailState` for the amount and note, and `cardListState` for the selected card and CVV.
 * Tokenized cards load once per collector, and the first card is preselected. The convenience fee
 * is recomputed after a delay whenever the amount or the selected card changes. Payment starts
 * only through `initiateCardPayment`, which pushes a new value into a trigger flow that
 * `addMoneyResult` reacts to.
 */
package com.zaldaVia.features.transfermoney.view.upi.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.viewModelScope
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.addmoney.model.AddMoneyRequest
import com.zaldaVia.features.addmoney.model.CardInfo
import com.zaldaVia.features.profile.binding.orZero
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.transfermoney.injection.PayPollingInfo
import com.zaldaVia.features.transfermoney.model.ConvenienceFeeRequest
import com.zaldaVia.features.transfermoney.model.ConvenienceFeeResponse
import com.zaldaVia.features.transfermoney.model.UpiData
import com.zaldaVia.features.transfermoney.model.UpiPayRequest
import com.zaldaVia.features.transfermoney.repository.CreditOnUpiRepository
import com.zaldaVia.features.transfermoney.repository.SendMoneyUpiRepository
import com.zaldaVia.features.transfermoney.view.upi.compose.state.CardListState
import com.zaldaVia.features.transfermoney.view.upi.compose.state.QRDetailViewState
import com.zaldaVia.model.GenericResponse
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlin.math.ceil
import kotlin.random.Random

class SendRequestAndSavedCardsViewModel(
    sendMoneyUpiRepository: SendMoneyUpiRepository,
    private val creditOnUpiRepository: CreditOnUpiRepository,
    payPollingInfo: PayPollingInfo,
    override val qrDetailState: MutableState<QRDetailViewState>,
    private val upiData: UpiData,
    errorMessage: String,
    val cardListState: MutableState<CardListState>,
) : SendAndRequestMoneyViewModel(
    sendMoneyUpiRepository = sendMoneyUpiRepository,
    qrDetailState = qrDetailState,
    upiData = upiData,
    errorMessage = errorMessage,
    payPollingInfo = payPollingInfo
) {

    /**
     * `derivedStateOf` recomputes this whenever the parent's state or `cardListState` changes, so
     * the button also reacts to card and CVV edits.
     */
    override val isContinueButtonEnabled: State<Boolean> =
        derivedStateOf {
            super.isContinueButtonEnabled.value && isScanAndPayPaymentMethodSelected()
        }

    /**
     * Trigger for `addMoneyResult`; each new value starts one payment attempt.
     */
    private val initiatePayment: MutableStateFlow<Int> = MutableStateFlow(0)

    /**
     * `transformLatest` cancels an unfinished add-money call when a new trigger arrives. `stateIn`
     * starts with null, so `value` stays null until the first trigger, and the upstream stops when
     * no one collects.
     */
    val addMoneyResult = initiatePayment.transformLatest {
        // 0 is the initial value: no payment has been requested yet
        if (it == 0) return@transformLatest
        emit(ApiResult.Loading)
        val cardInfo = CardInfo("", "", "", "***", "", "", "", "", false)
        // The add-money amount is rounded up to a whole number, e.g. "149.20" becomes 150, while
        // the UPI amount below keeps 149.2.
        val money = ceil(qrDetailState.value.amountText.toDoubleOrNull().orZero()).toLong()
        // The payment type is "repayment" only when `launchType` equals the scan-and-pay route
        // followed by "recent_payee"; empty optional UPI fields are sent as null.
        val upiPayRequest = UpiPayRequest(
            payeeAddress = upiData.payeeAddress.takeIf { !it.isNullOrEmpty() },
            paymentType = if (upiData.launchType == AppNav.ScanAndPayScreen.route + "recent_payee") "repayment" else "scan_and_pay",
            amount = qrDetailState.value.amountText.toDoubleOrNull().orZero(),
            note = qrDetailState.value.messageText,
            qrUrl = upiData.qrString.takeIf { !it.isNullOrEmpty() },
            txnCode = upiData.txnCode.takeIf { !it.isNullOrEmpty() },
            txnType = upiData.txnType.takeIf { !it.isNullOrEmpty() }
        )
        // The card is identified by the selected card's `tokenId` rather than by `cardInfo`, and
        // `savePaymentMode` is off.
        emit(
            creditOnUpiRepository.addMoney(
                AddMoneyRequest(
                    amount = money,
                    tokenId = cardListState.value.selectedCard?.tokenId,
                    method = "credit_card",
                    cardInfo = cardInfo,
                    returnUrl = "loadMoneyStatusCallbackHandler",
                    savePaymentMode = false,
                    paymentRequest = upiPayRequest
                )
            )
        )
    }.mapToApiResult().stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    /**
     * Cold flow: every new collector fetches the card list again.
     */
    val tokenizedCards = flow {
        emit(creditOnUpiRepository.getTokenizedCards())
    }.mapToApiResult().map {
        if (it is ApiResult.Finished) {
            // After each successful load, the first card replaces whatever card was selected; an
            // empty list leaves the selection unchanged.
            val card = it.value?.cards?.getOrNull(0)
            if (card != null) {
                cardListState.value = cardListState.value.copy(selectedCard = card)
            }

        }
        // The result passes on unchanged so the UI can still show loading or error states.
        it
    }

    /**
     * `snapshotFlow` turns the two Compose states into a flow, and `distinctUntilChanged` skips
     * re-emissions of an identical amount and card pair.
     */
    val convenienceFee =
        snapshotFlow {
            qrDetailState.value.let { it.amountText to cardListState.value.selectedCard }
        }.distinctUntilChanged().transformLatest {
            val amount = it.first
            val card = it.second
            // In these cases no fee call is made. For example, "0", "abc" or "" all parse to at
            // most 0, and a null fee then maps to "".
            if (card == null || card.isWallet() || amount.isEmpty() || !(amount.toDoubleOrNull()
                    .orZero() > 0)
            ) {
                emit(ResultType.Success(GenericResponse<ConvenienceFeeResponse>().apply {
                    data = ConvenienceFeeResponse(null)
                }))
                return@transformLatest
            }
            // Acts as a debounce: while the user types, `transformLatest` cancels this wait, so
            // only the last amount is sent.
            delay(payPollingInfo.creditOnUpiConvenienceFeeCallDelay)
            emit(
                creditOnUpiRepository.getConvenienceFee(
                    amount = amount, request = ConvenienceFeeRequest.CreditOnUpiFeeRequest(
                        upiData.qrString.takeIf { !it.isNullOrEmpty() },
                        upiData.txnCode.takeIf { !it.isNullOrEmpty() },
                        null,
                        card.tokenId
                    )
                )
            )
        }.map {
            (it.handleResultType() as ConvenienceFeeResponse?)?.fee ?: ""
        }

    /**
     * Cards are checked only for scan-and-pay launches; other launch types always pass.
     */
    private fun isScanAndPayPaymentMethodSelected(): Boolean {
        return if (upiData.launchType?.contains(AppNav.ScanAndPayScreen.route) == true) {
            val state = cardListState.value
            // Wallet cards need no CVV. Other cards need a CVV of exactly 3 characters, so "12" or
            // "1234" keeps Continue disabled.
            state.selectedCard != null && (state.selectedCard!!.isWallet() || state.cvv.length == 3)
        } else {
            true
        }
    }

    fun initiateCardPayment() {
        // Ignores repeated taps while a payment is in flight.
        if (addMoneyResult.value is ApiResult.Loading) return
        viewModelScope.launch {
            // A random value makes the trigger differ from the previous one, since a `StateFlow`
            // drops a value equal to its current one.
            initiatePayment.emit(Random.nextInt())
        }
    }
}
