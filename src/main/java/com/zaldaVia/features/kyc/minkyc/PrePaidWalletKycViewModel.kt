/*
 * Drives a wallet KYC screen by calling KycRepository for OTP sending and checking, PAN
 * verification, profile loading and field-validation rules, and turning each result into a
 * KycEvent. Every public call launches a coroutine on the provider's main dispatcher. It then
 * branches on ResultType. Errors go to handleError, while successful responses go to a private
 * handler that checks the response code and posts an event on the single _event stream. Field
 * validation is requested once at construction, and the OTP check reads its reference id from the
 * shared KycCache.
 */
package com.zaldaVia.features.kyc.minkyc

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.core.livedata.SingleLiveData
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.kyc.KycEvent
import com.zaldaVia.features.kyc.KycRepository
import com.zaldaVia.features.kyc.minkyc.model.VerifyPanDetailsResponse
import com.zaldaVia.features.kyc.model.KycCache
import com.zaldaVia.features.kyc.model.KycFieldValidation
import com.zaldaVia.features.kyc.model.PANCardRequest
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.model.SendOTPRequest
import com.zaldaVia.model.UserProfileResponse
import com.zaldaVia.model.ValidateMinKycOtpRequest
import com.zaldaVia.utils.CoroutineDispatchersProvider
import kotlinx.coroutines.launch

class PrePaidWalletKycViewModel(
    private val kycRepository: KycRepository,
    private val coroutineDispatchersProvider: CoroutineDispatchersProvider
) : BaseViewModel() {

    private val _event = SingleLiveData<KycEvent>()
    /**
     * Exposes the mutable stream only as read-only LiveData, so observers cannot post events
     * themselves.
     */
    val event get() = _event as LiveData<KycEvent>

    init {
        // Fetches the field-validation rules as soon as the view model is created, so the screen
        // gets them without an explicit call.
        getMinKycFieldValidation()
    }

    // Maps PAN verification result codes to failure events; code 0 means success.
    private fun checkForPANApiSuccess(code: Int, message: String, block: () -> Unit) {
        when (code) {
            // Codes 8158 and 100116 map to a name failure; any other nonzero code not listed below
            // falls through to the same event.
            8158, 100116 -> {
                _event.value = KycEvent.ValidatePanNameFailEvent(message)
            }
            104934, 11215 -> {
                _event.value = KycEvent.ValidatePanNumberFailEvent(message)
            }
            10069, 46219, 400776 -> {
                _event.value = KycEvent.ValidatePanVerifyMaxLimitFailEvent(message)
            }
            0 -> block.invoke()
            else -> {
                // Catch-all for unlisted nonzero codes: for example, code 12345 posts
                // ValidatePanNameFailEvent with the server message.
                _event.value = KycEvent.ValidatePanNameFailEvent(message)
            }
        }
    }

    fun sendOTP(mobileNumber: String, launchType: String) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            val request = SendOTPRequest().apply {
                this.mobileNumber = mobileNumber
                this.otpType = launchType
            }
            when (val response = kycRepository.sendOtp(request)) {
                is ResultType.Success -> {
                    handleOTPResponse(response.value)
                }
                is ResultType.Error -> {
                    handleError(response.state)
                }
            }

        }
    }

    fun validateMinKycOtp(otp: String, isOtpAutoRead: Boolean) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            // The reference id comes from the shared KycCache at the time of the call rather than
            // from the caller.
            val request = ValidateMinKycOtpRequest(
                otp, isOtpAutoRead,
                KycCache.kycArgument.minKycValidationRefId
            )
            when (val response = kycRepository.validateMinKycOtp(request)) {
                is ResultType.Success -> {
                    handleMinKycOtpResponse(response.value)
                }
                is ResultType.Error -> {
                    handleError(response.state)
                }
            }

        }
    }

    fun verifyMinKycPanDetails(request: PANCardRequest) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            when (val response = kycRepository.verifyMinKycPanDetails(request)) {
                is ResultType.Success -> {
                    handleVerifyPanResponse(response.value)
                }
                is ResultType.Error -> {
                    handleError(response.state)
                }
            }

        }
    }

    private fun handleMinKycOtpResponse(genericResponse: GenericResponse<Any>) {
        // Only the block passed here posts the success event, carrying the server message rather
        // than any response data.
        checkForApiSuccess(genericResponse.code, genericResponse.message) {
            _event.value = KycEvent.ValidateMinKycOtpSuccessEvent(genericResponse.message)
        }
    }

    private fun handleMinKycValidationSuccess(genericResponse: GenericResponse<KycFieldValidation>) {
        checkForApiSuccess(genericResponse.code, genericResponse.message) {
            // When data is null, the let yields null and the event value itself is set to null, so
            // observers must accept a null event.
            _event.value = genericResponse.data?.let {
                KycEvent.OnMinKycValidationSuccess(it)
            }
        }
    }

    private fun handleOTPResponse(genericResponse: GenericResponse<Any>) {
        checkForApiSuccess(genericResponse.code, genericResponse.message) {
            _event.value = KycEvent.OTPSuccess(genericResponse.message)
        }
    }

    private fun handleProfileSuccess(genericResponse: GenericResponse<UserProfileResponse>) {
        checkForApiSuccess(genericResponse.code, genericResponse.message) {
            val response = genericResponse.data
            // The profile data is passed through even if it is null.
            _event.value = KycEvent.FetchProfileSuccess(response)
        }
    }

    private fun handleVerifyPanResponse(genericResponse: GenericResponse<VerifyPanDetailsResponse>) {
        // Uses the PAN-specific code table instead of checkForApiSuccess, so known PAN codes
        // produce distinct failure events.
        checkForPANApiSuccess(genericResponse.code, genericResponse.message) {
            // As with field validation, a success code with null data sets the event value to
            // null.
            _event.value = genericResponse.data?.let {
                KycEvent.ValidatePanSuccessEvent(it)
            }
        }
    }

    fun getMinKycFieldValidation() {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            when (val response = kycRepository.getMinKycFieldValidation()) {
                is ResultType.Success -> {
                    handleMinKycValidationSuccess(response.value)
                }
                is ResultType.Error -> {
                    handleError(response.state)
                }
            }
        }
    }

    fun getProfile() {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            when (val response = kycRepository.getProfile()) {
                is ResultType.Success -> {
                    handleProfileSuccess(response.value)
                }
                is ResultType.Error -> {
                    handleError(response.state)
                }
            }

        }
    }

    fun resendOtp() {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            // Takes no arguments and shares handleOTPResponse with sendOTP, so a successful resend
            // posts the same OTPSuccess event.
            when (val response = kycRepository.resendOtp()) {
                is ResultType.Success -> {
                    handleOTPResponse(response.value)
                }
                is ResultType.Error -> {
                    handleError(response.state)
                }
            }
        }
    }
}
