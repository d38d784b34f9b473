/*
 * Requests PAN card details from the KYC repository and turns the backend response into one-off
 * KYC events for the screen. getPanCardDetails launches on the main dispatcher and sends an Error
 * result to handleError. A Success result goes through handleOnPanCardDetailsSuccess into
 * checkForPanCardSuccess, which picks an event by response code. Validation failures and received
 * details are posted on event, while unknown codes go to the shared singleErrorEvent as a bottom
 * dialog.
 */
package com.zaldaVia.features.kyc.basicdetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.core.livedata.SingleLiveData
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.kyc.KycEvent
import com.zaldaVia.features.kyc.KycRepository
import com.zaldaVia.features.kyc.model.PANCardRequest
import com.zaldaVia.features.kyc.model.PANCardResponse
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.utils.CoroutineDispatchersProvider
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class PanDetailsViewModel(
        private val kycRepository: KycRepository,
        private val coroutineDispatchersProvider: CoroutineDispatchersProvider
): BaseViewModel() {
    /**
     * Private mutable source, so observers only see the read-only LiveData below.
     */
    private val _event = SingleLiveData<KycEvent>()
    val event: LiveData<KycEvent> = _event

    // Backend codes: 10094 invalid PAN, 10095 invalid name, 10097 invalid date of birth, 0 success
    private fun checkForPanCardSuccess(code: Int, message: String?, action: () -> Unit) {
        // A null message becomes an empty string, so events never carry null, and the action
        // lambda runs only for code 0.
        when (code) {
            10094 -> _event.value = KycEvent.OnInvalidPanCardEntered(message.orEmpty())
            10095 -> _event.value = KycEvent.OnInvalidPanCardNameEntered(message.orEmpty())
            10097 -> _event.value = KycEvent.OnInvalidPanCardDOBEntered(message.orEmpty())
            0 -> action()
            else -> singleErrorEvent.value = ErrorEvent.ShowBottomDialogPopUp(message.orEmpty())
        }
    }

    fun getPanCardDetails(request: PANCardRequest) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            when (val result = kycRepository.getPanCardDetails(request)) {
                is ResultType.Success -> handleOnPanCardDetailsSuccess(result.value)
                is ResultType.Error -> handleError(result.state)
            }
        }
    }

    private fun handleOnPanCardDetailsSuccess(genericResponse: GenericResponse<PANCardResponse>) {
        checkForPanCardSuccess(genericResponse.code, genericResponse.message) {
            // If the code is 0 but data is null, no event is emitted at all.
            genericResponse.data?.let { panCardResponse ->
                _event.value = KycEvent.OnPanCardDetailsReceived(panCardResponse)
            }
        }
    }

}
