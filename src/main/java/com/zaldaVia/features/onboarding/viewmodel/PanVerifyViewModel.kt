/*
 * Drives a PAN and minimum-KYC verification screen: it forwards trimmed name and number input to
 * PanVerifyManager and mirrors the manager's change flow into an enabled flag. It also runs four
 * repository calls for sending an OTP, resending it, checking PAN details and validating the OTP.
 * Each call launches on the main dispatcher, emits HideLoading, then turns the result into one
 * event. A success result goes through checkForApiSuccess, which turns the response code into a
 * success or failure event; an error result becomes an ErrorEvent. All outcome events share the
 * single _event stream.
 */
package com.zaldaVia.features.onboarding.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.core.livedata.SingleLiveData
import com.zaldaVia.core.model.ErrorState
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.kyc.model.KycCache
import com.zaldaVia.features.onboarding.manager.PanVerifyManager
import com.zaldaVia.features.onboarding.repository.PanVerifyRepository
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.model.PanVerifyRequest
import com.zaldaVia.model.SendOTPRequest
import com.zaldaVia.model.ValidateMinKycOtpRequest
import com.zaldaVia.utils.CoroutineDispatchersProvider

import kotlinx.coroutines.launch

class PanVerifyViewModel(
    private val panVerifyRepository: PanVerifyRepository,
    private val coroutineDispatchersProvider: CoroutineDispatchersProvider,
    private val panVerifyManager: PanVerifyManager,
) : ViewModel() {

    /**
     * One stream carries HideLoading and every success or failure outcome from all four calls, so
     * observers tell them apart by event type.
     */
    private val _event = SingleLiveData<LoginSignUpEvent>()
    val event: LiveData<LoginSignUpEvent> = _event

    /**
     * Starts false and changes only when the manager's flow emits.
     */
    private val _isEnabled = MutableLiveData(false)
    val isEnabled: LiveData<Boolean> = _isEnabled

    private val _errorEvent = SingleLiveData<ErrorEvent>()
    /**
     * Returns the error events.
     */
    val errorEvent: LiveData<ErrorEvent> = _errorEvent

    init {
        // Collection starts at construction, so the enabled flag follows input from the first
        // keystroke.
        observeStateChanges()
    }

    fun onPanNameChanged(nameOnPan: CharSequence) {
        // Input is trimmed before it reaches the manager, so "  ABCDE1234F " is stored as
        // "ABCDE1234F".
        panVerifyManager.onNameOnPanUpdated(nameOnPan.toString().trim())
    }

    fun onPanNumberChangeChanged(panNumber: CharSequence) {
        panVerifyManager.onPanNumberUpdated(panNumber.toString().trim())
    }

    /**
     * Resends the otp.
     */
    fun resendOtp(mobileNumber: String) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            // The repository call takes no number; mobileNumber is used only in the OTPSuccess
            // event on success.
            val dispatcher = panVerifyRepository.resendOtp()
            // HideLoading is emitted before the outcome event on both branches, so the loader is
            // cleared whether the call succeeds or fails.
            hideLoading()
            when (dispatcher) {
                is ResultType.Success -> {
                    handleOTPResponse(dispatcher.value, mobileNumber)
                }

                is ResultType.Error -> {
                    handleError(dispatcher.state)
                }
            }
        }
    }

    fun sendOTP(mobileNumber: String, launchType: String) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            val request = SendOTPRequest().apply {
                this.mobileNumber = mobileNumber
                otpType = launchType
            }

            val dispatcher = panVerifyRepository.sendOtp(request)
            hideLoading()
            when (dispatcher) {
                is ResultType.Success -> {
                    handleOTPResponse(dispatcher.value, mobileNumber)
                }

                is ResultType.Error -> {
                    handleError(dispatcher.state)
                }
            }
        }
    }

    /**
     * Verifies the user pan details.
     */
    fun verifyMinKycPanDetails(panNumber: String, name: String) {
        // The request is built before the coroutine starts, from the values passed in at call
        // time.
        val request = PanVerifyRequest(panNumber, name)
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            val dispatcher = panVerifyRepository.verifyMinKycPanDetails(request)
            hideLoading()
            when (dispatcher) {
                is ResultType.Success -> {
                    handleVerifyPanResponse(dispatcher.value)
                }

                is ResultType.Error -> {
                    handleError(dispatcher.state)
                }
            }
        }
    }

    fun verifyPan(otp: String, isOtpAutoRead: Boolean) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            // The reference id is read from shared KycCache when the coroutine runs, so this
            // request depends on whatever earlier step stored it there.
            val request = ValidateMinKycOtpRequest(
                otp,
                isOtpAutoRead,
                KycCache.kycArgument.minKycValidationRefId
            )

            val dispatcher = panVerifyRepository.verifyMinKycOtp(request)
            hideLoading()
            when (dispatcher) {
                is ResultType.Success -> {
                    handleMinKycOtpResponse(dispatcher.value)
                }

                is ResultType.Error -> {
                    handleError(dispatcher.state)
                }
            }
        }
    }

    private fun handleError(state: ErrorState) {
        // A server error body becomes ResponseError and a thrown exception becomes APIError, both
        // on a separate stream from _event.
        _errorEvent.value = when (state) {
            is ErrorState.ErrorResponse -> ErrorEvent.ResponseError(state.response)
            is ErrorState.GenericError -> ErrorEvent.APIError(state.exception)
        }
    }

    /**
     * Code 0 emits ValidateMinKycOtpSuccessEvent; any other code emits the failure event chosen by
     * checkForApiSuccess.
     */
    internal fun handleMinKycOtpResponse(genericResponse: GenericResponse<Any>) {
        checkForApiSuccess(
            code = genericResponse.code,
            message = genericResponse.message
        ) {
            _event.value = LoginSignUpEvent.ValidateMinKycOtpSuccessEvent
        }
    }

    /**
     * The parameter holds the OTP response; on success the number passed by the caller is carried
     * into OTPSuccess.
     */
    private fun handleOTPResponse(phone: GenericResponse<Any>, mobileNumber: String) {
        checkForApiSuccess(phone.code, phone.message) {
            _event.value = LoginSignUpEvent.OTPSuccess(mobileNumber)
        }
    }

    private fun handleVerifyPanResponse(phone: GenericResponse<Any>) {
        checkForApiSuccess(phone.code, phone.message) {
            _event.value = LoginSignUpEvent.ValidatePanSuccessEvent
        }
    }

    // Maps the API status code to a failure event; code 0 runs the success block.
    private fun checkForApiSuccess(code: Int, message: String, block: () -> Unit) {
        // For example, a response with code 11215 and message "m" emits
        // ValidatePanNumberFailEvent("m"), and the success block never runs.
        when (code) {
            0 -> block()

            8158, 100116 -> _event.value =
                LoginSignUpEvent.ValidatePanNameFailEvent(message)

            104934, 11215 -> _event.value =
                LoginSignUpEvent.ValidatePanNumberFailEvent(message)

            10069, 46219, 400776 -> _event.value =
                LoginSignUpEvent.ValidatePanVerifyMaxLimitFailEvent(message)
            else -> _event.value = LoginSignUpEvent.ValidatePanNameFailEvent(message)
        }
    }

    /**
     * Hides the loading indicator.
     */
    internal fun hideLoading() {
        _event.value = LoginSignUpEvent.HideLoading
    }

    private fun observeStateChanges() {
        // No dispatcher is passed, and collection stops when viewModelScope is cancelled as the
        // ViewModel is cleared.
        viewModelScope.launch {
            panVerifyManager.observeChanges().collect { isEnabled ->
                _isEnabled.value = isEnabled
            }
        }
    }
}
