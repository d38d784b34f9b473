/*
 * Runs the network calls behind a wallet payment screen. Each public method launches a coroutine
 * in viewModelScope, calls one WalletPaymentRepository operation and hands the ResultType to a
 * private handler. Handlers treat a GenericResponse code of 0 as success and publish the data to a
 * LiveData stream. Other codes become bottom-dialog errors or specific WalletPaymentResult values.
 * Card fields are masked before a request reaches the repository, and the initiate and add-money
 * handlers copy the caller's unmasked card fields back into the gateway payload of the response.
 * Progress is reported through ShowProgress events or through a caller-supplied changeProgress
 * callback.
 */
package com.zaldaVia.features.walletpayment.viewmodel

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.common.ComposeUtils.postErrorEvent
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.core.livedata.SingleLiveData
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.addmoney.model.AddMoneyRequest
import com.zaldaVia.features.addmoney.model.AddMoneyResponse
import com.zaldaVia.features.addmoney.model.GetBankResponse
import com.zaldaVia.features.addmoney.model.RazorCallbackRequest
import com.zaldaVia.features.addmoney.model.RazorPayCallBackResponse
import com.zaldaVia.features.dpsummary.model.ActivateNowRequest
import com.zaldaVia.features.onefreedomcard.model.PayNowRequest
import com.zaldaVia.features.store.api.response.ValidateVPAResponse
import com.zaldaVia.features.store.utils.Event
import com.zaldaVia.features.walletpayment.model.CurativeTilePayResponse
import com.zaldaVia.features.walletpayment.model.PaymentInitiateRequest
import com.zaldaVia.features.walletpayment.model.PaymentInitiateResponse
import com.zaldaVia.features.walletpayment.model.PaymentMethodRequest
import com.zaldaVia.features.walletpayment.model.PaymentMethodsResponse
import com.zaldaVia.features.walletpayment.model.PaymentStatusResponse
import com.zaldaVia.features.walletpayment.repository.WalletPaymentRepository
import com.zaldaVia.features.walletpayment.utils.WalletPaymentResult
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.utils.maskCardNumber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The request parameter is read only by init; pass null to defer loading, and then call
 * getPaymentMethod yourself to fill paymentMethodResponse.
 */
class WalletPaymentViewModel(
    private val walletPaymentRepository: WalletPaymentRepository,
    request: PaymentMethodRequest?
) : BaseViewModel() {

    /**
     * Must be assigned from outside before any read, since reading a lateinit property first
     * throws UninitializedPropertyAccessException.
     */
    lateinit var retryLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>

    var cardType = "credit_card"

    private val _paymentMethodResponse = MutableLiveData<PaymentMethodsResponse>()
    val paymentMethodResponse: LiveData<PaymentMethodsResponse> get() = _paymentMethodResponse

    private val _bankListResponse = MutableLiveData<GetBankResponse>()
    val bankListResponse: LiveData<GetBankResponse> get() = _bankListResponse

    /**
     * Shared by several flows: progress toggles, payment-method error dialogs, initiate and
     * add-money results, VPA outcomes and curative-tile outcomes, each wrapped in Event.
     */
    private val _walletPaymentResult = MutableLiveData<Event<WalletPaymentResult>>()
    val walletPaymentResult: LiveData<Event<WalletPaymentResult>> get() = _walletPaymentResult

    /**
     * Carries the success payloads of polling, the gateway callback and the BIN lookup, as
     * WalletPaymentEvent values.
     */
    private val _event = SingleLiveData<WalletPaymentEvent>()
    val event: LiveData<WalletPaymentEvent> get() = _event

    /**
     * Holds bottom-dialog errors for non-zero codes, plus errors forwarded by postErrorEvent from
     * the methods that pass a lambda to handleError.
     */
    private val _localErrorEvent = SingleLiveData<Event<ErrorEvent>>()
    val localErrorEvent: LiveData<Event<ErrorEvent>> get() = _localErrorEvent

    /**
     * A non-null constructor request starts loading payment methods at once, so observers may see
     * ShowProgress before they attach.
     */
    init {
        request?.let {
            getPaymentMethod(request)
        }
    }

    fun getPaymentMethod(request: PaymentMethodRequest) {
        // Runs on Dispatchers.Main because the handlers set LiveData.value, which must happen on
        // the main thread.
        viewModelScope.launch(Dispatchers.Main) {
            // Card details are masked in the request sent to the server
            val maskedRequest = request.copy(
                cardInfo = request.cardInfo?.copy(
                    cvv = "***",
                    expiryMonth = "**",
                    expiryYear = "**",
                    number = maskCardNumber((request.cardInfo?.number ?: ""))
                )
            )
            // The masked copy is built before this cancellation check, so a cancelled scope only
            // skips the network call and the emissions.
            if (!isActive) return@launch
            // Progress is switched off before branching, so the spinner hides on both success and
            // error.
            _walletPaymentResult.value = Event(WalletPaymentResult.ShowProgress(true))
            val result = walletPaymentRepository.getPaymentMethods(maskedRequest)
            _walletPaymentResult.value = Event(WalletPaymentResult.ShowProgress(false))
            when (result) {
                is ResultType.Success -> handlePaymentMethodSuccess(result.value)
                is ResultType.Error -> {
                    // The lambda routes the error into _localErrorEvent through postErrorEvent
                    // rather than leaving it to handleError alone.
                    handleError(result.state) {
                        postErrorEvent(
                            it,
                            _localErrorEvent
                        )
                    }
                }
            }
        }
    }

    /**
     * The card number goes to the repository as given, with no masking. A success posts
     * OnBinTypeSuccess on event.
     */
    fun getBinType(cardNumber: String) {
        viewModelScope.launch(Dispatchers.Main) {
            if (!isActive) return@launch
            when (val result = walletPaymentRepository.getBinType(cardNumber)) {
                is ResultType.Success -> handleBinTypeSuccess(result.value)
                is ResultType.Error -> {
                    // No lambda is passed here, so the error is left to handleError alone. The
                    // same holds for getBankList, razorpayCallBack and pgPolling.
                    handleError(result.state)
                }
            }
        }
    }

    /**
     * On code 0 with data, the bank list is published to bankListResponse through
     * checkForApiSuccess.
     */
    fun getBankList() {
        viewModelScope.launch(Dispatchers.Main) {
            if (!isActive) return@launch
            when (val result = walletPaymentRepository.getBank()) {
                is ResultType.Success -> handleGetBankSuccess(result.value)
                is ResultType.Error -> {
                    handleError(result.state)
                }
            }
        }
    }

    fun razorpayCallBack(orderId: String, request: RazorCallbackRequest) {
        viewModelScope.launch(Dispatchers.Main) {
            // Unlike its siblings, this method has no isActive check before the call.
            when (val result = walletPaymentRepository.razorpayCallBack(orderId, request)) {
                is ResultType.Success -> handleRazorpayCallBackSuccess(result.value)
                is ResultType.Error -> {
                    handleError(result.state)
                }
            }
        }
    }

    fun pgPolling(txnNum: String) {
        viewModelScope.launch(Dispatchers.Main) {
            if (!isActive)
                return@launch
            // Makes one status request per invocation. The outcome is handled by
            // handlePgPollingSuccess.
            when (val result = walletPaymentRepository.pgPolling(txnNum)) {
                is ResultType.Success -> handlePgPollingSuccess(result.value)
                is ResultType.Error -> {
                    handleError(result.state)
                }
            }
        }
    }

    fun initiatePayment(request: PaymentInitiateRequest, changeProgress: (Boolean) -> Unit) {
        // Uses viewModelScope's default dispatcher, so changeProgress runs on the main thread like
        // the Dispatchers.Main methods.
        viewModelScope.launch {
            if (!isActive)
                return@launch
            // Progress is turned on before masking, and turned off before branching so both
            // outcomes clear it.
            changeProgress.invoke(true)
            val maskedRequest = request.copy(
                cardInfo = request.cardInfo?.copy(
                    cvv = "***",
                    expiryMonth = "**",
                    expiryYear = "**",
                    number = maskCardNumber((request.cardInfo?.number ?: ""))
                )
            )
            // Only the masked copy reaches the repository. The original request is kept for the
            // success handler.
            val result = walletPaymentRepository.initiatePayment(maskedRequest)
            changeProgress.invoke(false)
            when (result) {
                is ResultType.Success -> handleInitiatePaymentSuccess(request, result.value)
                is ResultType.Error -> {
                    handleError(result.state) {
                        postErrorEvent(
                            it,
                            _localErrorEvent
                        )
                    }
                }
            }
        }
    }

    fun addMoneyInitiatePayment(request: AddMoneyRequest, changeProgress: (Boolean) -> Unit) {
        viewModelScope.launch() {
            // Masks card.number directly, without the empty-string fallback used by the other two
            // masking sites.
            val maskedRequest = request.copy(
                cardInfo = request.cardInfo?.let { card ->
                    card.copy(
                        cvv = "***",
                        expiryMonth = "**",
                        expiryYear = "**",
                        number = maskCardNumber(card.number)
                    )
                }
            )
            if (!isActive)
                return@launch
            changeProgress.invoke(true)
            val result = walletPaymentRepository.addMoney(maskedRequest)
            changeProgress.invoke(false)
            when (result) {
                is ResultType.Success -> {
                    // A null amount becomes pgAmount 0. For example, amount 500 is emitted as
                    // AddMoneyResult(data, 500).
                    handleAddMoneyResponse(request, result.value, request.amount ?: 0)
                }
                is ResultType.Error -> {
                    handleError(result.state) {
                        postErrorEvent(
                            it,
                            _localErrorEvent
                        )
                    }
                }
            }
        }
    }

    /**
     * The request is sent without card masking. Results share handleCurativeTileResponse with
     * dueNowPayment.
     */
    fun activateNowPayment(request: ActivateNowRequest, changeProgress: (Boolean) -> Unit) {
        viewModelScope.launch {
            if (!isActive)
                return@launch
            changeProgress.invoke(true)
            val result = walletPaymentRepository.activateNowPayment(request)
            changeProgress(false)
            when (result) {
                is ResultType.Success -> handleCurativeTileResponse(result.value)
                is ResultType.Error -> {
                    handleError(result.state) {
                        postErrorEvent(
                            it,
                            _localErrorEvent
                        )
                    }
                }
            }
        }
    }

    /**
     * Same progress and error pattern as activateNowPayment, for a PayNowRequest.
     */
    fun dueNowPayment(request: PayNowRequest, changeProgress: (Boolean) -> Unit) {
        viewModelScope.launch {
            if (!isActive)
                return@launch
            changeProgress.invoke(true)
            val result = walletPaymentRepository.dueNowPayment(request)
            changeProgress.invoke(false)
            when (result) {
                is ResultType.Success -> handleCurativeTileResponse(result.value)
                is ResultType.Error -> {
                    handleError(result.state) {
                        postErrorEvent(
                            it,
                            _localErrorEvent
                        )
                    }
                }
            }
        }
    }

    /**
     * The three-way outcome is decided by checkForValidateVPAApiSuccess.
     */
    fun validateVPA(vpa: String) {
        viewModelScope.launch {
            if (!isActive)
                return@launch
            when (val result = walletPaymentRepository.validateVPA(vpa)) {
                is ResultType.Success -> handleValidateVPAResponse(result.value)
                is ResultType.Error -> {
                    handleError(result.state) {
                        postErrorEvent(
                            it,
                            _localErrorEvent
                        )
                    }
                }
            }
        }
    }

    private fun handlePgPollingSuccess(value: GenericResponse<PaymentStatusResponse>) {
        // A non-zero code shows the server message in a bottom dialog. Code 0 with null data emits
        // nothing.
        if (value.code != 0)
            _localErrorEvent.value =
                Event(ErrorEvent.ShowBottomDialogPopUp(value.message))
        else {
            value.data?.let {
                _event.value = WalletPaymentEvent.PgPollingSuccess(it)
            }
        }
    }

    private fun handleInitiatePaymentSuccess(
        request: PaymentInitiateRequest,
        value: GenericResponse<PaymentInitiateResponse>
    ) {
        // A non-zero code never reaches the payload step, so the card fields are copied only into
        // accepted responses.
        if (value.code != 0)
            _localErrorEvent.value = Event(ErrorEvent.ShowBottomDialogPopUp(value.message))
        else {
            // The response object is changed in place before it is emitted. If razorpayPayload is
            // null, each assignment is skipped. If the request had no cardInfo, the payload is
            // left as received.
            value.data?.let {
                // The unmasked card details go into the gateway payload
                request.cardInfo?.let { it1 ->
                    it.razorpayPayload?.cardNumber = it1.number
                    it.razorpayPayload?.cardCvv = it1.cvv
                    it.razorpayPayload?.cardExpiryMonth = it1.expiryMonth
                    it.razorpayPayload?.cardExpiryYear = it1.expiryYear
                }
                // Observers receive the payload with the real card values restored from the
                // caller's request.
                _walletPaymentResult.value = Event(WalletPaymentResult.PaymentInitiateResult(it))
            }
        }
    }

    /**
     * Code 400100 posts OnValidateVPAFailed with the message on walletPaymentResult, and 0 runs
     * block. Any other code goes through setErrorEventValue, not _localErrorEvent. Example: code
     * 400100 with message m emits OnValidateVPAFailed(m).
     */
    private fun checkForValidateVPAApiSuccess(
        errorCode: Int,
        errorMessage: String,
        block: () -> Unit
    ) {
        when (errorCode) {
            400100 -> _walletPaymentResult.value = Event(
                WalletPaymentResult.OnValidateVPAFailed(
                    errorMessage
                )
            )
            0 -> block()
            else -> {
                setErrorEventValue(ErrorEvent.ShowBottomDialogPopUp(errorMessage))
            }
        }
    }

    /**
     * Code 0 with null data leaves bankListResponse unchanged.
     */
    private fun handleGetBankSuccess(value: GenericResponse<GetBankResponse>) {
        checkForApiSuccess(value.code, value.message) {
            value.data?.let {
                _bankListResponse.value = it
            }
        }
    }

    /**
     * A successful callback is published on event as RazorpayCallBackSuccess.
     */
    private fun handleRazorpayCallBackSuccess(value: GenericResponse<RazorPayCallBackResponse>) {
        checkForApiSuccess(value.code, value.message) {
            value.data?.let {
                _event.value = WalletPaymentEvent.RazorpayCallBackSuccess(it)
            }
        }
    }

    /**
     * The BIN type string is published on event as OnBinTypeSuccess only when code is 0 and data
     * is present.
     */
    private fun handleBinTypeSuccess(value: GenericResponse<String>) {
        checkForApiSuccess(value.code, value.message) {
            value.data?.let {
                _event.value = WalletPaymentEvent.OnBinTypeSuccess(it)
            }
        }
    }

    private fun handlePaymentMethodSuccess(value: GenericResponse<PaymentMethodsResponse>) {
        // Unlike most handlers, a non-zero code here goes to walletPaymentResult as
        // ShowPaymentErrorDialog rather than to _localErrorEvent.
        if (value.code != 0)
            _walletPaymentResult.value =
                Event(WalletPaymentResult.ShowPaymentErrorDialog(value.message))
        else {
            value.data?.let {
                _paymentMethodResponse.value = it
            }
        }
    }

    /**
     * Declared internal, so other code in the module can feed it a response directly. pgAmount is
     * emitted unchanged alongside the data.
     */
    internal fun handleAddMoneyResponse(
        request: AddMoneyRequest,
        value: GenericResponse<AddMoneyResponse>,
        pgAmount: Long
    ) {
        if (value.code != 0)
            _localErrorEvent.value =
                Event(ErrorEvent.ShowBottomDialogPopUp(value.message))
        else {
            value.data?.let {
                // Same restoration as in handleInitiatePaymentSuccess, but into rpPayload, using
                // the caller's unmasked card fields.
                request.cardInfo?.let { it1 ->
                    it.rpPayload?.cardNumber = it1.number
                    it.rpPayload?.cardCvv = it1.cvv
                    it.rpPayload?.cardExpiryMonth = it1.expiryMonth
                    it.rpPayload?.cardExpiryYear = it1.expiryYear
                }
                _walletPaymentResult.value = Event(WalletPaymentResult.AddMoneyResult(it, pgAmount))
            }

        }
    }

    internal fun handleCurativeTileResponse(value: GenericResponse<CurativeTilePayResponse>) {
        // Codes 2343499 and 100054 both give InvalidMPin, and 0 gives PaymentSuccess. Any other
        // code shows a bottom dialog. Example: code 100054 with message m emits InvalidMPin(m).
        when (value.code) {
            2343499, 100054 -> _walletPaymentResult.value =
                Event(WalletPaymentResult.InvalidMPin(value.message))
            // PaymentSuccess is emitted even when data is null, so observers must accept a null
            // payload.
            0 -> _walletPaymentResult.value =
                Event(WalletPaymentResult.PaymentSuccess(value.data))
            else -> _localErrorEvent.value =
                Event(ErrorEvent.ShowBottomDialogPopUp(value.message))
        }
    }

    private fun handleValidateVPAResponse(value: GenericResponse<ValidateVPAResponse>) {
        checkForValidateVPAApiSuccess(value.code, value.message) {
            // value.data is passed as is, so OnValidateVPASuccess may carry null.
            _walletPaymentResult.value = Event(WalletPaymentResult.OnValidateVPASuccess(value.data))
        }
    }
}
