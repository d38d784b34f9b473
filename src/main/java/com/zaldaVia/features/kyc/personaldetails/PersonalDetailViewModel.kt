/*
 * Drives the selfie and document steps of a KYC flow. Each public method launches a coroutine in
 * viewModelScope, calls one KycRepository operation, and routes the ResultType either to an error
 * handler or to a private handle method. Successful results become one-shot KycEvent values posted
 * to the event LiveData. Selfie failures instead surface through showFailureDialog as a message
 * plus a flag. Only updateSelfieStatusByRequestId toggles the progress channel around its call,
 * and initSelfieResponse keeps the last successful selfie initiation data for callers to read
 * later.
 */
package com.zaldaVia.features.kyc.personaldetails

import android.graphics.BitmapFactory
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.core.livedata.SingleLiveData
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.kyc.KycEvent
import com.zaldaVia.features.kyc.KycRepository
import com.zaldaVia.features.kyc.model.TorvenorFailureModel
import com.zaldaVia.features.kyc.model.FccUploadDocKycApplicationRequest
import com.zaldaVia.features.kyc.model.InitKycResponse
import com.zaldaVia.features.kyc.model.KycApplicationRequest
import com.zaldaVia.features.kyc.model.KycApplicationResponse
import com.zaldaVia.features.kyc.model.UploadDocumentResponse
import com.zaldaVia.features.onefreedom.data.network.request.InitiateKycRequest
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.utils.APIErrorUtils
import com.zaldaVia.utils.CoroutineDispatchersProvider
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.RequestBody
import okhttp3.ResponseBody

class PersonalDetailViewModel(
    private val repository: KycRepository,
    private val coroutineDispatchersProvider: CoroutineDispatchersProvider
) : BaseViewModel() {
    /**
     * With the default rendezvous capacity, send suspends until a collector of showProgress takes
     * the value, so the status update waits on a collector both before and after its repository
     * call. receiveAsFlow hands each value to only one collector.
     */
    private val _showProgress = Channel<Boolean>()
    val showProgress: Flow<Boolean>
        get() = _showProgress.receiveAsFlow()

    /**
     * The String is the server message. The Boolean is false when the failure came from selfie
     * initiation and true when it came from a status update.
     */
    val showFailureDialog = mutableStateOf<Pair<String, Boolean>?>(null)

    /**
     * Set only when selfie initiation succeeds with non-null data, and never cleared in this
     * class.
     */
    var initSelfieResponse: InitKycResponse? = null

    private val _event = SingleLiveData<KycEvent>()
    val event: LiveData<KycEvent> = _event

    /**
     * Runs on the io dispatcher and ignores the outcome, so nothing is posted back to the UI.
     */
    fun torvenorErrorLoading(torvenorFailureModel: TorvenorFailureModel) {
        viewModelScope.launch(coroutineDispatchersProvider.io) {
            repository.torvenorErrorLoading(torvenorFailureModel)
        }
    }

    private fun handleUploadDocumentResponse(genericResponse: GenericResponse<UploadDocumentResponse>) {
        checkForApiSuccess(genericResponse.code, genericResponse.message) {
            // let is called without a null check here, so the success event is posted whenever
            // checkForApiSuccess runs its block, whatever data holds.
            genericResponse.data.let {
                _event.value = KycEvent.OnDocumentUploadSuccess
            }
        }
    }

    private fun handleGetUploadedDocResponse(response: ResponseBody) {
        // decodeStream returns null when the bytes do not form a decodable image. In that case no
        // event is posted and no error is reported.
        BitmapFactory.decodeStream(response.byteStream())?.let {
            _event.value = KycEvent.OnDocumentDownloadSuccess(response = it)
        }
    }

    private fun handleInitSelfieResponse(genericResponse: GenericResponse<InitKycResponse>) {
        // Codes in SELFIE_FAILURE_CODES skip checkForApiSuccess entirely and show the dialog with
        // flag false.
        if (APIErrorUtils.SELFIE_FAILURE_CODES.contains(genericResponse.code)) {
            showFailureDialog.value =
                genericResponse.message to false
        } else {
            checkForApiSuccess(genericResponse.code, genericResponse.message) {
                val data = genericResponse.data
                if (data != null) {
                    initSelfieResponse = genericResponse.data
                    _event.value = KycEvent.SelfieInitiateResponse(data)
                }

            }

        }
    }
    private fun handleSelfieStatusByRequestId(genericResponse: GenericResponse<KycApplicationResponse>) {
        // Tests code 0 directly rather than using checkForApiSuccess. For example, code 5 with
        // message "x" sets the pair ("x", true). Code 0 with null data posts nothing.
        if (genericResponse.code == 0) {
            genericResponse.data?.let {
                _event.value = KycEvent.OnSelfiStatusUpdatedSuccessfully(it)
            }
        } else showFailureDialog.value =
            genericResponse.message to true
    }

    private fun onUploadKycDocSuccess(genericResponse: GenericResponse<KycApplicationResponse>) {
        checkForApiSuccess(genericResponse.code, genericResponse.message) {
            genericResponse.data?.let {
                _event.value = KycEvent.UploadDocKycApplicationSuccess(it)
            }
        }
    }

    private fun handlePostKycSuccess(genericResponse: GenericResponse<KycApplicationResponse>) {
        checkForApiSuccess(genericResponse.code, genericResponse.message) {
            genericResponse.data?.let {
                _event.value = KycEvent.PostKycSuccess(it)
            }
        }
    }

    fun getUploadedDocuments(docName: String) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            // The repository call suspends on the main dispatcher, and its result is handled on
            // the same thread that posts to _event.
            when (val result = repository.getUploadedDocuments(docName)) {
                is ResultType.Error -> handleErrorResponse(result.state)
                is ResultType.Success -> handleGetUploadedDocResponse(result.value)
            }
        }
    }

    fun updateSelfieStatusByRequestId(requestId: String) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            // True right after launch unless the scope was already cancelled, in which case the
            // whole body is skipped.
            if (isActive){
                _showProgress.send(true)
                val result = repository.updateSelfieStatusByRequestId(requestId)
                // Progress is hidden before the result is dispatched, so it is cleared on both the
                // error and the success path.
                _showProgress.send(false)
                when (result) {

                    is ResultType.Error -> {
                        handleError(result.state)
                    }
                    is ResultType.Success ->{
                        handleSelfieStatusByRequestId(result.value)
                    }
                }

            }
        }
    }

    fun getSelfieInitiateResponse(udioRefId: String) {
        // Cleared synchronously before the request starts, so a dialog left from an earlier
        // attempt disappears at once.
        showFailureDialog.value = null
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (isActive) {
                when (val result =
                    repository.getSelfieInitiateResponse(InitiateKycRequest(udioRefId))) {
                    is ResultType.Error -> handleError(result.state)
                    is ResultType.Success -> handleInitSelfieResponse(result.value)
                }
            }
        }
    }

    fun postKycApplication(request: KycApplicationRequest) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            when (val response = repository.postKycApplication(request)) {
                is ResultType.Error -> handleErrorResponse(response.state)
                is ResultType.Success -> handlePostKycSuccess(response.value)
            }
        }
    }

    fun uploadSelfie(requestBody: RequestBody) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            when (val response = repository.uploadDocument(requestBody)) {
                is ResultType.Error -> handleErrorResponse(response.state)
                is ResultType.Success -> handleUploadDocumentResponse(response.value)
            }
        }
    }

    fun uploadDocKycApplication(status: String) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            // Only status is filled in on the request, and the success path posts
            // UploadDocKycApplicationSuccess.
            when (val postKycResponse = repository.uploadDocPostKycApplication(
                FccUploadDocKycApplicationRequest(
                    status = status
                )
            )) {
                is ResultType.Error -> handleErrorResponse(postKycResponse.state)
                is ResultType.Success -> onUploadKycDocSuccess(postKycResponse.value)
            }
        }
    }
}
