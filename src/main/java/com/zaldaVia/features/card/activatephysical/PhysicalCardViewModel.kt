/*
 * Drives a physical-card screen by running card repository calls and turning their results into
 * events. Each public method launches a coroutine on the main dispatcher, awaits one repository
 * call, and sends a success to a private handler and an error to handleError. Most handlers go
 * through checkApiSuccess, which maps the response code to a CardEvent or an error popup. All
 * screen results come through the single event stream. Only the pin code lookup is tracked, so
 * that a newer lookup replaces an older one.
 */
package com.zaldaVia.features.card.activatephysical

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.core.livedata.SingleLiveData
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.card.CardEvent
import com.zaldaVia.features.card.CardRepository
import com.zaldaVia.features.card.model.PinCodeResponse
import com.zaldaVia.features.onefreedom.data.network.response.DOFTopBenefitsResponse
import com.zaldaVia.model.DebitCardInfoResponse
import com.zaldaVia.model.DebitInfoRequest
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.model.OrderCardRequest
import com.zaldaVia.model.OrderUdioCardResponse
import com.zaldaVia.model.UserProfileResponse
import com.zaldaVia.utils.CoroutineDispatchersProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class PhysicalCardViewModel(
    private val cardRepository: CardRepository,
    private val coroutineDispatchersProvider: CoroutineDispatchersProvider
) : BaseViewModel() {

    /**
     * Holds only the pin code lookup; the other requests are launched untracked and can run at the
     * same time.
     */
    private var job: Job? = null
    /**
     * Every handler writes here on the main dispatcher, so the plain value setter is used rather
     * than a background post.
     */
    private val _event = SingleLiveData<CardEvent>()
    val event: LiveData<CardEvent> = _event

    fun getDebitInfo(request: DebitInfoRequest) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (isActive) {
                when (val result = cardRepository.getDebitInfo(request)) {
                    is ResultType.Success -> handleDebitInfoSuccess(result.value)
                    is ResultType.Error -> handleError(result.state)
                }
            }
        }
    }

    fun getPinCodeDetails(pinCode: String) {
        // only the latest pin code lookup is kept running
        job?.apply {
            if (isActive) {
                cancel()
            }
        }
        // Stored so the next getPinCodeDetails call can find and cancel this lookup.
        job = viewModelScope.launch(coroutineDispatchersProvider.main) {
            when (val result = cardRepository.getPinCodeDetails(pinCode)) {
                is ResultType.Success -> handlePinCodeSuccess(result.value)
                is ResultType.Error -> handleError(result.state)
            }
        }
    }

    fun getTopBenefits(request: String) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (isActive) {
                when (val result = cardRepository.getTopBenefits(request)) {
                    is ResultType.Error -> handleError(result.state)
                    is ResultType.Success -> handleTopBenefitsResponse(result.value)
                }
            }
        }
    }

    fun orderCard(orderCardRequest: OrderCardRequest) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (isActive) {
                when (val result = cardRepository.orderCard(orderCardRequest)) {
                    is ResultType.Success -> handleOrderCardSuccess(result.value)
                    is ResultType.Error -> handleError(result.state)
                }
            }
        }
    }

    fun getProfileInfo() {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (isActive) {
                when (val result = cardRepository.getProfileInfo()) {
                    is ResultType.Success -> handleProfileInfoSuccess(result.value)
                    is ResultType.Error -> handleError(result.state)
                }
            }
        }
    }

    // api Handler Response

    private fun handleProfileInfoSuccess(response: GenericResponse<UserProfileResponse>) {
        checkApiSuccess(response.code, response.message) {
            // A zero code with null data emits no event at all, so the screen gets no reply for
            // that request.
            response.data?.let {
                _event.value = CardEvent.ProfileInfoSuccess(it)
            }
        }
    }

    private fun handleDebitInfoSuccess(response: GenericResponse<DebitCardInfoResponse>) {
        checkApiSuccess(response.code, response.message) {
            response.data?.let {
                _event.value = CardEvent.DebitInfoSuccess(it)
            }
        }
    }

    private fun handlePinCodeSuccess(response: GenericResponse<PinCodeResponse>) {
        checkApiSuccess(response.code, response.message) {
            response.data?.let {
                _event.value = CardEvent.PinCodeDetailsSuccess(it)
            }
        }
    }

    private fun handleOrderCardSuccess(response: GenericResponse<OrderUdioCardResponse>) {
        checkApiSuccess(response.code, response.message) {
            response.data?.let {
                _event.value = CardEvent.OrderCardSuccessResponse(it)
            }
        }
    }

    private fun handleTopBenefitsResponse(response: GenericResponse<DOFTopBenefitsResponse>) {
        // Uses checkForApiSuccess rather than checkApiSuccess, so the code mapping below does not
        // apply to this response.
        checkForApiSuccess(response.code, response.message) {
            // Unlike the other handlers, data is passed on even when it is null.
            _event.value = CardEvent.TopBenefitsData(response.data)
        }
    }

    /**
     * Shared by the profile, debit info, pin code and order handlers, so each code maps to the
     * same event whichever request returned it. For example, an order response with code 11055
     * emits PinCodeDetailsFailure, and a pin code response with code 5132 emits
     * OrderCardInsufficientAmount. Only code 0 runs the success callback.
     */
    private fun checkApiSuccess(code: Int, message: String, success: () -> Unit) {
        when (code) {
            5132 -> {
                _event.value = CardEvent.OrderCardInsufficientAmount
            }
            11055 -> {
                _event.value = CardEvent.PinCodeDetailsFailure(message)
            }
            0 -> {
                success.invoke()
            }
            else -> {
                // Any code other than 0, 5132 and 11055 shows the server message through the base
                // error event, not through the card event stream.
                setErrorEventValue(ErrorEvent.ShowBottomDialogPopUp(message))
            }
        }
    }

}
