/*
 * Registers a user and reports each outcome through a single-shot event stream that the screen
 * observes. register builds the sign-up request, awaits the repository inside viewModelScope, and
 * emits HideLoading once the repository returns. It then turns a successful reply into
 * RegisterSuccess or a bottom dialog, and turns failures into error events.
 */
package com.zaldaVia.features.onboarding.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zaldaVia.features.onboarding.data.network.api.OnBoardingService
import com.zaldaVia.model.DeviceInfoRequest
import com.zaldaVia.model.RaltevoSignUpRequest
import com.zaldaVia.utils.encode

import kotlinx.coroutines.launch

class AccessCodeViewModel constructor(
    private val accessCodeRepository: com.zaldaVia.features.onboarding.repository.AccessCodeRepository
) : ViewModel() {

    /**
     * Kept private and mutable; observers only get the read-only LiveData view below.
     */
    private val _event = com.zaldaVia.core.livedata.SingleLiveData<AccessCodeEvent>()
    val event = _event as LiveData<AccessCodeEvent>

    /**
     * A nonzero code means the server rejected the call, so its message is shown and block is
     * skipped: code 0 runs block, while code 1 shows the dialog.
     */
    private fun checkForApiSuccess(code: Int, message: String?, block: () -> Unit) {
        if (code != 0) {
            _event.value = AccessCodeEvent.ShowBottomDialogPopUp(message = message)
        } else {
            block()
        }
    }

    /**
     * An HTTP error response becomes ResponseError, and any exception becomes APIError.
     */
    private fun handleError(state: com.zaldaVia.core.model.ErrorState) {
        _event.value = when (state) {
            is com.zaldaVia.core.model.ErrorState.ErrorResponse -> AccessCodeEvent.ResponseError(
                state.response
            )
            is com.zaldaVia.core.model.ErrorState.GenericError -> AccessCodeEvent.APIError(state.exception)
        }
    }

    fun register(
        onBoardingService: OnBoardingService,
        mobileNumber: String,
        mpin: String,
        whatsAppConsent: Boolean,
        deviceInfoRequest: DeviceInfoRequest
    ) {
        viewModelScope.launch {
            val raltevoSignUpRequest = RaltevoSignUpRequest(
                mobileNumber = mobileNumber,
                mpin = encode(mpin),
                userDeviceInfo = deviceInfoRequest,
                whatsappConsent = whatsAppConsent
            )
            val responseType = accessCodeRepository.register(onBoardingService, raltevoSignUpRequest)
            // Runs before the result is examined, so the loader is dismissed on both the success
            // and the error path.
            hideLoading()
            when (responseType) {
                is com.zaldaVia.core.model.ResultType.Success -> validateSignUpResponse(responseType.value)
                is com.zaldaVia.core.model.ResultType.Error -> handleError(responseType.state)
            }
        }
    }

    private fun hideLoading() {
        _event.value = AccessCodeEvent.HideLoading
    }

    private fun validateSignUpResponse(response: com.zaldaVia.model.GenericResponse<com.zaldaVia.model.RaltevoSignUpResponse>) {
        checkForApiSuccess(response.code, response.message) {
            val raltevoSignUpResponse = response.data
            _event.value = AccessCodeEvent.RegisterSuccess
        }
    }

}
