/*
 * Runs a UPI payment screen: it optionally validates the payee address, sends a pay request with
 * the user's MPIN, then polls the payment status. initiatePayment pushes an MPIN and random id
 * into initiatePayment, and sendMoney turns each new pair into a repository pay call wrapped as a
 * HandleResponse action. upiPayPollingResponse merges those actions with initiateUpiPayPolling. A
 * "pending" status writes a fresh CallPollingApi back into initiateUpiPayPolling, so polling loops
 * until the status is success or failed or the retry budget runs out. Amount, note, payee address
 * and payee name are shared through qrDetailState, which validation may update with a payee name.
 */
package com.zaldaVia.features.transfermoney.view.upi.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.profile.binding.orZero
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.transfermoney.injection.PayPollingInfo
import com.zaldaVia.features.transfermoney.model.UpiData
import com.zaldaVia.features.transfermoney.model.UpiPayPollingResponse
import com.zaldaVia.features.transfermoney.model.UpiPayRequest
import com.zaldaVia.features.transfermoney.model.UpiPayResponse
import com.zaldaVia.features.transfermoney.repository.SendMoneyUpiRepository
import com.zaldaVia.features.transfermoney.view.upi.compose.state.PollingAction
import com.zaldaVia.features.transfermoney.view.upi.compose.state.QRDetailViewState
import com.zaldaVia.features.transfermoney.view.upi.compose.state.VpaStatusState
import com.zaldaVia.model.GenericResponse
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

open class SendMoneyUpiViewModel(
    private val sendMoneyUpiRepository: SendMoneyUpiRepository,
    override val qrDetailState: MutableState<QRDetailViewState>,
    private val upiData: UpiData,
    errorMessage: String,
    private val payPollingInfo: PayPollingInfo
) : VpaPollingViewModel(sendMoneyUpiRepository, errorMessage, payPollingInfo) {

    // region Properties
    private val _mPinError = MutableStateFlow<Pair<Int, String>?>(null)
    /**
     * Holds the code and message for the response codes routed away from the generic error dialog;
     * it stays set until clearMPinError.
     */
    val mPinError: StateFlow<Pair<Int, String>?> = _mPinError

    /**
     * Random id of the last payment pair sendMoney handled, so a repeated pair does not send a
     * second pay request.
     */
    private var initiatePaymentUuid: Int? = null
    /**
     * Starts with randomId 0, which the polling branch ignores, so no poll runs until a pending
     * response writes a new id.
     */
    private val initiateUpiPayPolling = MutableStateFlow(PollingAction.CallPollingApi(0))
    /**
     * Pairs the MPIN with a random id so that two payments with the same MPIN are still distinct
     * values, because a StateFlow drops equal values.
     */
    private val initiatePayment = MutableStateFlow<Pair<String, Int>?>(null)
    /**
     * Set to Unit when VPA validation fails and asks for a dialog; it is never reset here.
     */
    private val _navigateBack = MutableStateFlow<Unit?>(null)
    val navigateBack: StateFlow<Unit?> = _navigateBack

    // region Validation
    private var maxUpiPayRetries: Int = payPollingInfo.payCount

    // States
    val validateVpaSuccess = mutableStateOf(
        upiData.launchType == AppNav.ScanAndPayScreen.route || upiData.launchType == AppNav.UpiIntentFlowScreen.route
    )

    /**
     * Last "pending" poll result, returned when retries run out; each new payment clears it.
     */
    private var lastUpiPayPollingResponse: UpiPayPollingResponse? = null

    /**
     * Keeps validation to a single request even when WhileSubscribed restarts validateVpaSource
     * after collectors come back.
     */
    private val isValidateVpaCalled = AtomicBoolean(false)

    /// region Derived States
    open val isContinueButtonEnabled: State<Boolean> = derivedStateOf {
        // isAmountValid is declared below; derivedStateOf runs this block only when it is read,
        // after construction.
        isAmountValid.value && validateVpaSuccess.value
    }

    val isAmountValid = derivedStateOf {
        // The amount text must parse to a number above zero, so "0" and "abc" both disable
        // continue.
        qrDetailState.value.amountText.toDoubleOrNull().orZero() > 0
    }
    // endregion
    // endregion

    // region UPI Pay
    val sendMoney = initiatePayment.transformLatest {
        // Skips the initial null and any pair whose id matches the one already sent.
        if (it == null || initiatePaymentUuid == it.second) return@transformLatest
        initiatePaymentUuid = it.second

        // Loading goes out first so the screen shows progress and initiatePayment refuses a second
        // submit while this call runs.
        emit(ApiResult.Loading)
        // The request is built from the current screen state, with the MPIN put in its txnMpin
        // field.
        emit(sendMoneyUpiRepository.upiPay(getUpiPayRequest().copy(txnMpin = it.first)))
    }.map {
        // Wrapped as a polling action so it can be merged with initiateUpiPayPolling; a missing
        // value becomes Finished(null), which starts no poll.
        PollingAction.HandleResponse(
            result = when (it) {
                ApiResult.Loading -> ApiResult.Loading
                is ApiResult.Finished -> it.value?.let(::fetchUpiPayResponseValue) ?: ApiResult.Finished(null)
            }
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        null
    )

    /**
     * Only code 0 returns data; the four listed codes go to mPinError, other codes show a bottom
     * dialog, and errors go to handleError, each yielding Finished(null).
     */
    private fun fetchUpiPayResponseValue(
        value: ResultType<GenericResponse<UpiPayResponse>>,
    ): ApiResult<UpiPayResponse?> {
        val data = when (value) {
            is ResultType.Success -> {
                val value = value.value

                when (value.code) {
                    0 -> value.data

                    100054, 100532, 424771, 2343499 -> {
                        _mPinError.value = Pair(value.code, value.message)
                        null
                    }

                    else -> {
                        setErrorEventValue(ErrorEvent.ShowBottomDialogPopUp(value.message))
                        null
                    }
                }
            }

            is ResultType.Error -> {
                handleError(value.state)
                null
            }
        }

        return ApiResult.Finished(data)
    }
    // endregion

    // region Observers
    val upiPayPollingResponse: Flow<ApiResult<UpiPayPollingResponse?>> = merge(
        sendMoney,
        initiateUpiPayPolling
    ).transformLatest { action ->
        emitAll(flow<VpaStatusState<UpiPayPollingResponse>> {
            // Null comes only from sendMoney's initial state value and ends as Finished(null).
            when (action) {
                null -> emit(VpaStatusState.FailedNull)
                is PollingAction.CallPollingApi -> {
                    // Id 0 is the initial value of initiateUpiPayPolling, so it sends no poll.
                    if (action.randomId != 0) {
                        // Each poll uses one retry. With payCount 3, the first poll leaves 2, two
                        // more pending re-polls leave 0, and the next pending result shows the
                        // failure dialog.
                        if (maxUpiPayRetries > 0) {
                            maxUpiPayRetries--
                            when (val result = sendMoney.value?.result) {
                                is ApiResult.Finished -> {
                                    // transformLatest cancels this delay if a newer action
                                    // arrives, such as a new payment.
                                    delay(payPollingInfo.payDelay)
                                    // The txnCode is read again from the latest pay result held by
                                    // sendMoney.
                                    emit(VpaStatusState.Polling(sendMoneyUpiRepository.upiPayPolling(result.value?.txnCode.orEmpty())))
                                }

                                else -> {}
                            }
                        } else {
                            // Out of retries, so the last pending response is shown through
                            // FailedDialog.
                            emit(VpaStatusState.FailedDialog)
                        }
                    }
                }

                is PollingAction.HandleResponse -> {
                    when (val result = action.result) {
                        is ApiResult.Finished -> result.value?.txnCode?.let {
                            // The first poll follows the pay response without delay and still uses
                            // one retry.
                            maxUpiPayRetries--
                            emit(VpaStatusState.Polling(sendMoneyUpiRepository.upiPayPolling(it)))
                        }

                        ApiResult.Loading -> {
                            emit(VpaStatusState.ShowLoading)
                        }
                    }
                }
            }
        })
    }.map<VpaStatusState<UpiPayPollingResponse>, ApiResult<UpiPayPollingResponse?>> { action ->
        when (action) {
            // All failure paths end as Finished(null) and not as Loading.
            VpaStatusState.FailedNull -> ApiResult.Finished<UpiPayPollingResponse?>(null)
            VpaStatusState.ShowLoading -> ApiResult.Loading
            is VpaStatusState.Polling -> when (val result = action.result) {
                ApiResult.Loading -> ApiResult.Loading
                is ApiResult.Finished -> {
                    val value = result.value?.handleResultType()

                    // Status is matched ignoring case; a null or unknown status ends as
                    // Finished(null).
                    when (value?.status?.lowercase()) {
                        "success", "failed" -> ApiResult.Finished<UpiPayPollingResponse?>(value)
                        "pending" -> {
                            // Kept so FailedDialog can return it once retries are used up.
                            lastUpiPayPollingResponse = value
                            // Writing a new random id here re-enters the CallPollingApi branch
                            // upstream, which makes the polling loop.
                            initiateUpiPayPolling.value = PollingAction.CallPollingApi(
                                Random.nextInt()
                            )

                            // Show Loading as polling will start here.
                            ApiResult.Loading
                        }

                        else -> ApiResult.Finished<UpiPayPollingResponse?>(null)
                    }
                }
            }

            // Null if no pending response came before retries ran out.
            VpaStatusState.FailedDialog -> ApiResult.Finished<UpiPayPollingResponse?>(lastUpiPayPollingResponse)
            is VpaStatusState.Success -> ApiResult.Finished<UpiPayPollingResponse?>(action.response)
        }
    }
    // endregion

    // region VPA Validation
    override val validateVpaSource = flow {
        // Scanned QR and UPI intent flows skip VPA validation.
        if (upiData.launchType == AppNav.ScanAndPayScreen.route || upiData.launchType == AppNav.UpiIntentFlowScreen.route) return@flow

        // compareAndSet lets only the first collection send the request.
        if (isValidateVpaCalled.compareAndSet(false, true)) {
            emit(ApiResult.Loading)
            emit(sendMoneyUpiRepository.validateVpa(qrDetailState.value.payeeAddress.orEmpty()))
        }
    }.mapToApiResult().map {
        when (it) {
            is ApiResult.Finished -> {
                // Set payeeName from validate VPA api.
                val response = it.value

                // The name from the API is used only when the screen has no payee name yet, so a
                // name already shown is kept.
                response?.name?.let {
                    if (qrDetailState.value.payeeName.isNullOrEmpty()) {
                        qrDetailState.value = qrDetailState.value.copy(payeeName = it)
                    }
                }
            }

            is ApiResult.Loading -> Unit
        }

        // Wrapped so the base class can handle it like a polling response.
        PollingAction.HandleResponse(result = it)
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        null
    )
    // endregion

    // region UPI Pay Request
    private fun getUpiPayRequest(): UpiPayRequest {
        // launchType picks the payment type. Scan and intent flows send the QR string. The
        // "recent_payee" variants send a repayment with the earlier txnCode and txnType. Any other
        // value sends a default request.
        return when {
            upiData.launchType == AppNav.ScanAndPayScreen.route || upiData.launchType == AppNav.UpiIntentFlowScreen.route -> {
                UpiPayRequest(
                    paymentType = "scan_and_pay",
                    qrUrl = upiData.qrString
                )
            }

            // The scan repayment takes the payee address from screen state, while the send
            // variants take it from upiData.
            upiData.launchType == "${AppNav.ScanAndPayScreen.route}recent_payee" -> {
                UpiPayRequest(
                    payeeAddress = qrDetailState.value.payeeAddress.orEmpty(),
                    paymentType = "repayment",
                    txnCode = upiData.txnCode,
                    txnType = upiData.txnType
                )
            }

            upiData.launchType == AppNav.SendToUpiScreen.route -> {
                UpiPayRequest(
                    payeeAddress = upiData.payeeAddress,
                    paymentType = "send_money"
                )
            }

            upiData.launchType == "${AppNav.SendToUpiScreen.route}recent_payee" -> {
                UpiPayRequest(
                    payeeAddress = upiData.payeeAddress,
                    paymentType = "repayment",
                    txnCode = upiData.txnCode,
                    txnType = upiData.txnType
                )
            }

            else -> {
                // Amount and note are still filled in by the copy below.
                UpiPayRequest()
            }
        }.copy(
            amount = qrDetailState.value.amountText.toDoubleOrNull().orZero(),
            note = qrDetailState.value.messageText
        )
    }
    // endregion

    // region Public Api
    fun initiatePayment(txnMPin: String, onInitiate: (() -> Unit)? = null) {
        // Stops a double submit while the pay call is loading; sendMoney only updates while
        // something collects it.
        if (sendMoney.value?.result !is ApiResult.Loading) {
            onInitiate?.invoke()
            lastUpiPayPollingResponse = null
            // Each payment gets the full retry budget and a clean pending result.
            maxUpiPayRetries = payPollingInfo.payCount

            viewModelScope.launch {
                // emit suspends, so it runs in a coroutine; the random id makes the pair a new
                // value.
                initiatePayment.emit(txnMPin to Random.nextInt())
            }
        }
    }

    fun clearMPinError() {
        _mPinError.value = null
    }

    fun getAddMoneyAmount(walletBalance: Double): Double {
        // Text that is not a number counts as 0. For example, "100" with
        // balance 40.5 gives 59.5.
        return (qrDetailState.value.amountText.toDoubleOrNull() ?: 0.0) - walletBalance
    }
    // endregion

    override fun onValidateVpaFailure(showDialog: Boolean) {
        // Only a dialog failure asks the screen to go back; a failure without one leaves state
        // unchanged.
        if (showDialog) _navigateBack.value = Unit

    }

    override fun onValidateVpaSuccess() {
        // Together with a valid amount, this turns on the continue button.
        validateVpaSuccess.value =true
    }
}
