/*
 * Fetches the user's cards and corporate-card top benefits, and sends a WhatsApp consent choice,
 * all through the card repository, turning each result into a CardEvent for the screen. Each
 * public call launches on the main dispatcher in viewModelScope and branches on ResultType. Errors
 * go to handleError. Successes go to a private handler whose body runs only when
 * checkForApiSuccess accepts the response's code and message. All handlers post to the one shared
 * _event stream, and top benefits are also kept in Compose state.
 */
package com.zaldaVia.features.card.activateCorporateCard

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.core.livedata.SingleLiveData
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.card.CardEvent
import com.zaldaVia.features.card.CardRepository
import com.zaldaVia.features.card.model.GetCardResponse
import com.zaldaVia.features.kyc.model.FCCWhatsAppConsentRequest
import com.zaldaVia.features.kyc.model.FCCWhatsAppConsentResponse
import com.zaldaVia.features.onefreedom.data.network.response.DOFTopBenefitsResponse
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.utils.CoroutineDispatchersProvider

import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class CorporateCardViewModel(private val cardRepository: CardRepository, private val coroutineDispatchersProvider: CoroutineDispatchersProvider) : BaseViewModel() {
    private val _event: SingleLiveData<CardEvent> = SingleLiveData()
    val event: LiveData<CardEvent> = _event

    /**
     * Compose state for the latest top benefits; it stays null until an accepted benefits response
     * arrives, and that response's data may itself be null.
     */
    val corporateCardTopBenefit = mutableStateOf<DOFTopBenefitsResponse?>(null)

    fun getTopBenefits(request: String) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            // Skips the repository call if the scope is no longer active by the time the coroutine
            // starts.
            if (!isActive) return@launch
            when (val result = cardRepository.getTopBenefits(request)) {
                is ResultType.Error -> {
                    handleError(result.state)
                }

                is ResultType.Success -> {
                    handleTopBenefitsResponse(result.value)
                }
            }
        }
    }

    fun setWhatsAppConsent(checked: Boolean, mobileNumber: String) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            // A checked box is sent as "OPT_IN", an unchecked one as "OPT_OUT", together with the
            // given mobile number.
            when (val result = cardRepository.updateWhatsAppConsent(
                    FCCWhatsAppConsentRequest(
                        mobileNumber,
                        if (checked) "OPT_IN" else "OPT_OUT"
                    ))) {
                is ResultType.Error -> {
                    handleError(result.state)
                }

                is ResultType.Success -> {
                    handleWhatsAppConsentResponse(result.value)
                }
            }
        }
    }

    private fun handleFetchCardSuccess(response: GenericResponse<GetCardResponse>) {
        checkForApiSuccess(response.code, response.message) {
            // The let means an accepted response with null data posts no event at all.
            response.data?.let {
                _event.value = CardEvent.GetUdioCardSuccess(it)
                // Cleared to null once an active observer has had it, so the card result is not kept
                // as the latest value; observers receive a null afterwards and must ignore it. With
                // none active (screen in the background) it stays pending until one is.
                if (_event.hasActiveObservers()) _event.value = null
            }
        }
    }

    private fun handleTopBenefitsResponse(response: GenericResponse<DOFTopBenefitsResponse>) {
        checkForApiSuccess(response.code, response.message) {
            // Unlike the card handler, also runs on null data, so null data still sets the state
            // to null and posts TopBenefitsData(null).
            response.data.also { response ->
                corporateCardTopBenefit.value = response
                _event.value = CardEvent.TopBenefitsData(response)
            }
        }
    }

    private fun handleWhatsAppConsentResponse(response: GenericResponse<FCCWhatsAppConsentResponse>) {
        checkForApiSuccess(response.code, response.message) {
            // The event carries the response's message text, not its data.
            _event.value = CardEvent.WhatsAppConsentSuccess(response.message)
        }
    }

    fun getUdioCards() {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            // Card data is handled by handleFetchCardSuccess, which posts GetUdioCardSuccess only
            // when the data is non-null.
            when (val result = cardRepository.getUdioCards()) {
                is ResultType.Success -> handleFetchCardSuccess(result.value)

                is ResultType.Error -> handleError(result.state)
            }
        }
    }
}
