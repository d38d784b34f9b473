/*
 * Drives the KYC basic-details screen. It launches repository calls for KYC initiation,
 * basic-details submission, status updates, selfie initiation and application lookup. It turns the
 * responses into one-shot KycEvent values, a progress flow or a failure-dialog state. Each public
 * call launches in viewModelScope, branches on ResultType and hands a Success body to a private
 * handler that checks the response code. initKycResponse is filled by getInitiateKycData and read
 * by initAadhaarSdkBasedOnProvider, so that read is only useful after the initiation response has
 * arrived.
 */
package com.zaldaVia.features.kyc.basicdetails

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.core.livedata.SingleLiveData
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.kyc.KycEvent
import com.zaldaVia.features.kyc.KycRepository
import com.zaldaVia.features.kyc.model.TorvenorFailureModel
import com.zaldaVia.features.kyc.model.FccPersonalKycApplicationRequest
import com.zaldaVia.features.kyc.model.InitKycResponse
import com.zaldaVia.features.kyc.model.KycApplicationResponse
import com.zaldaVia.features.onefreedom.data.network.request.InitiateKycRequest
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.utils.APIErrorUtils
import com.zaldaVia.utils.CoroutineDispatchersProvider
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class BasicDetailsViewModel constructor(
    private val kycRepository: KycRepository,
    private val coroutineDispatchersProvider: CoroutineDispatchersProvider,
) : BaseViewModel() {

    /**
     * Stays null until a successful initiation response carries data; getInitiateKycData clears it
     * first, so a stale provider is never reused.
     */
    var initKycResponse: InitKycResponse? = null
    /**
     * Set only when a selfie initiation passes the code check and carries non-null data.
     */
    var initSelfieResponse: InitKycResponse? = null

    /**
     * A Channel with no capacity argument is a rendezvous channel, so each send suspends until a
     * collector of showProgress takes the value; receiveAsFlow hands each value to only one
     * collector.
     */
    private val _showProgress = Channel<Boolean>()
    val showProgress: Flow<Boolean>
        get() = _showProgress.receiveAsFlow()

    /**
     * Null hides the dialog. The Boolean is true when the dialog comes from a failed selfie status
     * update and false when it comes from a selfie initiation failure code.
     */
    val showFailureDialog: MutableState<Pair<String, Boolean>?> = mutableStateOf(null) //message to isSelfie

    private val _event = SingleLiveData<KycEvent>()
    val event: LiveData<KycEvent>
        get() = _event

    //guards against triggering the selfie initiation api more than once
    val isSelfieInitiateCalled = AtomicBoolean(false)

    fun getInitiateKycData(
        providerType: String = "",
        initiateKycRequest: InitiateKycRequest = InitiateKycRequest(),
        isStartKycFlow: Boolean = false,
    ) {
        // Cleared before launching, so initAadhaarSdkBasedOnProvider called while this request is
        // in flight sees null and emits AadhaarDataUnavailable.
        initKycResponse = null
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch

            // An empty providerType, the default, selects the repository overload that takes no
            // provider.
            val result = if (providerType.isNotEmpty()) {
                kycRepository.getInitiateKycData(providerType, initiateKycRequest)
            } else {
                kycRepository.getInitiateKycData(initiateKycRequest)
            }
            when (result) {
                is ResultType.Success ->
                    kotlin.run {
                        handleInitiateKycResponse(result.value)
                        // Emitted on every Success result when isStartKycFlow is true, after the
                        // response handler has run, whatever code the response carried.
                        if(isStartKycFlow) _event.value = KycEvent.OnInitiateKycDataReceived(providerType)
                    }

                is ResultType.Error -> handleErrorResponse(result.state)
            }
        }
    }

    fun torvenorErrorLoading(torvenorFailureModel: TorvenorFailureModel) {
        // Runs on the io dispatcher, and the repository result is not read.
        viewModelScope.launch(coroutineDispatchersProvider.io) {
            kycRepository.torvenorErrorLoading(torvenorFailureModel)
        }
    }

    fun getSelfieInitiateResponse(udioRefId: String) {
        // trigger api only once until it is reset
        if (isSelfieInitiateCalled.compareAndSet(false, true)) {
            // Hides any earlier dialog only when a new initiation actually starts, not on calls
            // the flag rejects.
            showFailureDialog.value = null
            viewModelScope.launch(coroutineDispatchersProvider.main) {
                if (!isActive) return@launch
                val request = InitiateKycRequest(udioRefId)
                when (val result = kycRepository.getSelfieInitiateResponse(request)) {
                    is ResultType.Success ->
                        kotlin.run {
                            handleInitSelfieResponse(result.value)
                        }

                    is ResultType.Error -> handleError(result.state)
                }
            }
        }
    }

    fun initAadhaarSdkBasedOnProvider() {
        // An initiation response whose provider is anything other than torvenor (for example
        // "other") leads to no event at all, unlike the null case.
        if (initKycResponse != null) {
            // Only the "torvenor" provider (case-insensitive) emits an event. Any other provider
            // emits nothing.
            if (initKycResponse!!.provider.equals("torvenor", ignoreCase = true)) {
                _event.value = KycEvent.InitiateTorvenorKyc(initKycResponse!!)
            }
        } else {
            _event.value = KycEvent.AadhaarDataUnavailable
        }
    }

    fun submitKycBasicDetails(request: FccPersonalKycApplicationRequest) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            when (val result = kycRepository.submitKycBasicDetails(request)) {
                is ResultType.Success ->
                    kotlin.run {
                        handleEligibilityResponse(result.value)
                    }

                is ResultType.Error -> handleErrorResponse(result.state)
            }
        }
    }

    fun updateKycStatus(requestId: String) {
        // Launches with viewModelScope's own default dispatcher rather than the provider's main
        // dispatcher used by the sibling calls.
        viewModelScope.launch {
            if (!isActive) return@launch
            when (val result = kycRepository.updateKycStatus(requestId)) {
                is ResultType.Success ->
                    kotlin.run {
                        handleUpdateKycStatusResponse(result.value)
                    }

                is ResultType.Error -> handleErrorResponse(result.state)
            }
        }
    }

    fun updateSelfieStatusByRequestId(requestId: String) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch

            // Both sends suspend until collected. The repository call therefore waits for the
            // screen to take the true value, and the result is handled only after false is taken.
            _showProgress.send(true)
            val result = kycRepository.updateSelfieStatusByRequestId(requestId)
            _showProgress.send(false)

            when (result) {
                is ResultType.Success -> {
                    handleSelfieStatusByRequestId(result.value)
                }

                is ResultType.Error -> {
                    handleError(result.state)
                }
            }
        }
    }

    private fun handleEligibilityResponse(genericResponse: GenericResponse<KycApplicationResponse>) {
        checkForApiSuccess(genericResponse.code, genericResponse.message) {
            // A passing code with null data emits nothing.
            genericResponse.data?.let {
                _event.value = KycEvent.OnSubmitKycBasicDetailsSuccess(it)
            }
        }
    }

    private fun handleInitiateKycResponse(genericResponse: GenericResponse<InitKycResponse>) {
        checkForApiSuccess(genericResponse.code, genericResponse.message) {
            initKycResponse = genericResponse.data
        }
    }

    private fun handleKycApplicationResponse(genericResponse: GenericResponse<KycApplicationResponse>) {
        checkForApiSuccess(genericResponse.code, genericResponse.message) {
            genericResponse.data?.let {
                _event.value = KycEvent.OnKycApplicationResponseReceived(it)
            }
        }
    }

    private fun handleSelfieStatusByRequestId(genericResponse: GenericResponse<KycApplicationResponse>) {
        //any non-zero code shows the failure dialog and allows selfie initiation again
        if (genericResponse.code != 0) {
            showFailureDialog.value = Pair(genericResponse.message, true)
            // The only place in this class that clears the flag, which lets
            // getSelfieInitiateResponse start a new request. An Error result or a selfie failure
            // code during initiation leaves the flag set.
            isSelfieInitiateCalled.set(false)
        } else {
            // Code 0 with null data emits no event and leaves the flag set.
            genericResponse.data?.let {
                _event.value = KycEvent.OnSelfiStatusUpdatedSuccessfully(it)
            }
        }
    }

    private fun handleInitSelfieResponse(genericResponse: GenericResponse<InitKycResponse>) {
        // if SelfieFailureCodes then show dialog on screen
        if (genericResponse.code in APIErrorUtils.SELFIE_FAILURE_CODES) {
            showFailureDialog.value = Pair(genericResponse.message, false)
        } else {
            checkForApiSuccess(genericResponse.code, genericResponse.message) {
                genericResponse.data?.let{
                    initSelfieResponse = genericResponse.data
                    _event.value = KycEvent.SelfieInitiateResponse(it)
                }
            }
        }
    }

    private fun checkForAadharApiSuccess(code: Int, message: String, block: () -> Unit) {
        when (code) {
            in 11270..11272, 500 -> {
                _event.value = KycEvent.ErrorDeclined(message)
            }

            0 -> {
                block.invoke()
            }

            else -> {
                singleErrorEvent.value = ErrorEvent.ShowBottomDialogPopUp(message = message,)
            }
        }
    }

    private fun handleUpdateKycStatusResponse(genericResponse: GenericResponse<KycApplicationResponse>) {
        // Uses the Aadhaar-specific code mapping, so the decline codes here produce ErrorDeclined,
        // unlike the other handlers that use checkForApiSuccess.
        checkForAadharApiSuccess(genericResponse.code, genericResponse.message) {
            genericResponse.data?.let {
                _event.value = KycEvent.OnKycStatusUpdatedSuccessfully(it)
            }
        }
    }

    fun getKycApplication() {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            // An Error result goes to handleError, as the selfie calls do, while submission,
            // initiation and status update use handleErrorResponse.
            when (val result = kycRepository.getKycApplication()) {
                is ResultType.Success ->
                    kotlin.run {
                        handleKycApplicationResponse(result.value)
                    }

                is ResultType.Error -> handleError(result.state)
            }
        }
    }
}
