/*
 * Drives the Raltevo Plus onboarding steps: banks, bank and PAN checks, DAAS, required documents,
 * the application, the address and the selfie. Each public method asks the repository for one
 * result inside viewModelScope and then hands it to a private handler. The handler turns the
 * response code into exactly one RaltevoPlusEvent, or into a base error event. Every outcome
 * reaches the screen through the single event stream. Calls keep no state between them, so they
 * can be made in any order, and the screen decides the next step from the event it receives.
 */
package com.zaldaVia.features.dhaniplus.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.core.livedata.SingleLiveData
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.dhaniplus.api.request.BankVerificationRequest
import com.zaldaVia.features.dhaniplus.api.request.DaasRequest
import com.zaldaVia.features.dhaniplus.api.request.RaltevoPlusSubmitAddressRequest
import com.zaldaVia.features.dhaniplus.api.request.PanVerificationRequest
import com.zaldaVia.features.dhaniplus.api.response.RaltevoPlusApplicationResponse
import com.zaldaVia.features.dhaniplus.api.response.RequiredDocContent
import com.zaldaVia.features.dhaniplus.event.RaltevoPlusEvent
import com.zaldaVia.features.dhaniplus.repository.RaltevoPlusRepository
import com.zaldaVia.features.kyc.model.InitKycResponse
import com.zaldaVia.features.onefreedom.data.network.response.BankListResponse
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.utils.CoroutineDispatchersProvider
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Runs the Raltevo Plus onboarding calls. Each public call launches on the main dispatcher and maps
 * the response code to a RaltevoPlusEvent. Code 0 is success, and a failed request goes to the base
 * error handling.
 */
class RaltevoPlusViewModel(
    private val repository: RaltevoPlusRepository,
    private val coroutineDispatchersProvider: CoroutineDispatchersProvider
) : BaseViewModel() {

    /**
     * Private mutable source for every event this class posts. The screen sees it only through the
     * read-only event property, so handlers are the only writers.
     */
    private val _event = SingleLiveData<RaltevoPlusEvent>()
    val event: LiveData<RaltevoPlusEvent> = _event

    // Codes the bank verification screen handles itself; 0 means success.
    private fun checkApiSuccess(code: Int, message: String?, onSuccess: () -> Unit) {
        // Four codes share one error event, 777667 gets its own max-attempt event, and 0 runs the
        // caller's block. Any other code goes to the bottom dialog. For example, code 777669 with
        // a null message posts OnBankVerificationError(777669, ""), and onSuccess never runs.
        when (code) {
            777670,
            777669,
            777668,
            468001 -> {
                _event.value = RaltevoPlusEvent.OnBankVerificationError(code, message ?: "")
            }

            777667 -> {
                _event.value = RaltevoPlusEvent.OnBankVerificationMaxAttemptError(code, message ?: "")
            }

            0 -> onSuccess()
            else -> {
                setErrorEventValue(ErrorEvent.ShowBottomDialogPopUp(message ?: ""))
            }
        }
    }

    /**
     * Both 138444 and 21000 post the same pin-code event. For example, code 21000 with message "m"
     * posts OnPinCodeNotServiceableError("m"). Every other non-zero code falls through to the
     * bottom dialog, and onSuccess runs only on 0.
     */
    private fun checkForAddressApiSuccess(code: Int, message: String?, onSuccess: () -> Unit) {
        when (code) {
            138444 ->
                _event.value = RaltevoPlusEvent.OnPinCodeNotServiceableError(message ?: "")

            21000 ->
                _event.value = RaltevoPlusEvent.OnPinCodeNotServiceableError(message ?: "")

            0 -> onSuccess()
            else -> setErrorEventValue(ErrorEvent.ShowBottomDialogPopUp(message ?: ""))
        }
    }

    fun getBank() {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            // If the scope is already cancelled when the coroutine starts, it returns before any
            // repository call is made.
            if (!isActive) return@launch
            when (val response = repository.getBanks()) {
                is ResultType.Success -> handleGetBankSuccess(response.value)
                is ResultType.Error -> handleError(response.state)
            }
        }
    }

    /**
     * Routes through the inherited checkForApiSuccess, not the local checkApiSuccess table, so the
     * bank-verification codes get no special event here. When the success block runs with null
     * data, nothing is posted.
     */
    private fun handleGetBankSuccess(response: GenericResponse<BankListResponse>) =
        checkForApiSuccess(response.code, response.message) {
            response.data?.let {
                _event.value = RaltevoPlusEvent.OnGetBankSuccess(it)
            }

        }

    fun bankVerification(bankVerificationRequest: BankVerificationRequest) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            when (val response = repository.bankVerification(bankVerificationRequest)) {
                is ResultType.Success -> handleBankVerificationSuccess(response.value)
                is ResultType.Error -> handleError(response.state)
            }
        }
    }

    /**
     * Uses checkApiSuccess so that the 7776xx and 468001 codes reach the screen as their own
     * events. Unlike most handlers, the success event is posted even when data is null, because
     * response.data is passed through as is.
     */
    private fun handleBankVerificationSuccess(response: GenericResponse<RaltevoPlusApplicationResponse>) =
        checkApiSuccess(response.code, response.message) {
            _event.value =
                RaltevoPlusEvent.OnBankVerificationSuccess(response.data, response.message)
        }


    fun getRequiredDocumentDetails() {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            val response = repository.getRequiredDocumentDetails()
            // HideLoading is posted after the request returns but before the result is examined.
            // Observers therefore get it first on both the success and the error path.
            _event.value = RaltevoPlusEvent.HideLoading
            when (response) {
                is ResultType.Success -> {
                    handleDocumentResponse(response.value)
                }

                is ResultType.Error -> {
                    handleError(response.state)
                }
            }
        }
    }

    /**
     * A code-0 response with null data posts no event at all. The observer then sees only the
     * earlier HideLoading.
     */
    private fun handleDocumentResponse(response: GenericResponse<RequiredDocContent>) =
        checkForApiSuccess(response.code, response.message) {
            response.data?.let {
                _event.value = RaltevoPlusEvent.OnRequiredDocumentSuccess(it)
            }
        }

    fun panVerification(panVerificationRequest: PanVerificationRequest) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            when (val response = repository.panVerification(panVerificationRequest)) {
                is ResultType.Success -> handlePanVerificationSuccess(response.value)
                is ResultType.Error -> handleError(response.state)
            }
        }
    }

    fun daasCheck(daasRequest: DaasRequest) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            when (val response = repository.daasCheck(daasRequest)) {
                is ResultType.Success -> handleDaasCheckRequest(response.value)
                is ResultType.Error -> handleError(response.state)
            }
        }
    }

    /**
     * The DAAS result has three outcomes. Code 35365 posts the decline event, 0 posts success with
     * whatever data came back (possibly null), and any other code shows the bottom dialog with the
     * raw message.
     */
    private fun handleDaasCheckRequest(response: GenericResponse<RaltevoPlusApplicationResponse>) {
        when (response.code) {
            35365 -> {
                _event.value =
                    RaltevoPlusEvent.OnPanDeclineDaasError(response.code, response.message)
            }

            0 -> {
                _event.value =
                    RaltevoPlusEvent.OnDaasRequestSuccess(response.data, response.message)
            }

            else -> {
                setErrorEventValue(ErrorEvent.ShowBottomDialogPopUp(response.message))
            }
        }
    }


    /**
     * Each known code maps to its own PAN event, and an unknown non-zero code becomes
     * OnPanVerificationError rather than the bottom dialog. Code 35365 posts the same
     * OnPanDeclineDaasError as the DAAS handler, so the screen treats a decline from either call
     * alike. Code 21000 here means OnPanNotServiceableError, while the address and application
     * handlers map 21000 to their own not-serviceable events.
     */
    private fun handlePanVerificationSuccess(response: GenericResponse<RaltevoPlusApplicationResponse>) {
        when (response.code) {
            21000 -> {
                _event.value =
                    RaltevoPlusEvent.OnPanNotServiceableError(response.code, response.message)

            }

            21002 -> {
                _event.value =
                    RaltevoPlusEvent.OnPanAgeNoCriteriaError(response.code, response.message)
            }

            21005 -> {
                _event.value = RaltevoPlusEvent.OnPanMaxAttemptError(response.code, response.message)
            }

            777666 -> {
                _event.value = RaltevoPlusEvent.OnPanInValidFlowError(response.code, response.message)
            }

            15647 -> {
                _event.value =
                    RaltevoPlusEvent.OnPanCouldNotCreateLoanError(response.code, response.message)
            }

            34364 -> {
                _event.value =
                    RaltevoPlusEvent.OnPanDeviceAlreadyUsedError(response.code, response.message)
            }

            35365 -> {
                _event.value =
                    RaltevoPlusEvent.OnPanDeclineDaasError(response.code, response.message)
            }

            0 -> {
                response.data?.let {
                    _event.value = RaltevoPlusEvent.OnPanVerificationSuccess(it)
                }
            }

            else -> {
                _event.value = RaltevoPlusEvent.OnPanVerificationError(response.code, response.message)
            }
        }
    }


    fun getRaltevoPlusApplication() {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            val response = repository.getRaltevoPlusApplication()
            // As with the document call, HideLoading goes out before the success or error branch,
            // so it is sent in both cases.
            _event.value = RaltevoPlusEvent.HideLoading
            when (response) {
                is ResultType.Success -> {
                    handleDPApplicationSuccess(response.value)
                }

                is ResultType.Error -> {
                    handleError(response.state)
                }
            }
        }
    }

    private fun handleDPApplicationSuccess(response: GenericResponse<RaltevoPlusApplicationResponse>) {
        when (response.code) {
            // Both not-serviceable codes raise the same event. Any other non-zero code becomes
            // RaltevoPlusApplicationError, not the bottom dialog.
            138444 -> {
                _event.value = RaltevoPlusEvent.DPNotServiceableError(response.message)
            }

            21000 -> {
                _event.value = RaltevoPlusEvent.DPNotServiceableError(response.message)
            }

            // Code 0 with null data posts nothing, while the else branch always posts an error
            // event carrying the message.
            0 -> {
                response.data?.let {
                    _event.value = RaltevoPlusEvent.OnRaltevoPlusApplicationSuccess(it)
                }
            }

            else -> {
                _event.value = RaltevoPlusEvent.RaltevoPlusApplicationError(response.message)
            }
        }
    }


    fun submitAddress(address: RaltevoPlusSubmitAddressRequest) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            // The response goes to checkForAddressApiSuccess, whose table differs from the bank
            // one. For example, code 138444 here posts OnPinCodeNotServiceableError instead of a
            // bottom dialog.
            when (val response = repository.submitAddress(address)) {
                is ResultType.Success -> handleSubmitAddressSuccess(response.value)
                is ResultType.Error -> handleError(response.state)
            }
        }
    }

    private fun handleSubmitAddressSuccess(response: GenericResponse<RaltevoPlusApplicationResponse>) =
        checkForAddressApiSuccess(response.code, response.message) {
            response.data?.let {
                _event.value = RaltevoPlusEvent.OnSubmitAddressSuccess(it)
            }
        }


    fun getSelfieInitiateResponse() {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            // This call skips the isActive early return. Request failures go to
            // handleErrorResponse, not the handleError used by the other calls.
            when (val response = repository.getSelfieInitiateResponse()) {
                is ResultType.Error -> handleErrorResponse(response.state)
                is ResultType.Success -> {
                    handleInitSelfieResponse(response.value)
                }
            }
        }
    }

    /**
     * Any non-zero code posts OnSelfieError with the code and message. Code 0 posts
     * SelfieInitiateResponse only when data is present, so a code-0 response with null data
     * produces no event.
     */
    private fun handleInitSelfieResponse(genericResponse: GenericResponse<InitKycResponse>) {
        if (genericResponse.code == 0) {
            genericResponse.data?.let {
                _event.value = RaltevoPlusEvent.SelfieInitiateResponse(it)
            }
        } else {
            _event.value = RaltevoPlusEvent.OnSelfieError(genericResponse.code, genericResponse.message)
        }
    }

    fun updateSelfieStatusByRequestId(requestId: String) {
        // No dispatcher is passed here, so the coroutine runs on viewModelScope's default context,
        // not the one from coroutineDispatchersProvider.
        viewModelScope.launch {
            when (val response = repository.updateSelfieStatusByRequestId(requestId)) {
                is ResultType.Error -> handleErrorResponse(response.state)
                is ResultType.Success -> handleSelfieStatusByRequestId(response.value)
            }
        }
    }

    /**
     * This has the same shape as the selfie-initiate handler but posts SelfieUploadResponse on
     * success. Both selfie calls report failure through OnSelfieError, so the two cases differ
     * only by code and message.
     */
    private fun handleSelfieStatusByRequestId(genericResponse: GenericResponse<RaltevoPlusApplicationResponse>) {
        if (genericResponse.code == 0) {
            genericResponse.data?.let {
                _event.value = RaltevoPlusEvent.SelfieUploadResponse(it)
            }
        } else {
            _event.value = RaltevoPlusEvent.OnSelfieError(genericResponse.code, genericResponse.message)
        }
    }

}
