/*
 * Runs the card flows (digital and physical card activation, OTP requests, payment limits, PIN
 * setup and profile loading) against the repository and turns each result into a CardEvent on a
 * single LiveData stream. Every public method builds a request, launches on viewModelScope with
 * the main dispatcher and awaits the repository call. A Success value goes to a private handler
 * that emits only inside checkForApiSuccess. An Error state goes to the inherited handleError.
 * Each emitted event is followed at once by null, so observers must ignore null values.
 */
package com.zaldaVia.features.card.activateDigitalCard

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.core.livedata.SingleLiveData
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.card.CardEvent
import com.zaldaVia.features.card.CardRepository
import com.zaldaVia.model.ActivateCardRequest
import com.zaldaVia.model.CardProtectionRequest
import com.zaldaVia.model.GenerateCardPinRequest
import com.zaldaVia.model.GenerateCardPinResponse
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.model.PreferenceByType
import com.zaldaVia.model.SendOTPRequest
import com.zaldaVia.model.SetTransactionLimitRequest
import com.zaldaVia.model.UserProfileResponse
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.CoroutineDispatchersProvider

import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The dispatcher comes from the injected provider rather than a fixed Dispatchers.Main, so every
 * launch below runs on whatever context that provider supplies.
 */
class CardActivationViewModel(
    private val repository: CardRepository,
    private val coroutineDispatchersProvider: CoroutineDispatchersProvider,
    private val appUtils: AppUtils
) : BaseViewModel() {

    /**
     * Only handlers in this class write to the stream; the UI gets the read-only view below. After
     * each dispatch the held value goes back to null.
     */
    private val _event = SingleLiveData<CardEvent>()
    val event: LiveData<CardEvent> get() = _event

    fun activeDigitalCard(otp: String, transactionPin: String) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            // Skips the request entirely when the coroutine's job is no longer active, for example
            // once viewModelScope has been cancelled.
            if (isActive) {
                val request = CardProtectionRequest(ppiPin = transactionPin, otp = otp)
                // Success carries the response for the matching handler, and Error carries a state
                // for handleError in BaseViewModel; the other launches branch the same way.
                when (val result = repository.activateDigitalCard(request)) {
                    is ResultType.Success -> handleDigitalCardResponse(result.value)
                    is ResultType.Error -> handleError(result.state)
                }
            }
        }
    }

    fun activePhysicalCard(
        otp: String,
        transactionPin: String,
        cardNumber: String,
        currentOrderCardType: String?,
        distributor: String
    ) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (isActive) {
                // cardType stays nullable and is passed through unchanged when the caller has no
                // current order card type.
                val request = ActivateCardRequest(
                    activateCardNumber = cardNumber,
                    ppiPin = transactionPin,
                    otp = otp,
                    distributor = distributor,
                    cardType = currentOrderCardType
                )
                when (val result = repository.activatePhysicalCard(request)) {
                    is ResultType.Success -> handlePhysicalCardResponse(result.value)
                    is ResultType.Error -> handleError(result.state)
                }
            }
        }
    }

    fun sendOTP(launchFrom: String, userMobileNumber: String, cardUid: String? = null) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (isActive) {
                // Only mobileNumber is always set. A launchFrom value that matches no branch
                // leaves otpType at whatever SendOTPRequest() starts with.
                val request = SendOTPRequest().apply {
                    mobileNumber = userMobileNumber
                    // Three keys share "cardActivation", for example "key_activate_digital_card"
                    // and "key_activate_corporate_plastic_card". "PaymentLimit" maps to
                    // "setPreferences".
                    when (launchFrom) {
                        "key_activate_plastic_card" -> {
                            this.otpType = "cardActivation"
                        }
                        "key_transaction_pin" -> {
                            this.otpType = "setPpiCardPin"
                            // This is the only branch that copies cardUid into the request, so the
                            // null default matters only when launchFrom is "key_transaction_pin".
                            this.cardUid = cardUid
                        }
                        "key_activate_digital_card" -> {
                            this.otpType = "cardActivation"
                        }
                        "PaymentLimit" -> {
                            this.otpType = "setPreferences"
                        }
                        "key_activate_corporate_plastic_card" -> {
                            this.otpType = "cardActivation"
                        }
                    }
                }
                when (val result = repository.sendOTP(request)) {
                    is ResultType.Success -> handleSendOtpSuccess(result.value)
                    is ResultType.Error -> handleError(result.state)
                }
            }
        }
    }

    fun setTransactionPaymentLimit(otp: String, preferenceList: List<PreferenceByType>) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (isActive) {
                val request =
                    SetTransactionLimitRequest(otp = otp, preferences = preferenceList.toMutableList())
                when (val result = repository.setTransactionPaymentLimit(request)) {
                    is ResultType.Success -> handleSetTransactionPaymentLimitResponse(result.value)
                    is ResultType.Error -> handleError(result.state)
                }
            }
        }
    }

    fun setTransactionPin(otp: String, transactionPin: String, cardUid: String) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (isActive) {
                val request = GenerateCardPinRequest(
                    ppiPin = transactionPin,
                    otp = otp,
                    cardUid = cardUid
                )
                when (val result = repository.setTransactionPin(request)) {
                    is ResultType.Success -> handleSetTransactionPinResponse(result.value)
                    is ResultType.Error -> handleError(result.state)
                }
            }
        }
    }

    // -------------------------Handle Response---------------------------------

    private fun handleDigitalCardResponse(response: GenericResponse<Any>) {
        response.apply {
            // The lambda runs only when checkForApiSuccess accepts this code and message, and the
            // response message becomes the event payload.
            checkForApiSuccess(code, message) {
                _event.value = CardEvent.OnDigitalCardActivatedSuccessfully(message)
                // Clearing right after the synchronous setValue means the success event does not
                // stay as the current value for observers that attach later.
                _event.value = null
            }
        }
    }

    private fun handlePhysicalCardResponse(response: GenericResponse<Any>) {
        response.apply {
            checkForApiSuccess(code, message) {
                _event.value = CardEvent.OnPhysicalCardActivatedSuccessfully(message)
                _event.value = null
            }
        }
    }

    private fun handleSendOtpSuccess(response: GenericResponse<Any>) {
        response.apply {
            checkForApiSuccess(code, message) {
                _event.value = CardEvent.OnSendOtpSuccessfully(message)
                _event.value = null
            }
        }
    }

    private fun handleSetTransactionPaymentLimitResponse(response: GenericResponse<Any>) {
        response.apply {
            checkForApiSuccess(code, message) {
                _event.value = CardEvent.OnTransactionPaymentLimitSetSuccessfully(message)
                _event.value = null
            }
        }
    }

    /**
     * This is the only handler here whose response type is GenerateCardPinResponse. Its data is
     * not read; only message reaches the event.
     */
    private fun handleSetTransactionPinResponse(response: GenericResponse<GenerateCardPinResponse>) {
        response.apply {
            checkForApiSuccess(code, message) {
                _event.value = CardEvent.OnTransactionPinSetSuccessfully(message)
                _event.value = null
            }
        }
    }

    // ---------------------------Get user profile details ----------------------------------

    private fun handleUserProfileResponse(response: GenericResponse<UserProfileResponse>) {
        response.apply {
            checkForApiSuccess(code, message) {
                // A passing response with null data saves nothing and emits nothing, and it is not
                // routed to handleError either.
                data?.let {
                    // The profile is written to preferences before the event fires, so an observer
                    // that reads preferences on OnUserProfileResponseReceived sees the new
                    // profile.
                    appUtils.saveProfileInfoObjectInPrefs(userProfileResponse = it)
                    _event.value = CardEvent.OnUserProfileResponseReceived(userProfileResponse = it)
                    _event.value = null
                }
            }
        }
    }

    /**
     * The request takes no arguments. The result goes through handleUserProfileResponse, which
     * both persists the profile and emits it.
     */
    fun getUserProfile() {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (isActive) {
                when (val result = repository.getProfileInfo()) {
                    is ResultType.Success -> handleUserProfileResponse(result.value)
                    is ResultType.Error -> handleError(result.state)
                }
            }
        }
    }
}
