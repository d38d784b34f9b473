/*
 * Drives the UPI send-money screens. Most public actions launch a coroutine on a main dispatcher,
 * emit ShowLoading, await a TransferMoneyRepository call and emit HideLoading. Each then routes
 * the ResultType either to handleError or to a private handler. Handlers check the response code
 * and, on success, publish a SendMoneyEvent on the shared mutableLiveData, so the screen observes
 * one stream for navigation, loading and results. MPIN verification, and MPIN setup and OTP
 * sending in the wallet flow, report on their own LiveData streams instead, so their failures
 * reach other observers. afterTextChange adds a rupee prefix to the amount field and toggles
 * buttonEnabled against the UpiData limits.
 */
package com.zaldaVia.features.transfermoney.viewmodel

import android.content.Intent
import android.text.Selection
import android.widget.EditText
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zaldaVia.core.data.network.response.BalanceResponse
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.core.livedata.SingleLiveData
import com.zaldaVia.core.model.ErrorState
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.store.utils.Event
import com.zaldaVia.features.transfermoney.model.CollectActionRequest
import com.zaldaVia.features.transfermoney.model.CollectActionResponse
import com.zaldaVia.features.transfermoney.model.CollectRequest
import com.zaldaVia.features.transfermoney.model.CollectResponse
import com.zaldaVia.features.transfermoney.model.ComplaintListResponse
import com.zaldaVia.features.transfermoney.model.ComplaintStatusResponse
import com.zaldaVia.features.transfermoney.model.RaiseComplaintRequest
import com.zaldaVia.features.transfermoney.model.RaiseComplaintResponse
import com.zaldaVia.features.transfermoney.model.SetMpinRequest
import com.zaldaVia.features.transfermoney.model.UpiData
import com.zaldaVia.features.transfermoney.model.UpiPayPollingResponse
import com.zaldaVia.features.transfermoney.model.UpiPayRequest
import com.zaldaVia.features.transfermoney.model.UpiPayResponse
import com.zaldaVia.features.transfermoney.model.UpiTransactionInfoResponse
import com.zaldaVia.features.transfermoney.model.VPAInfoResponse
import com.zaldaVia.features.transfermoney.model.ValidateQrRequest
import com.zaldaVia.features.transfermoney.model.ValidateQrResponse
import com.zaldaVia.features.transfermoney.model.ValidateVpaRequest
import com.zaldaVia.features.transfermoney.model.ValidateVpaResponse
import com.zaldaVia.features.transfermoney.model.VerifyMPinRequest
import com.zaldaVia.features.transfermoney.repository.TransferMoneyRepository
import com.zaldaVia.features.transfermoney.util.MPinVerifyEvent
import com.zaldaVia.features.transfermoney.util.SendMoneyEvent
import com.zaldaVia.mobile.R
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.utils.CoroutineDispatchersProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Takes the repository that every network call here goes through, and a dispatcher provider whose
 * main dispatcher most of the coroutines launch on.
 */
class SendMoneyUpiViewModel constructor(
    private val transferMoneyRepository: TransferMoneyRepository,
    private val coroutineDispatchersProvider: CoroutineDispatchersProvider
) : SendMoneyBaseViewModel() {

    /**
     * Bound to the pay button; afterTextChange sets it after checking the entered amount against
     * the UpiData limits.
     */
    val buttonEnabled = ObservableBoolean(false)
    val verifyEnabled = ObservableBoolean(false)
    val showBalanceView = ObservableBoolean(false)
    val loadMoneyView = ObservableField<String>()
    val imageUrl = ObservableField<String>()
    val isCreditLineUsed = ObservableBoolean(false)
    val showCreditLine = ObservableBoolean(false)
    /**
     * Must be assigned before it is read; reading it first throws
     * UninitializedPropertyAccessException.
     */
    lateinit var intent: Intent
    /**
     * Written only by setWalletBalance; observers see it through the read-only
     * walletBalanceLiveData view.
     */
    private val _walletBalanceLiveData = MutableLiveData<BalanceResponse>()
    val walletBalanceLiveData: LiveData<BalanceResponse> get() = _walletBalanceLiveData
    /**
     * Failures of setMPIN in the wallet flow land here instead of on the shared error stream, both
     * for non-zero response codes and for network or API errors.
     */
    private val _setMPinError = MutableLiveData<ErrorEvent>()
    val setMPinError: LiveData<ErrorEvent> get() = _setMPinError
    /**
     * The same split for sendMPINOtp: wallet-flow OTP failures go here rather than through
     * handleError.
     */
    private val _setOtpError = MutableLiveData<ErrorEvent>()
    val setOtpError: LiveData<ErrorEvent> get() = _setOtpError
    /**
     * Carries the outcome of verifyMPin wrapped in Event; a failing code other than the two
     * invalid-PIN codes goes to mutableErrorEvent instead.
     */
    private val _verifyMPinEvent = SingleLiveData<Event<MPinVerifyEvent>>()
    val verifyMPinEvent: LiveData<Event<MPinVerifyEvent>> get() = _verifyMPinEvent

    /**
     * Code 0 means success and runs block. Any other code, for example 5 with message "x", becomes
     * ShowBottomDialogPopUpWithCode(5, "x") on _setOtpError, and the block does not run.
     */
    private fun checkForMPinOtpApiSuccess(code: Int, message: String, block: () -> Unit) {
        when (code) {
            0 -> block()
            else -> _setOtpError.value =
                ErrorEvent.ShowBottomDialogPopUpWithCode(code, message)
        }
    }

    /**
     * Works like checkForMPinOtpApiSuccess, but the failure popup for setting the MPIN goes to
     * _setMPinError.
     */
    private fun checkForSetMPinApiSuccess(code: Int, message: String, block: () -> Unit) {
        when (code) {
            0 -> block()
            else -> _setMPinError.value =
                ErrorEvent.ShowBottomDialogPopUpWithCode(code, message)
        }
    }

    /**
     * Turns a verifyMPin response into one of three outcomes. Codes 2343499 and 100054 both yield
     * InvalidMPin with the server message, and 0 yields MPinSuccess. Any other code shows a
     * generic bottom dialog through mutableErrorEvent rather than _verifyMPinEvent.
     */
    private fun handleMPinSuccessResponse(value: GenericResponse<Any>) {
        when (value.code) {
            2343499, 100054 -> {
                _verifyMPinEvent.value = Event(MPinVerifyEvent.InvalidMPin(value.message))
            }
            0 -> {
                _verifyMPinEvent.value = Event(MPinVerifyEvent.MPinSuccess)
            }
            else -> {
                mutableErrorEvent.value =
                    ErrorEvent.ShowBottomDialogPopUp(value.message)
            }
        }
    }

    /**
     * On code 0 a success event is emitted only when data is non-null, so code 0 with a null
     * payload emits nothing at all. Any non-zero code emits OnRaiseComplaintFailure with the
     * server message.
     */
    private fun handleRaiseComplaintResponse(
        genericResponse: GenericResponse<RaiseComplaintResponse>
    ) {
        when (genericResponse.code) {
            0 -> {
                genericResponse.data?.let {
                    mutableLiveData.value = SendMoneyEvent.OnRaiseComplaintSuccess(it)
                }
            }
            else -> {
                mutableLiveData.value =
                    SendMoneyEvent.OnRaiseComplaintFailure(genericResponse.message)
            }
        }
    }

    /**
     * Both branches emit MPINOtpSuccess on code 0. The flag only decides where a non-zero code is
     * reported: to _setOtpError for the wallet screen, or through checkForApiSuccess otherwise.
     */
    private fun handleSendMpinOtpResponse(
        genericResponse: GenericResponse<Any>,
        isFromWalletMPinActivity: Boolean
    ) {
        if (isFromWalletMPinActivity)
            checkForMPinOtpApiSuccess(
                genericResponse.code,
                genericResponse.message
            ) {
                mutableLiveData.value = SendMoneyEvent.MPINOtpSuccess
            }
        else
            checkForApiSuccess(genericResponse.code, genericResponse.message) {
                mutableLiveData.value = SendMoneyEvent.MPINOtpSuccess
            }
    }

    /**
     * Maps the two ErrorState cases to ErrorEvent. The when is used as an expression without else,
     * so these two cases must cover every ErrorState, and a new subtype stops this from compiling.
     */
    private fun handleSendOtpError(state: ErrorState) {
        val errEvent = when (state) {
            is ErrorState.ErrorResponse -> {
                ErrorEvent.ResponseError(state.response)
            }
            is ErrorState.GenericError -> {
                ErrorEvent.APIError(state.exception)
            }
        }
        _setOtpError.value = errEvent
    }

    /**
     * Uses the same mapping as handleSendOtpError, but the result goes to _setMPinError for the
     * wallet flow of setMPIN.
     */
    private fun handleSetMPinError(errorState: ErrorState) {
        val errEvent = when (errorState) {
            is ErrorState.ErrorResponse -> {
                ErrorEvent.ResponseError(errorState.response)
            }
            is ErrorState.GenericError -> {
                ErrorEvent.APIError(errorState.exception)
            }
        }
        _setMPinError.value = errEvent
    }

    /**
     * The wallet flow reports a failing code on _setMPinError, and other callers go through
     * checkForApiSuccess. Success emits MPINSetSuccess either way.
     */
    private fun handleSetMpinResponse(
        response: GenericResponse<Any>,
        isFromWalletMPinActivity: Boolean
    ) {
        if (isFromWalletMPinActivity)
            checkForSetMPinApiSuccess(
                response.code,
                response.message
            ) {
                mutableLiveData.value = SendMoneyEvent.MPINSetSuccess
            }
        else
            checkForApiSuccess(response.code, response.message) {
                mutableLiveData.value = SendMoneyEvent.MPINSetSuccess
            }
    }
    /**
     * Runs on each text change of the amount field. It strips the rupee symbol to get the raw
     * number, re-adds the symbol when the text lacks it, clears the field when only the symbol is
     * left and moves the cursor to the end. It then checks the raw number against the limits in
     * upiData. A null text skips all of this and leaves buttonEnabled unchanged.
     */
    fun afterTextChange(text: CharSequence?, editText: EditText, upiData: UpiData) {
        text?.let {
            // Computed from the incoming text before any setText below, so the checks further down
            // use the typed number; both "50" and "₹50" give "50".
            val currentValue = it.toString().replace(
                editText.context.getString(
                    R.string.rupee_symbol
                ), ""
            )
            // Typing "5" into an empty field gives the text "5", which lacks the prefix and is
            // non-empty, so the field is rewritten through rupee_symbol_format with "5".
            if (!it.toString()
                    .startsWith(editText.context.getString(R.string.rupee_symbol)) && text.isNotEmpty()
            ) {
                editText.setText(
                    editText.context.getString(
                        R.string.rupee_symbol_format,
                        currentValue
                    )
                )
            } else if (editText.text.toString()
                    .equals(editText.context.getString(R.string.rupee_symbol), true)
            ) {
                // The field holds only the symbol, as after deleting every digit, so it is emptied
                // rather than left with a bare prefix; the comparison ignores case.
                editText.setText("")
            }
            // setText moves the cursor, so it is put back at the end and typing continues after
            // the last digit.
            Selection.setSelection(editText.text, editText.text.length)

            // Text that is not a number, such as an empty string, counts as 0.0 and so fails any
            // positive minimum.
            val valDouble = currentValue.toDoubleOrNull() ?: 0.0
            when {
                // A missing minAmount means a minimum of 0.0. With minAmount 10.0, an input of 5
                // shows minAmountErrorMsg and disables the button.
                valDouble < (upiData.minAmount ?: 0.0) -> {
                    editText.error = upiData.minAmountErrorMsg
                    buttonEnabled.set(false)
                }
                // A missing or zero maxAmount means no upper limit. With maxAmount 1000.0, an
                // input of 1500 shows maxAmountErrorMsg; with maxAmount null, 1500 falls through
                // to the else branch.
                valDouble > (upiData.maxAmount ?: 0.0) && (upiData.maxAmount
                    ?: 0.0) != 0.0 -> {
                    editText.error = upiData.maxAmountErrorMsg
                    buttonEnabled.set(false)
                }
                else -> {
                    // The button is enabled only for whole-number amounts above zero. "₹50"
                    // enables it, while "₹50.5" and "₹0" disable it because toIntOrNull gives null
                    // or 0. The two error branches above disable it.
                    buttonEnabled.set((currentValue.toIntOrNull() ?: 0) > 0)
                }
            }
        }
    }
    /**
     * Emits HideLoading after the request without emitting ShowLoading first; the result goes to
     * handleCollectActionResponse.
     */
    fun collectAction(request: CollectActionRequest) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            // Skips the request when the coroutine is already cancelled, for example after
            // viewModelScope is cancelled, so no event is emitted.
            if (!isActive) return@launch
            val genericResponse = transferMoneyRepository.collectAction(request)
            hideLoading()
            when (genericResponse) {
                is ResultType.Error -> handleError(genericResponse.state)
                is ResultType.Success -> handleCollectActionResponse(genericResponse.value)
            }
        }
    }

    /**
     * Follows the common order of ShowLoading, repository call, HideLoading and then the handler,
     * so a success event comes after HideLoading on the same stream.
     */
    fun collectRequest(request: CollectRequest) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            showLoading()
            val genericResponse = transferMoneyRepository.collectRequest(request)
            hideLoading()
            when (genericResponse) {
                is ResultType.Error -> handleError(genericResponse.state)
                is ResultType.Success -> handleCollectRequestResponse(genericResponse.value)
            }
        }
    }

    /**
     * Has no isActive check and emits no ShowLoading, but still emits HideLoading when the call
     * returns.
     */
    fun getComplaintList(txnCode: String) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            val genericResponse = transferMoneyRepository.getComplaintList(txnCode)
            hideLoading()
            when (genericResponse) {
                is ResultType.Error -> handleError(genericResponse.state)
                is ResultType.Success -> handleComplaintListResponse(genericResponse.value)
            }
        }
    }

    /**
     * Has the same shape as getComplaintList; the result goes to handleComplaintStatusResponse.
     */
    fun getComplaintStatus(ticketNumber: String) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            val genericResponse = transferMoneyRepository.getComplaintStatus(ticketNumber)
            hideLoading()
            when (genericResponse) {
                is ResultType.Error -> handleError(genericResponse.state)
                is ResultType.Success -> handleComplaintStatusResponse(genericResponse.value)
            }
        }
    }

    /**
     * Looks a transaction up by its txnCode. infoUsingWalletTxnCode uses the same response
     * handler, so both emit UpiTransactionInfoSuccess.
     */
    fun getTransactionInfoUsingTxnCode(txnCode: String) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            showLoading()
            val genericResponse = transferMoneyRepository.infoUsingTxnCode(txnCode)
            hideLoading()
            when (genericResponse) {
                is ResultType.Error -> handleError(genericResponse.state)
                is ResultType.Success -> handleUpiTransactionResponse(genericResponse.value)
            }
        }
    }

    /**
     * Same as getTransactionInfoUsingTxnCode, but keyed by the wallet transaction code.
     */
    fun infoUsingWalletTxnCode(walletTxnCode: String) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            showLoading()
            val genericResponse =
                transferMoneyRepository.infoUsingWalletTxnCode(walletTxnCode)
            hideLoading()
            when (genericResponse) {
                is ResultType.Error -> handleError(genericResponse.state)
                is ResultType.Success -> handleUpiTransactionResponse(genericResponse.value)
            }
        }
    }

    /**
     * Emits the navigation event at once, with no network call; it sets value directly, so it must
     * be called on the main thread.
     */
    fun navigateToSendMoneyUPIFragment(
        upiData: UpiData,
        vpaInfoResponse: VPAInfoResponse,
        validateVpaResponse: ValidateVpaResponse,
        launchType: String
    ) {
        mutableLiveData.value = SendMoneyEvent.NavigateToSendMoneyUPIFragment(
            upiData, vpaInfoResponse, validateVpaResponse, launchType
        )
    }

    /**
     * Like the complaint queries, it emits no ShowLoading; the response goes to
     * handleRaiseComplaintResponse.
     */
    fun raiseComplaint(raiseComplaintRequest: RaiseComplaintRequest) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            val genericResponse =
                transferMoneyRepository.raiseComplaint(raiseComplaintRequest)
            hideLoading()
            when (genericResponse) {
                is ResultType.Error -> handleError(genericResponse.state)
                is ResultType.Success -> handleRaiseComplaintResponse(genericResponse.value)
            }
        }
    }

    /**
     * Passes refId straight to the repository; success emits RegisterDeviceSuccess with data that
     * may be null.
     */
    fun registerDevice(refId: String) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            showLoading()
            val genericResponse = transferMoneyRepository.registerDevice(refId)
            hideLoading()
            when (genericResponse) {
                is ResultType.Error -> handleError(genericResponse.state)
                is ResultType.Success -> handleRegisterDeviceResponse(genericResponse.value)
            }
        }
    }

    /**
     * isWalletFlow picks the channel for both kinds of failure: network or API errors go to
     * handleSetMPinError instead of handleError, and non-zero codes go to _setMPinError.
     */
    fun setMPIN(mpinValue: String, otpValue: String, isWalletFlow: Boolean = false) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            showLoading()
            // Builds the request by setting txnMpin and otp on an empty SetMpinRequest.
            val request = SetMpinRequest()
            request.txnMpin = mpinValue
            request.otp = otpValue
            val genericResponse = transferMoneyRepository.setMpin(request)
            hideLoading()
            when (genericResponse) {
                is ResultType.Error -> {
                    if (isWalletFlow)
                        handleSetMPinError(genericResponse.state)
                    else
                        handleError(genericResponse.state)
                }
                is ResultType.Success -> handleSetMpinResponse(
                    genericResponse.value,
                    isWalletFlow
                )
            }
        }
    }

    /**
     * Sets value directly, so it must run on the main thread.
     */
    fun setWalletBalance(balanceResponse: BalanceResponse) {
        _walletBalanceLiveData.value = balanceResponse
    }

    /**
     * Uses the common show, call and hide order; success emits UpiPaySuccess with the response
     * data.
     */
    fun upiPay(upiPayRequest: UpiPayRequest) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            showLoading()
            val genericResponse = transferMoneyRepository.upiPay(upiPayRequest)
            hideLoading()
            when (genericResponse) {
                is ResultType.Error -> handleError(genericResponse.state)
                is ResultType.Success -> handleUpiPayResponse(genericResponse.value)
            }
        }
    }

    /**
     * Emits HideLoading before the request and never ShowLoading, so a poll does not show the
     * loader. Each call makes a single request and does not repeat itself.
     */
    fun upiPayPolling(txnCode: String) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            hideLoading()
            when (val genericResponse = transferMoneyRepository.upiPayPolling(txnCode)) {
                is ResultType.Error -> {
                    handleError(genericResponse.state)
                }
                is ResultType.Success -> handleUpiPayPollingResponse(genericResponse.value)
            }
        }
    }

    /**
     * Wraps the raw QR string in a ValidateQrRequest; a successful response with null data emits a
     * null value.
     */
    fun validateQrString(qrStr: String) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            showLoading()
            val request = ValidateQrRequest()
            request.qrString = qrStr
            val genericResponse = transferMoneyRepository.validateQRString(request)
            hideLoading()
            when (genericResponse) {
                is ResultType.Error -> handleError(genericResponse.state)
                is ResultType.Success -> handleValidateQrResponse(genericResponse.value)
            }
        }
    }

    /**
     * Launches on Dispatchers.Main rather than coroutineDispatchersProvider.main, has no isActive
     * check and emits no loading events. Network or API errors go to handleError, while every
     * decoded response, failing codes included, goes through handleMPinSuccessResponse.
     */
    fun verifyMPin(mPin: String) {
        viewModelScope.launch(Dispatchers.Main) {
            val request = VerifyMPinRequest(mPin)
            when (val genericResponse = transferMoneyRepository.verifyMPin(request)) {
                is ResultType.Error -> {
                    handleError(genericResponse.state)
                }
                is ResultType.Success -> handleMPinSuccessResponse(
                    genericResponse.value
                )
            }
        }
    }

    /**
     * Emits CollectActionSuccess with data as it is, which may be null, from the block given to
     * checkForApiSuccess.
     */
    private fun handleCollectActionResponse(genericResponse: GenericResponse<CollectActionResponse>) {
        checkForApiSuccess(genericResponse.code, genericResponse.message) {
            mutableLiveData.value = SendMoneyEvent.CollectActionSuccess(genericResponse.data)
        }
    }

    private fun handleCollectRequestResponse(genericResponse: GenericResponse<CollectResponse>) {
        checkForApiSuccess(genericResponse.code, genericResponse.message) {
            mutableLiveData.value = SendMoneyEvent.CollectRequestSuccess(genericResponse.data)
        }
    }

    private fun handleComplaintListResponse(
        genericResponse: GenericResponse<ComplaintListResponse>
    ) {
        // Passes a handler object built from the response and this view model, in place of a
        // lambda.
        checkForApiSuccess(genericResponse.code, genericResponse.message, ComplaintListSuccessHandler(genericResponse, this))
    }

    private fun handleComplaintStatusResponse(
        genericResponse: GenericResponse<ComplaintStatusResponse>
    ) {
        checkForApiSuccess(genericResponse.code, genericResponse.message, ComplaintStatusSuccessHandler(genericResponse, this))
    }

    private fun handleRegisterDeviceResponse(genericResponse: GenericResponse<VPAInfoResponse>) {
        checkForApiSuccess(genericResponse.code, genericResponse.message) {
            mutableLiveData.value = SendMoneyEvent.RegisterDeviceSuccess(genericResponse.data)
        }
    }

    /**
     * Reached from registerVpa; emits RegisterVpaSuccess with the VPA info data.
     */
    private fun handleRegisterVpaResponse(genericResponse: GenericResponse<VPAInfoResponse>) {
        checkForApiSuccess(genericResponse.code, genericResponse.message) {
            mutableLiveData.value = SendMoneyEvent.RegisterVpaSuccess(genericResponse.data)
        }
    }

    /**
     * Reached once for each upiPayPolling call.
     */
    private fun handleUpiPayPollingResponse(genericResponse: GenericResponse<UpiPayPollingResponse>) {
        checkForApiSuccess(genericResponse.code, genericResponse.message) {
            mutableLiveData.value = SendMoneyEvent.UpiPayPollingSuccess(genericResponse.data)
        }
    }

    private fun handleUpiPayResponse(genericResponse: GenericResponse<UpiPayResponse>) {
        checkForApiSuccess(genericResponse.code, genericResponse.message) {
            mutableLiveData.value = SendMoneyEvent.UpiPaySuccess(genericResponse.data)
        }
    }

    private fun handleUpiTransactionResponse(
        genericResponse: GenericResponse<UpiTransactionInfoResponse>
    ) {
        // When data is null, the let returns null, so null itself is assigned to mutableLiveData
        // and observers receive a null value.
        checkForApiSuccess(genericResponse.code, genericResponse.message) {
            mutableLiveData.value =
                genericResponse.data?.let { SendMoneyEvent.UpiTransactionInfoSuccess(it) }
        }
    }

    private fun handleValidateQrResponse(genericResponse: GenericResponse<ValidateQrResponse>) {
        checkForApiSuccess(genericResponse.code, genericResponse.message) {
            mutableLiveData.value =
                genericResponse.data?.let { SendMoneyEvent.ValidateQRResponse(it) }
        }
    }

    /**
     * validateVpa and validateVpaPolling both receive a ValidateVpaResponse but emit different
     * events, so observers can tell the two results apart.
     */
    private fun handleValidateVpaResponse(genericResponse: GenericResponse<ValidateVpaResponse>) {
        checkForApiSuccess(genericResponse.code, genericResponse.message) {
            mutableLiveData.value = SendMoneyEvent.ValidateVpaSuccess(genericResponse.data)
        }
    }

    private fun handleVpaInfoResponse(genericResponse: GenericResponse<VPAInfoResponse>) {
        checkForApiSuccess(genericResponse.code, genericResponse.message) {
            mutableLiveData.value = SendMoneyEvent.VpaInfoSuccess(genericResponse.data)
        }
    }

    private fun handleVpaPollingResponse(genericResponse: GenericResponse<ValidateVpaResponse>) {
        checkForApiSuccess(genericResponse.code, genericResponse.message) {
            mutableLiveData.value = SendMoneyEvent.ValidateVpaPollingSuccess(genericResponse.data)
        }
    }

    /**
     * Sets value, so it must be called on the main thread.
     */
    private fun hideLoading() {
        mutableLiveData.value = SendMoneyEvent.HideLoading
    }

    /**
     * Waits 2000 ms and then posts CloseActivity; postValue hands the update to the main thread.
     * Cancelling the returned Job before the delay ends stops the close.
     */
    fun finishActivity(): Job = viewModelScope.launch {
        delay(2000)
        mutableLiveData.postValue(SendMoneyEvent.CloseActivity)
    }

    /**
     * Fetches VPA info without arguments; success emits VpaInfoSuccess.
     */
    fun getVpaInfo() {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            showLoading()
            val genericResponse = transferMoneyRepository.getVpaInfo()
            hideLoading()
            when (genericResponse) {
                is ResultType.Error -> handleError(genericResponse.state)
                is ResultType.Success -> handleVpaInfoResponse(genericResponse.value)
            }
        }
    }

    /**
     * Passes isDefault to the repository unchanged; success emits RegisterVpaSuccess.
     */
    fun registerVpa(isDefault: Boolean) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            showLoading()
            val genericResponse = transferMoneyRepository.registerVpa(isDefault)
            hideLoading()
            when (genericResponse) {
                is ResultType.Error -> handleError(genericResponse.state)
                is ResultType.Success -> handleRegisterVpaResponse(genericResponse.value)
            }
        }
    }

    /**
     * isFromWalletMPinActivity defaults to false. When it is true, both network errors and failing
     * codes go to _setOtpError instead of the shared error path.
     */
    fun sendMPINOtp(isFromWalletMPinActivity: Boolean = false) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            showLoading()
            val genericResponse = transferMoneyRepository.sendMpinOtp()
            hideLoading()
            when (genericResponse) {
                is ResultType.Error -> {
                    if (isFromWalletMPinActivity)
                        handleSendOtpError(genericResponse.state)
                    else
                        handleError(genericResponse.state)
                }
                is ResultType.Success -> handleSendMpinOtpResponse(
                    genericResponse.value,
                    isFromWalletMPinActivity
                )
            }
        }
    }

    /**
     * Public, unlike hideLoading, so callers outside the view model can emit ShowLoading.
     */
    fun showLoading() {
        mutableLiveData.value = SendMoneyEvent.ShowLoading
    }

    /**
     * payeeVpa and validationSource may be null and go into ValidateVpaRequest unchanged.
     */
    fun validateVpa(payeeVpa: String?, validationSource: String?) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            showLoading()
            val request = ValidateVpaRequest(payeeVpa, validationSource)
            val genericResponse = transferMoneyRepository.validateVpa(request)
            hideLoading()
            when (genericResponse) {
                is ResultType.Error -> handleError(genericResponse.state)
                is ResultType.Success -> handleValidateVpaResponse(genericResponse.value)
            }
        }
    }

    /**
     * Builds the same request as validateVpa but makes a different repository call, answered by
     * handleVpaPollingResponse.
     */
    fun validateVpaPolling(payeeVpa: String?, validationSource: String?) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            showLoading()
            val request = ValidateVpaRequest(payeeVpa, validationSource)
            val genericResponse = transferMoneyRepository.validateVpaPolling(request)
            hideLoading()
            when (genericResponse) {
                is ResultType.Error -> handleError(genericResponse.state)
                is ResultType.Success -> handleVpaPollingResponse(genericResponse.value)
            }
        }
    }
}
