/*
 * Runs the add-money payment screen's server calls. Each public method launches a coroutine in
 * viewModelScope, awaits one AddMoneyRepository call, and passes the ResultType to a private
 * handler. On success, the handler checks the response code (0 means success) and then either
 * posts an AddMoneyEvent on the event stream or, for bank and payment-option data, updates a
 * dedicated LiveData. Error results become ResponseError or APIError events through handleError.
 * Most calls post HideLoading before the outcome, so observers see HideLoading first and the
 * success, popup or error event second.
 */
package com.zaldaVia.features.addmoney.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zaldaVia.core.livedata.SingleLiveData
import com.zaldaVia.core.model.ErrorState
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.enums.LaunchType
import com.zaldaVia.features.addmoney.model.AddMoneyRequest
import com.zaldaVia.features.addmoney.model.AddMoneyResponse
import com.zaldaVia.features.addmoney.model.DeleteCardRequest
import com.zaldaVia.features.addmoney.model.GetBankResponse
import com.zaldaVia.features.addmoney.model.PgPaymentOptionsItem
import com.zaldaVia.features.addmoney.model.PgPaymentOptionsResponse
import com.zaldaVia.features.addmoney.model.PgPollingResponse
import com.zaldaVia.features.addmoney.model.RazorPayCallBackRequest
import com.zaldaVia.features.addmoney.model.RazorPayCallBackResponse
import com.zaldaVia.features.addmoney.model.SaveCardResponse
import com.zaldaVia.features.addmoney.model.TransactionLimitResponse
import com.zaldaVia.features.addmoney.repository.AddMoneyRepository
import com.zaldaVia.features.store.api.response.ValidateVPAResponse
import com.zaldaVia.features.transfermoney.model.TokenizedCardResponse
import com.zaldaVia.features.transfermoney.model.UpiPayPollingResponse
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.utils.CoroutineDispatchersProvider
import com.zaldaVia.utils.RSACryptoUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * rsaCryptoUtils is used only by addMoney; every other call passes its arguments to the repository
 * unchanged.
 */
class AddMoneyViewModel(
    private val addMoneyRepository: AddMoneyRepository,
    private val coroutineDispatchersProvider: CoroutineDispatchersProvider,
    private val rsaCryptoUtils: RSACryptoUtils
) : ViewModel() {

    /**
     * Starts true, and nothing in this class ever writes it, so its value is set only by code
     * holding a reference to it.
     */
    val isPayable = ObservableBoolean(true)
    /**
     * Backing store for bankListResponse; unlike event outputs it keeps the last bank list for
     * observers that subscribe later.
     */
    private val _bankListResponse = MutableLiveData<GetBankResponse>()
    /**
     * Backing store for paymentOptionsResponse, written only after a successful payment-options
     * call.
     */
    private val _paymentOptionsResponse = MutableLiveData<PgPaymentOptionsResponse>()

    /**
     * The single output channel for loading, success, popup and error outcomes; every write uses
     * .value, so it must happen on the main thread.
     */
    private val _event: SingleLiveData<AddMoneyEvent> = SingleLiveData()
    val event: LiveData<AddMoneyEvent> = _event

    fun addMoney(request: AddMoneyRequest, mLaunchType: LaunchType) {
        // Card details are sent encrypted; the original request is kept for the success handler
        val maskRequest =
            request.copy(cardInfo = request.cardInfo?.let {
                // Each card field is encrypted separately, and a null from encrypt becomes an
                // empty string. When cardInfo is null, as in a UPI request, the masked request has
                // no card info either.
                it.copy(
                    number = rsaCryptoUtils.encrypt(
                        it.number
                    ) ?: "",
                    cvv = rsaCryptoUtils.encrypt(it.cvv) ?: "",
                    expiryMonth = rsaCryptoUtils.encrypt(it.expiryMonth) ?: "",
                    expiryYear = rsaCryptoUtils.encrypt(it.expiryYear) ?: ""
                )
            })
        // The main dispatcher lets the result handlers assign _event.value directly after the
        // suspending repository call returns.
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            val result = addMoneyRepository.addMoney(
                maskRequest, mLaunchType

            )
            // Posted before branching, so the loader is dismissed whether the call succeeded or
            // failed.
            hideLoading()
            when (result) {
                is ResultType.Success -> {
                    // Receives the unencrypted request so the success handler can copy plain card
                    // fields into the gateway payload; result.value is cast unchecked to the
                    // expected response type.
                    handleAddMoneySuccess(
                        request,
                        result.value as GenericResponse<AddMoneyResponse>
                    )
                }
                is ResultType.Error -> {
                    handleError(result.state)
                }
            }
        }


    }

    fun deleteCard(request: DeleteCardRequest, launchType: LaunchType) {
        // For PHARMACY, the method returns before launching, so no repository call is made and no
        // event, HideLoading included, is posted.
        if (launchType == LaunchType.PHARMACY) return
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            val result = addMoneyRepository.deleteCard(request)
            hideLoading()
            when (result) {
                is ResultType.Success -> {
                    handleDeleteCardSuccess(result.value as GenericResponse<String>)
                }

                is ResultType.Error -> {
                    handleError(result.state)
                }
            }
        }
    }

    fun getBankList() {
        // Uses Dispatchers.Main directly instead of the injected provider.
        viewModelScope.launch(Dispatchers.Main) {
            // Exits without calling the repository if the scope is already cancelled when the body
            // starts.
            if (!isActive) return@launch
            // Posts no HideLoading; on success the data goes to _bankListResponse rather than the
            // event stream.
            when (val result = addMoneyRepository.getBank()) {
                is ResultType.Success -> {
                    handleGetBankSuccess(result.value as GenericResponse<GetBankResponse>)

                }
                is ResultType.Error -> {
                    handleError(result.state)

                }
            }
        }
    }

    fun getBinType(bin: String, mLaunchType: LaunchType) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            // The launch type is forwarded so the repository can vary the request for it.
            val result = addMoneyRepository.getBinType(bin, mLaunchType)
            hideLoading()
            when (result) {
                is ResultType.Success -> {
                    handleBinTypeSuccess(result.value as GenericResponse<String>)
                }

                is ResultType.Error -> {
                    handleError(result.state)
                }
            }
        }
    }

    /**
     * onSuccess receives the option list directly, in addition to the paymentOptionsResponse
     * LiveData update.
     */
    fun getPaymentOptions(onSuccess: (List<PgPaymentOptionsItem>) -> Unit) {
        // No dispatcher is given, so viewModelScope's default, Dispatchers.Main.immediate,
        // applies; this call also posts no HideLoading.
        viewModelScope.launch {
            when (val result = addMoneyRepository.getPaymentOptions()) {
                is ResultType.Success -> {
                    handlePaymentOptionsResponse(
                        result.value as GenericResponse<PgPaymentOptionsResponse>,
                        onSuccess
                    )
                }

                is ResultType.Error -> {
                    handleError(result.state)
                }
            }
        }
    }

    /**
     * limitType is forwarded unchanged; the limits come back as a TransactionLimitsSuccess event.
     */
    fun getTransactionLimits(limitType: String) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            val result = addMoneyRepository.getTransactionLimits(limitType)
            hideLoading()
            when (result) {
                is ResultType.Success -> {
                    handleTransactionLimitsSuccess(result.value as GenericResponse<TransactionLimitResponse>)
                }

                is ResultType.Error -> {
                    handleError(result.state)
                }
            }
        }
    }

    fun getTokenizedCards() {
        viewModelScope.launch(Dispatchers.Main) {
            if (!isActive) return@launch
            when (val result = addMoneyRepository.getTokenizedCards()) {
                is ResultType.Success -> {
                    handleTokenizedCardSuccess(result.value as GenericResponse<TokenizedCardResponse>)
                }

                is ResultType.Error -> {
                    handleError(result.state)
                }
            }
        }
    }

    fun getValidVpa(vpa: String) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            val result = addMoneyRepository.getValidateVPA(vpa)
            hideLoading()
            when (result) {
                is ResultType.Success -> {
                    handleValidVpaSuccess(result.value as GenericResponse<ValidateVPAResponse>)
                }

                is ResultType.Error -> {
                    handleError(result.state)
                }
            }
        }
    }

    fun pgPolling(txnNum: String, mLaunchType: LaunchType) {
        // CREDIT_ON_UPI polls through upiPolling, which takes only the transaction number. Any
        // other launch type polls through pgPolling with the launch type. Each call makes one
        // request, so a repeated poll needs another call.
        if (mLaunchType == LaunchType.CREDIT_ON_UPI) {
            viewModelScope.launch(coroutineDispatchersProvider.main) {
                // Both branches skip the request if the scope was cancelled before the body ran.
                if (!isActive) return@launch
                val result = addMoneyRepository.upiPolling(txnNum)
                hideLoading()
                when (result) {
                    is ResultType.Success -> {
                        handleUpiPollingSuccess(result.value as GenericResponse<UpiPayPollingResponse>)
                    }

                    is ResultType.Error -> {
                        handleError(result.state)
                    }
                }
            }
        } else {
            viewModelScope.launch(coroutineDispatchersProvider.main) {
                if (!isActive) return@launch
                val result = addMoneyRepository.pgPolling(txnNum, mLaunchType)
                hideLoading()
                when (result) {
                    is ResultType.Success -> {
                        // The gateway branch posts PgPollingSuccess, while the UPI branch above
                        // posts UpiPollingSuccess, so observers can tell the two flows apart.
                        handlePgPollingSuccess(result.value as GenericResponse<PgPollingResponse>)
                    }

                    is ResultType.Error -> {
                        handleError(result.state)
                    }
                }
            }

        }
    }

    /**
     * orderId and request are passed straight to the repository; a success posts
     * RazorpayCallBackSuccess with the response data.
     */
    fun razorpayCallBack(
        orderId: String,
        request: RazorPayCallBackRequest,
        mLaunchType: LaunchType
    ) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            val result =
                addMoneyRepository.razorpayCallBack(orderId, request, mLaunchType)
            hideLoading()
            when (result) {
                is ResultType.Success -> {
                    handleRazorpayCallBackSuccess(result.value as GenericResponse<RazorPayCallBackResponse>)
                }

                is ResultType.Error -> {
                    handleError(result.state)
                }
            }
        }
    }

    fun saveCard(launchType: LaunchType) {
        // As with deleteCard, PHARMACY returns at once with no request and no HideLoading.
        if (launchType == LaunchType.PHARMACY) return
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            // The repository call takes no card data, so the card to save must already be known to
            // the repository or server.
            val result = addMoneyRepository.saveCard()
            hideLoading()
            when (result) {
                is ResultType.Success -> {
                    handleSaveCardSuccess(result.value as GenericResponse<SaveCardResponse>)
                }

                is ResultType.Error -> {
                    handleError(result.state)
                }
            }
        }
    }

    private fun handleAddMoneySuccess(
        request: AddMoneyRequest,
        response: GenericResponse<AddMoneyResponse>
    ) {
        checkApiSuccess(
            code = response.code,
            message = response.message
        ) {
            // If the code is 0 but data is null, nothing is posted at all.
            response.data?.let {
                // The server response holds no card data, so the plain values from the original
                // request are written into rpPayload here. If cardInfo or rpPayload is null, for
                // example in a UPI request, the payload is left as returned.
                request.cardInfo?.let { cardInfo ->
                    it.rpPayload?.let {
                        it.cardNumber = cardInfo.number
                        it.cardCvv = cardInfo.cvv
                        it.cardExpiryMonth = cardInfo.expiryMonth
                        it.cardExpiryYear = cardInfo.expiryYear
                    }
                }
                // vpaAppId is copied from the request's upiInfo and is set to null when upiInfo is
                // null.
                it.phonePePayload?.let { phonePePayload ->
                    phonePePayload.vpaAppId = request.upiInfo?.vpaAppId
                }
                // Posted only after the payload fields are filled, so observers receive a complete
                // payload.
                _event.value = AddMoneyEvent.AddMoneySuccess(it)
            }
        }
    }

    private fun handleBinTypeSuccess(response: GenericResponse<String>) {
        checkApiSuccess(
            code = response.code,
            message = response.message,
        ) {
            // The string data is passed on as is; a null data field posts nothing.
            response.data?.let {
                _event.value = AddMoneyEvent.BinTypeSuccess(it)
            }
        }
    }

    private fun handleDeleteCardSuccess(response: GenericResponse<String>) {
        checkApiSuccess(
            code = response.code,
            message = response.message,
        ) {
            // Uses the response message rather than data, so the event fires on code 0 even when
            // data is null.
            _event.value = AddMoneyEvent.DeleteCardSuccess(response.message)
        }
    }

    private fun handleGetBankSuccess(response: GenericResponse<GetBankResponse>) {
        checkApiSuccess(
            code = response.code,
            message = response.message,
        ) {
            response.data?.let {
                // Stored only when data is present; a null data field leaves the previous list in
                // place.
                _bankListResponse.value = it
            }
        }
    }

    private fun handlePaymentOptionsResponse(
        response: GenericResponse<PgPaymentOptionsResponse>,
        onSuccess: (List<PgPaymentOptionsItem>) -> Unit
    ) {
        checkApiSuccess(
            code = response.code,
            message = response.message,
        ) {
            response.data?.let {
                // The callback runs before the LiveData update. If pgPaymentOptions is null, the
                // callback is skipped but the LiveData is still set.
                it.pgPaymentOptions?.let { options -> onSuccess.invoke(options) }
                _paymentOptionsResponse.value = it
            }
        }
    }

    private fun handlePgPollingSuccess(response: GenericResponse<PgPollingResponse>) {
        checkApiSuccess(
            code = response.code,
            message = response.message,
        ) {
            response.data?.let {
                // Reached only for non-UPI launch types, as chosen in pgPolling.
                _event.value = AddMoneyEvent.PgPollingSuccess(it)
            }
        }
    }

    private fun handleRazorpayCallBackSuccess(response: GenericResponse<RazorPayCallBackResponse>) {
        checkApiSuccess(
            code = response.code,
            message = response.message,
        ) {
            response.data?.let {
                // Like the other handlers, a non-zero code shows the popup instead of this event.
                _event.value = AddMoneyEvent.RazorpayCallBackSuccess(it)
            }
        }
    }

    private fun handleSaveCardSuccess(response: GenericResponse<SaveCardResponse>) {
        checkApiSuccess(
            code = response.code,
            message = response.message,
        ) {
            response.data?.let {
                // The saved-card data is passed to observers unchanged.
                _event.value = AddMoneyEvent.SaveCardSuccess(it)
            }
        }
    }

    private fun handleTokenizedCardSuccess(response: GenericResponse<TokenizedCardResponse>) {
        checkApiSuccess(
            code = response.code,
            message = response.message,
        ) {
            response.data?.let {
                // Tokenized cards are posted as CardListSuccess.
                _event.value = AddMoneyEvent.CardListSuccess(it)
            }
        }
    }

    private fun handleTransactionLimitsSuccess(response: GenericResponse<TransactionLimitResponse>) {
        checkApiSuccess(
            code = response.code,
            message = response.message,
        ) {
            response.data?.let {
                // Limits data is posted unchanged; a null data field posts nothing.
                _event.value = AddMoneyEvent.TransactionLimitsSuccess(it)
            }
        }
    }

    private fun handleUpiPollingSuccess(response: GenericResponse<UpiPayPollingResponse>) {
        checkApiSuccess(
            code = response.code,
            message = response.message,
        ) {
            response.data?.let {
                // Reached only for CREDIT_ON_UPI polling.
                _event.value = AddMoneyEvent.UpiPollingSuccess(it)
            }
        }
    }

    private fun handleValidVpaSuccess(response: GenericResponse<ValidateVPAResponse>) {
        // Uses the VPA-specific checker, so a failed validation becomes its own event instead of
        // the generic popup.
        checkForValidateVPAApiSuccess(
            code = response.code,
            message = response.message,
        ) {
            response.data?.let {
                _event.value = AddMoneyEvent.OnValidateVPASuccess(it)
            }
        }
    }

    /**
     * Read-only views of the backing fields, so only this class can write them.
     */
    val bankListResponse: LiveData<GetBankResponse> get() = _bankListResponse
    val paymentOptionsResponse: LiveData<PgPaymentOptionsResponse> get() = _paymentOptionsResponse

    private fun hideLoading() {
        // Shared by every call that dismisses the loader; it posts on the same stream as outcomes,
        // so HideLoading and the result arrive as two separate events.
        _event.value = AddMoneyEvent.HideLoading
    }

    /**
     * Default message popup
     * */
    private fun checkApiSuccess(code: Int, message: String?, block: () -> Unit) {
        // Only code 0 runs the block. Any other code, for example 500, shows the popup with the
        // server's message, which may be null.
        if (code != 0) {
            _event.value = AddMoneyEvent.ShowBottomDialogPopup(message)
        } else {
            block.invoke()
        }
    }

    /**
     * Code 400100 reports a failed VPA validation; any other non-zero code shows the default popup
     * */
    private fun checkForValidateVPAApiSuccess(code: Int, message: String?, block: () -> Unit) {
        // For example, code 400100 with a null message posts OnValidateVPAFailed with an empty
        // string, code 0 runs the block, and code 1 shows the popup.
        if (code == 400100) {
            _event.value = AddMoneyEvent.OnValidateVPAFailed(message = message.orEmpty())
        } else if (code != 0) {
            _event.value = AddMoneyEvent.ShowBottomDialogPopup(message)
        } else {
            block.invoke()
        }
    }

    private fun handleError(error: ErrorState) {
        // The when has no else branch, so ErrorState is sealed, and adding a subtype will not
        // compile until a branch is added here.
        _event.value = when (error) {
            is ErrorState.ErrorResponse -> AddMoneyEvent.ResponseError(error.response)
            is ErrorState.GenericError -> AddMoneyEvent.APIError(error.exception)
        }
    }
}
