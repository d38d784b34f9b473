/*
 * Drives a scan-and-pay UPI payment funded by a credit card, using either a saved tokenized card
 * or a newly entered one. Compose derived states read the QR details, add-card form and saved-card
 * list to decide which card source is active and whether Verify is enabled. The convenience fee is
 * a flow that re-queries the repository whenever the amount, the add-card mode or the chosen card
 * changes. A payment starts when initiatePayment pushes a new value into a counter flow, which
 * calls addMoney with the request built by getAddMoneyRequest from the current state.
 */
package com.zaldaVia.features.transfermoney.view.upi.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.viewModelScope
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.addmoney.model.AddMoneyRequest
import com.zaldaVia.features.addmoney.model.CardInfo
import com.zaldaVia.features.addmoney.view.AddMoneyUtils
import com.zaldaVia.features.profile.binding.orZero
import com.zaldaVia.features.transfermoney.injection.PayPollingInfo
import com.zaldaVia.features.transfermoney.model.ConvenienceFeeRequest
import com.zaldaVia.features.transfermoney.model.ConvenienceFeeResponse
import com.zaldaVia.features.transfermoney.model.UpiPayRequest
import com.zaldaVia.features.transfermoney.repository.CreditOnUpiRepository
import com.zaldaVia.features.transfermoney.view.upi.compose.state.AddCardState
import com.zaldaVia.features.transfermoney.view.upi.compose.state.CardListState
import com.zaldaVia.features.transfermoney.view.upi.compose.state.QRDetailViewState
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.utils.maskCardNumber
import com.razorpay.Razorpay
import kotlin.math.ceil
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

/**
 * Shares qrDetailState with ScanQRViewModel through the override, so QR amount and message edits
 * made in the parent's screens are the values validated and sent here.
 */
open class CreditOnUpiViewModel(
    private val creditOnUpiRepository: CreditOnUpiRepository,
    override val qrDetailState: MutableState<QRDetailViewState>,
    val addCardState: MutableState<AddCardState>,
    val cardListState: MutableState<CardListState>,
    errorMessage: String,
    val razorpay: Razorpay,
    private val payPollingInfo: PayPollingInfo
) : ScanQRViewModel(creditOnUpiRepository, errorMessage, true,payPollingInfo) {

    /**
     * When true, this forces the add-card screen on, even if saved cards exist.
     */
    val isAddCard: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Consulted only once the saved-card list has finished loading with no cards;
     * onValidateVpaSuccess sets it.
     */
    private val showCardAddScreen: MutableState<Boolean> = mutableStateOf(false)
    /**
     * MutableStateFlow drops a value equal to the current one, so each request pushes a new random
     * value to re-trigger addMoneyResult.
     */
    private val initiatePayment = MutableStateFlow(0)

    /**
     * transformLatest cancels an in-flight addMoney call if another request arrives before it
     * completes.
     */
    val addMoneyResult = initiatePayment.transformLatest {
        // 0 is the initial value, no payment has been requested yet
        if (it == 0) return@transformLatest
        emit(ApiResult.Loading)
        emit(creditOnUpiRepository.addMoney(getAddMoneyRequest()))
    }.mapToApiResult().stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    /**
     * The fetch runs when the first collector subscribes, and Loading is reported until then.
     */
    val tokenizedCards = flow {
        emit(creditOnUpiRepository.getTokenizedCards())
    }
        .mapToApiResult()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), ApiResult.Loading)


    /**
     * Whether the add card screen should be shown
     **/
    val isAddCardScreenVisible = derivedStateOf {
        // Example: with isAddCard false and a finished, empty card list, the result follows
        // showCardAddScreen; with one or more saved cards it is false, and while the list is still
        // loading it is also false.
        val tokenizedCards = tokenizedCards.value
        if (isAddCard.value)
            true
        else if (tokenizedCards is ApiResult.Finished) {
            if (tokenizedCards.value?.cards
                    .isNullOrEmpty()
            ) {
                showCardAddScreen.value
            } else {
                false
            }
        } else {
            false
        }
    }


    /**
     * Validation check for displaying card number error
     **/
    val cardNumberError = derivedStateOf {
        val cardNumber = addCardState.value.cardNumber
        // Checked only from 16 characters onward, so a 15-character entry never shows an error,
        // even if it holds letters.
        if (cardNumber.length >= CARD_NUMBER_LENGTH) {
            cardNumber.any { !it.isDigit() } || !razorpay.isValidCardNumber(cardNumber)
        } else
            false
    }

    /**
     * Getting Card network type and Network icon
     **/
    val cardNetworkAndIcon = derivedStateOf {
        // Fewer than 6 characters yields null; otherwise the result is a pair of the Razorpay
        // network and its icon.
        if (addCardState.value.cardNumber.length < 6) null
        else {
            razorpay.getCardNetwork(addCardState.value.cardNumber)
                .let { network ->
                    network to AddMoneyUtils.getIcon(network)
                }
        }
    }

    /**
     * Validation check for enabling Verify button
     **/
    val isVerifyButtonEnabled = derivedStateOf {
        // The amount only has to parse as a Double: "12.5" passes, while "" or "12a" fails.
        val amountValid = qrDetailState.value.amountText.toDoubleOrNull() != null
        // The required fields depend on the active card source: the full form for a new card, or a
        // selected saved card plus a 3-digit CVV.
        val cardValid =
            if (isAddCardScreenVisible.value) {
                with(addCardState.value) {
                    cardName.isNotEmpty() &&
                            cardNumber.length == CARD_NUMBER_LENGTH &&
                            cvv.length == CARD_CVV_LENGTH &&
                            expiryDate.length == CARD_EXPIRY_LENGTH
                }
            }
            else with(cardListState.value) { selectedCard != null && cvv.length == CARD_CVV_LENGTH }
        // The card-number error blocks the button in both branches, because it reads addCardState
        // regardless of which source is active.
        amountValid && cardValid && !cardNumberError.value
    }

    /**
     * The outer key is the amount paired with isAddCard, and changing either restarts the inner
     * flow. The inner flow then watches either the typed card number or the selected saved card.
     */
    val convenienceFee =
        snapshotFlow { qrDetailState.value.amountText to isAddCard.value }
            .distinctUntilChanged()
            .transformLatest {
                emitAll(if (it.second)
                    snapshotFlow { addCardState.value.cardNumber }
                        .distinctUntilChanged()
                        .transformLatest { num ->
                            if (num.length != 16 || !razorpay.isValidCardNumber(num)) {
                                val emptyData = GenericResponse<ConvenienceFeeResponse>().apply {
                                    data = ConvenienceFeeResponse(null)
                                }
                                return@transformLatest emit(ResultType.Success(emptyData))
                            }
                            // This delay debounces typing: a new card number arriving within it
                            // cancels this block before the repository is called.
                            delay(payPollingInfo.creditOnUpiConvenienceFeeCallDelay)
                            emit(
                                creditOnUpiRepository.getConvenienceFee(
                                    it.first,
                                    ConvenienceFeeRequest.CreditOnUpiFeeRequest(
                                        qrUrlString,
                                        null,
                                        razorpay.getCardNetwork(num),
                                        null
                                    )
                                )
                            )
                        }
                else
                    snapshotFlow { cardListState.value.selectedCard }
                        .distinctUntilChanged()
                        .transformLatest { card ->
                            if (card == null
                                || card.isWallet()
                                || it.first.isEmpty()
                                || !(it.first.toDoubleOrNull().orZero() > 0.0)
                            ) {
                                val emptyData = GenericResponse<ConvenienceFeeResponse>().apply {
                                    data = ConvenienceFeeResponse(null)
                                }
                                return@transformLatest emit(ResultType.Success(emptyData))
                            }
                            delay(payPollingInfo.creditOnUpiConvenienceFeeCallDelay)
                            emit(
                                creditOnUpiRepository.getConvenienceFee(
                                    it.first,
                                    ConvenienceFeeRequest.CreditOnUpiFeeRequest(
                                        qrUrlString,
                                        null,
                                        null,
                                        card.tokenId
                                    )
                                )
                            )
                        }
                )
            }
            .map { it.handleResultType()?.fee ?: "" }

    /**
     * Reveals the add-card form after the VPA is validated, but isAddCardScreenVisible shows it
     * only when no saved cards exist.
     */
    override fun onValidateVpaSuccess() {
        showCardAddScreen.value = true
    }

    /**
     * Both branches use the "credit_card" method. A new card sends its network, name, masked
     * number and save flag with placeholder fields; a saved card sends only its tokenId, with
     * savePaymentMode false.
     */
    private fun getAddMoneyRequest(): AddMoneyRequest {
        val type: String
        val cardInfo: CardInfo
        val nativeUpiRequest: AddMoneyRequest
        if (isAddCardScreenVisible.value) {
            type = "credit_card"
            razorpay.getCardNetwork(addCardState.value.cardNumber).apply {
                cardInfo = CardInfo(
                    this ?: "",
                    "",
                    "credit_card",
                    "***",
                    "**",
                    "**",
                    addCardState.value.cardName,
                    maskCardNumber(addCardState.value.cardNumber),
                    addCardState.value.saveCard
                )
            }
            nativeUpiRequest = AddMoneyRequest(
                cardInfo = cardInfo,
                savePaymentMode = addCardState.value.saveCard,
            )
        } else {
            type = "credit_card"
            val tokenId = cardListState.value.selectedCard?.tokenId
            cardInfo = CardInfo(
                "",
                "",
                "",
                "***",
                "",
                "",
                "",
                "",
                addCardState.value.saveCard
            )
            nativeUpiRequest = AddMoneyRequest(
                cardInfo = cardInfo,
                savePaymentMode = false,
                tokenId = tokenId
            )
        }
        // The amount is rounded up to a whole number: "99.2" becomes 100, and an unparsable amount
        // becomes 0.
        val amountInPaise = ceil(qrDetailState.value.amountText.toDoubleOrNull().orZero()).toLong()
        val qrUrl = qrUrlString
        // run exposes amountText and messageText, so the nested UpiPayRequest carries the
        // unrounded amount while the outer request carries the rounded one.
        qrDetailState.value.run {
            return nativeUpiRequest.copy(
                amount = amountInPaise,
                method = type,
                returnUrl = "loadMoneyStatusCallbackHandler",
                paymentRequest = UpiPayRequest(
                    paymentType = "scan_and_pay",
                    qrUrl = qrUrl,
                    amount = amountText.toDoubleOrNull().orZero(),
                    note = messageText,
                )
            )
        }
    }

    /**
     * Clears the form and both flags, so isAddCardScreenVisible falls back to the saved-card list.
     */
    fun hideAddCardScreen() {
        addCardState.value = AddCardState()
        showCardAddScreen.value = false
        isAddCard.value = false
    }

    fun initiatePayment() {
        // Ignores taps while a payment is already loading, which prevents a duplicate addMoney
        // call.
        if (addMoneyResult.value is ApiResult.Loading) return
        viewModelScope.launch {
            initiatePayment.emit(Random.nextInt())
        }
    }

    fun showErrorPopup(errorMessage: String) {
        // Routes the message through the base class's error event as a bottom-dialog popup.
        setErrorEventValue(ErrorEvent.ShowBottomDialogPopUp((errorMessage)))
    }

    companion object {
        /**
         * These lengths are compared exactly by the Verify check and the card-number validation.
         */
        private const val CARD_NUMBER_LENGTH = 16
        private const val CARD_CVV_LENGTH = 3
        private const val CARD_EXPIRY_LENGTH = 4
    }
}
