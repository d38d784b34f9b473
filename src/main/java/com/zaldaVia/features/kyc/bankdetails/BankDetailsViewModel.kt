/*
 * Runs the bank-details step of KYC: it loads the bank list and submits a bank verification
 * through KycRepository, then turns each reply into a KycEvent for the screen. Each public call
 * launches a coroutine on the provider's main dispatcher. A repository Error goes to the inherited
 * handleError. A Success is routed by its envelope code, either through the local checkApiSuccess
 * or through the inherited checkForApiSuccess.
 */
package com.zaldaVia.features.kyc.bankdetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.core.livedata.SingleLiveData
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.dhaniplus.api.request.BankVerificationRequest
import com.zaldaVia.features.kyc.KycEvent
import com.zaldaVia.features.kyc.KycRepository
import com.zaldaVia.features.kyc.model.KycApplicationResponse
import com.zaldaVia.features.onefreedom.data.network.response.BankListResponse
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.utils.CoroutineDispatchersProvider

import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class BankDetailsViewModel(
    private val repository: KycRepository,
    private val coroutineDispatchersProvider: CoroutineDispatchersProvider,
) : BaseViewModel() {

    /**
     * Only this view model writes events; the screen observes the read-only event property.
     */
    private val _event = SingleLiveData<KycEvent>()
    val event: LiveData<KycEvent> = _event

    /**
     * Maps the envelope code to an outcome. 777670, 777669, 777668 and 468001 emit
     * OnBankVerificationError; 777667 emits OnBankVerificationMaxAttemptError; 0 runs onSuccess.
     * Any other code, such as 500, shows a bottom-sheet popup. A null message becomes an empty
     * string.
     */
    private fun checkApiSuccess(
        responseCode: Int,
        message: String?,
        onSuccess: () -> Unit,
    ) {
        when (responseCode) {
            777670, 777669, 777668, 468001 -> _event.value =
                KycEvent.OnBankVerificationError(responseCode, message.orEmpty())

            777667 -> _event.value =
                KycEvent.OnBankVerificationMaxAttemptError(responseCode, message.orEmpty())

            0 -> onSuccess()
            else -> setErrorEventValue(ErrorEvent.ShowBottomDialogPopUp(message.orEmpty()))
        }
    }

    fun bankVerification(bankVerificationRequest: BankVerificationRequest) {
        // The main dispatcher is used because LiveData.value may only be assigned on the main
        // thread, and the handlers below assign it directly.
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            // Skips the request if viewModelScope was already cancelled before the coroutine body
            // started.
            if (!isActive) return@launch
            when (val result = repository.bankVerification(bankVerificationRequest)) {
                is ResultType.Success -> handleBankVerificationSuccess(result.value)
                is ResultType.Error -> handleError(result.state)
            }
        }
    }

    private fun handleBankVerificationSuccess(response: GenericResponse<KycApplicationResponse>) {
        response.apply {
            // Inside apply, code, message and data come from the response. The data is passed on
            // even if null, so the screen has to handle a null payload.
            checkApiSuccess(code, message) {
                _event.value = KycEvent.OnBankVerificationSuccess(data, message)
            }
        }
    }

    private fun handleGetBankSuccess(
        response: GenericResponse<BankListResponse>,
    ) {
        response.apply {
            // Uses the inherited checkForApiSuccess, not the local checkApiSuccess, so the
            // bank-verification code mapping does not apply to this call.
            checkForApiSuccess(code, message) {
                // A successful reply with null data emits no event.
                data?.let { data -> _event.value = KycEvent.OnGetBankSuccess(data) }
            }
        }
    }

    fun getBank() {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            when (val result = repository.getBanks()) {
                is ResultType.Success -> handleGetBankSuccess(
                    result.value
                )
                is ResultType.Error -> handleError(result.state)
            }
        }
    }
}
