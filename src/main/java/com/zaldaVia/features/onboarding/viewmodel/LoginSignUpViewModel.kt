/*
 * Runs the onboarding network flows: looking up a user by mobile number, logging in by code or
 * OTP, sending an OTP, resetting a pin, validating an mpin and verifying an account. Each public
 * method launches a coroutine on the main dispatcher and awaits one repository call. It then emits
 * HideLoading and routes the result. A Success goes through checkForApiSuccess to a per-call
 * handler, and an Error goes to handleError. Every outcome is a LoginSignUpEvent written to the
 * one shared _event stream, and one response can emit several events in a fixed order.
 */
package com.zaldaVia.features.onboarding.viewmodel

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaldaVia.core.livedata.SingleLiveData
import com.zaldaVia.core.model.ErrorState
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.onboarding.data.network.api.OnBoardingService
import com.zaldaVia.features.onboarding.repository.OnBoardingRepository
import com.zaldaVia.mobile.R
import com.zaldaVia.model.DeviceInfoRequest
import com.zaldaVia.model.DeviceInfoResponse
import com.zaldaVia.model.RaltevoLoginRequest
import com.zaldaVia.model.RaltevoLoginResponse
import com.zaldaVia.model.RaltevoResetPinRequest
import com.zaldaVia.model.RaltevoSendOTPRequest
import com.zaldaVia.model.RaltevoUserInfo
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.model.ValidateAccountRequest
import com.zaldaVia.model.ValidateMpinRequest
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.CoroutineDispatchersProvider
import com.zaldaVia.utils.encode
import com.zaldaVia.utils.trackCrashalyticsCrashConfig
import kotlinx.coroutines.launch

class LoginSignUpViewModel(private val onBoardingRepository: OnBoardingRepository,
                           private val appPreferences: AppPreferences,
                           private val coroutineDispatchersProvider: CoroutineDispatchersProvider) : ViewModel() {

    /**
     * The only output channel. It is assigned through value, which LiveData allows only on the
     * main thread, so every launch uses the main dispatcher.
     */
    private val _event = SingleLiveData<LoginSignUpEvent>()
    val event: LiveData<LoginSignUpEvent> = _event

    fun getUserInfo(onBoardingService: OnBoardingService, mobileNumber: String) {
        // The repository call suspends here, and everything after it runs back on the main
        // dispatcher.
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            val result = onBoardingRepository.getUserInfo(onBoardingService, mobileNumber)
            // HideLoading is emitted before the result is inspected, so it goes out on both the
            // success and the error path.
            hideLoading()
            when (result) {
                is ResultType.Success -> {
                    handleGetUserInfoResponse(mobileNumber,result.value)
                }
                is ResultType.Error -> {
                    handleError(result.state)
                }
            }
        }
    }

    fun login(onBoardingService: OnBoardingService, mobileNumber: String, launchType: String, pin: String, deviceInfoRequest: DeviceInfoRequest) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            // The pin's slot depends on launchType. "key_sign_in_via_code" puts encode(pin) in the
            // second argument and null in the third, while "key_sign_in_via_otp" puts the raw pin
            // in the third and null in the second. Any other launchType sends null in both.
            val raltevoLoginRequest = RaltevoLoginRequest(mobileNumber, if (launchType == "key_sign_in_via_code") encode(pin) else null, if (launchType == "key_sign_in_via_otp") pin else null, null, deviceInfoRequest, true)
            val result = onBoardingRepository.login(onBoardingService, raltevoLoginRequest)
            hideLoading()
            when (result) {
                is ResultType.Success -> {
                    handleLoginResponseBody(result.value)
                }
                is ResultType.Error -> {
                    handleError(result.state)
                }
            }
        }
    }

    fun resetPinRequest(onBoardingService: OnBoardingService, mobileNumber: String, pin: String, otp: String) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            // Only the new pin is passed through encode; the otp goes into the request unchanged.
            val resetPinRequest = RaltevoResetPinRequest(mobileNumber, encode(pin), otp)
            val result = onBoardingRepository.resetPin(onBoardingService, resetPinRequest)
            hideLoading()
            when (result) {
                is ResultType.Success -> {
                    handleResetResponse(result.value)
                }
                is ResultType.Error -> {
                    handleError(result.state)
                }
            }
        }
    }

    fun sendOTP(onBoardingService: OnBoardingService, mobileNumber: String, launchType: String) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            // launchType is forwarded into the request as given, not checked here.
            val raltevoSendOTPRequest = RaltevoSendOTPRequest(mobileNumber, launchType)
            val result = onBoardingRepository.sendOTP(onBoardingService, raltevoSendOTPRequest)
            hideLoading()
            when (result) {
                is ResultType.Success -> {
                    handleOTPResponse(result.value,mobileNumber)
                }
                is ResultType.Error -> {
                    handleError(result.state)
                }
            }
        }
    }

    fun validateMPinRequest(onBoardingService: OnBoardingService, pin: String) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            val raltevoValidateRequest = ValidateMpinRequest()
            // mpin is set after construction and holds the encoded pin, never the raw one.
            raltevoValidateRequest.mpin = encode(pin)
            val result = onBoardingRepository.validateMpin(onBoardingService, raltevoValidateRequest)
            hideLoading()
            when (result) {
                is ResultType.Success -> {
                    handleValidateMPinResponse(result.value)
                }
                is ResultType.Error -> {
                    handleError(result.state)
                }
            }
        }
    }

    fun verifyAccount(onBoardingService: OnBoardingService, mobileNumber: String, otp: String) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            val validateAccountRequest = ValidateAccountRequest()
            validateAccountRequest.mobileNumber = mobileNumber
            validateAccountRequest.otp = otp
            // gdScan is set to true on every verification request.
            validateAccountRequest.gdScan = true
            val result = onBoardingRepository.verifyAccount(onBoardingService, validateAccountRequest)
            hideLoading()
            when (result) {
                is ResultType.Success -> {
                    // Account verification is handled by the same login handler, so a successful
                    // verify drives the same token and wallet-status routing as login.
                    handleLoginResponseBody(result.value)
                }
                is ResultType.Error -> {
                    handleError(result.state)
                }
            }
        }
    }

    private fun handleGetUserInfoResponse(mobileNumber: String, genericResponse: GenericResponse<RaltevoUserInfo>) {
        genericResponse.apply {
            checkForApiSuccess(code, message) {
                data?.let { raltevoUserInfo ->
                    trackCrashalyticsCrashConfig(raltevoUserInfo.plUserId)
                    // A null walletStatus marks the user as new, and that flag is consulted only
                    // in the "pending" branch below.
                    val isNewUser = raltevoUserInfo.walletStatus == null
                    sendSaveAppUpdateInfoEvent(raltevoUserInfo.deviceInfo)
                    when {
                        // A null or empty status skips the status switch and goes straight to the
                        // password screen.
                        !TextUtils.isEmpty(raltevoUserInfo.status) -> {
                            // Only "blocked", "pending" and "active" emit an event. Any other
                            // status leaves only the events already sent above.
                            when (raltevoUserInfo.status) {
                                "blocked" -> {
                                    // A blocked user sees the server's message from this response,
                                    // not a local string.
                                    _event.value = LoginSignUpEvent.ShowBottomDialogPopUp(message)
                                }
                                "pending" -> {
                                    // For a pending user, a null walletStatus opens the password
                                    // screen, otherwise an OTP verification is started. A null
                                    // server mobile number becomes "".
                                    _event.value = if (isNewUser) LoginSignUpEvent.LaunchPasswordScreen(raltevoUserInfo.mobileNumber
                                            ?: "") else LoginSignUpEvent.SendOTPToVerifyAccountEvent(raltevoUserInfo.mobileNumber
                                            ?: "")
                                }
                                "active" -> {
                                    // The login screen gets the mobileNumber passed by the caller,
                                    // not the one in the response. A null biometricEnabled is
                                    // treated as false.
                                    _event.value = LoginSignUpEvent.LaunchLoginScreen(mobileNumber, raltevoUserInfo.fullName, raltevoUserInfo.biometricEnabled
                                            ?: false)
                                }
                            }
                        }
                        else -> {
                            _event.value = LoginSignUpEvent.LaunchPasswordScreen(raltevoUserInfo.mobileNumber ?: "")
                        }
                    }
                }
            }
        }
    }

    private fun handleLoginResponseBody(genericResponse: GenericResponse<RaltevoLoginResponse>) {
        genericResponse.apply {
            checkForApiSuccess(code, message) {
                data?.let {
                    // Clears the stored "key_kap_chat_setting" preference on every successful
                    // login that carries data, before any other event.
                    appPreferences.removePreferences("key_kap_chat_setting")
                    trackCrashalyticsCrashConfig(it.plUserId)
                    // UpdateIPAddressEvent goes out before profile routing, so it is sent even
                    // when profile is null.
                    _event.value = LoginSignUpEvent.UpdateIPAddressEvent
                    sendSaveAppUpdateInfoEvent(it.deviceInfo)
                    // With a null profile, nothing past the update-IP and app-update events is
                    // emitted: no token, no screen change.
                    it.profile?.let { profileInfo ->
                        profileInfo.homepageDisplay?.corporateInfo?.companyName?.let { companyName->
                            saveCompanyName(companyName)
                        }
                        // readUserSMS comes from the login response, not the profile, but it is
                        // saved only when a profile is present.
                        it.readUserSMS?.also { readUserSMS ->
                            saveSmsReadFlag(readUserSMS)
                        }
                        val isNewUser = profileInfo.walletStatus == null
                        if (isNewUser) {
                            // A null token becomes "", which saveAuthToken then ignores. A null
                            // TTL defaults to 1000, so a new user with token "t" and no TTL emits
                            // SaveAuthToken("t", 1000).
                            saveAuthToken(it.token ?: "", it.authTtlMilliseconds
                                    ?: 1000)
                            _event.value = LoginSignUpEvent.LaunchPasswordScreen(profileInfo.mobileNumber ?: "")
                        } else {
                            // The same profile is passed twice: the first argument picks the
                            // wallet-status branch and the second is what gets saved as login
                            // details.
                            handleUserWalletStatus(profileInfo, it.token ?: "", profileInfo, it.authTtlMilliseconds
                                    ?: 1000)
                        }
                    }
                }
            }
        }
    }

    private fun handleOTPResponse(genericResponse: GenericResponse<Any>, mobileNumber: String) {
        genericResponse.apply {
            checkForApiSuccess(code, message) {
                // The OTP response body is not read; only the success code matters, and the
                // caller's mobileNumber is echoed back.
                _event.value = LoginSignUpEvent.OTPSuccess(mobileNumber)
            }
        }
    }

    private fun handleResetResponse(genericResponse: GenericResponse<Any>) {
        genericResponse.apply {
            checkForApiSuccess(code, message) {
                // The whole response, including its message, is handed to the observer.
                _event.value = LoginSignUpEvent.ResetPassEvent(genericResponse)
            }
        }
    }

    private fun handleValidateMPinResponse(genericResponse: GenericResponse<Any>) {
        genericResponse.apply {
            checkForApiSuccess(code, message) {
                _event.value = LoginSignUpEvent.ValidateMPinSuccessEvent
            }
        }
    }

    // Maps known server error codes to their dialogs; code 0 means success and runs the block
    private fun checkForApiSuccess(code: Int, message: String?, block: () -> Unit) {
        // Exactly one branch runs per response. For example, code 4626 emits
        // ShowMPinErrorDialogPopUp(message) and skips the success block, while an unlisted code
        // such as 12 falls to the generic bottom dialog with the server message.
        when (code) {
            46259 -> {
                _event.value = LoginSignUpEvent.ResetPassErrorEvent
            }
            4626 -> {
                _event.value = LoginSignUpEvent.ShowMPinErrorDialogPopUp(message)
            }
            546803 -> {
                _event.value = LoginSignUpEvent.NewPinShouldDifferentDialogPopup(message)
            }
            0 -> block()
            else -> {
                _event.value = LoginSignUpEvent.ShowBottomDialogPopUp(message)
            }
        }
    }

    private fun handleError(event: ErrorState) {
        // ErrorResponse carries the server response into ResponseError; GenericError carries the
        // thrown exception into APIError.
        _event.value = when (event) {
            is ErrorState.ErrorResponse -> {
                LoginSignUpEvent.ResponseError(event.response)
            }
            is ErrorState.GenericError -> {
                LoginSignUpEvent.APIError(event.exception)
            }
        }
    }

    private fun hideLoading() {
        _event.value = LoginSignUpEvent.HideLoading
    }

    private fun saveAuthToken(token: String, authTtlMilliseconds: Long) {
        // An empty token emits nothing, which is how missing tokens from the login handlers are
        // silently dropped.
        if (token.isNotEmpty()) {
            _event.value = LoginSignUpEvent.SaveAuthToken(token, authTtlMilliseconds)
        }
    }

    private fun saveCompanyName(companyName: String) {
        _event.value = LoginSignUpEvent.SaveCorporateCompanyName(companyName)
    }

    private fun saveSmsReadFlag(readSMS:Boolean){
        _event.value = LoginSignUpEvent.SaveSmsReadFlag(readSMS)
    }

    /**
     * Only walletStatus values "blocked", "pending" and "active" produce an event. Any other
     * value, including null, emits nothing here.
     */
    private fun handleUserWalletStatus(raltevoUserInfo: RaltevoUserInfo, token: String, userInformation: RaltevoUserInfo, authTtlMilliseconds: Long) {
        when (raltevoUserInfo.walletStatus) {
            "blocked" -> {
                // This dialog has a null message and uses the local string resource instead of
                // server text.
                _event.value = LoginSignUpEvent.ShowBottomDialogPopUp(null, R.string.blocked_prepaid_account_msg)
            }
            "pending" -> {
                _event.value = LoginSignUpEvent.SendOTPToVerifyAccountEvent(raltevoUserInfo.mobileNumber
                        ?: "")
            }
            "active" -> {
                // The token event is emitted before SaveUserLoginDetails, so an observer handling
                // them in order stores the token first.
                saveAuthToken(token, authTtlMilliseconds)
                _event.value = LoginSignUpEvent.SaveUserLoginDetails(userInformation)
            }
        }
    }

    private fun sendSaveAppUpdateInfoEvent(deviceInfo: DeviceInfoResponse?) {
        deviceInfo?.apply {
            // An event is emitted only when both deviceInfo and its appUpdate are non-null.
            appUpdate?.also { _event.value = LoginSignUpEvent.SaveAppUpdateToPreference(it) }
        }
    }

}
