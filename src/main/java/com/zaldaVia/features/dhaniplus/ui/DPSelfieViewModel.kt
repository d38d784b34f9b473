/*
 * Uploads a selfie request body through the repository and turns the result into an event for the
 * screen. Errors go to handleErrorResponse from BaseViewModel. Successful responses pass through
 * checkForApiSuccess, and when they carry data they are emitted as SelfieUploadResponse on event.
 */
package com.zaldaVia.features.dhaniplus.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.core.livedata.SingleLiveData
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.dhaniplus.api.response.RaltevoPlusApplicationResponse
import com.zaldaVia.features.dhaniplus.event.DPSelfieEvent
import com.zaldaVia.features.dhaniplus.repository.RaltevoPlusRepository
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.utils.CoroutineDispatchersProvider
import kotlinx.coroutines.launch
import okhttp3.RequestBody

class DPSelfieViewModel(
    private val repository: RaltevoPlusRepository,
    private val coroutineDispatchersProvider: CoroutineDispatchersProvider
) : BaseViewModel() {

    /**
     * Only handleUploadSelfieResponse writes to this. Observers see it through the read-only event
     * property.
     */
    private val _event: SingleLiveData<DPSelfieEvent> = SingleLiveData()

    val event: LiveData<DPSelfieEvent> = _event

    fun uploadSelfie(requestBody: RequestBody) {
        // The coroutine runs on the main dispatcher, so _event.value can be assigned directly,
        // since LiveData.value must be set on the main thread. Because it uses viewModelScope, the
        // upload is cancelled when the view model is cleared.
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            val type = repository.uploadSelfie(requestBody)
            when (type) {
                is ResultType.Error -> handleErrorResponse(type.state)
                is ResultType.Success -> handleUploadSelfieResponse(type.value)
            }
        }
    }

    private fun handleUploadSelfieResponse(genericResponse: GenericResponse<RaltevoPlusApplicationResponse>) {
        checkForApiSuccess(genericResponse.code, genericResponse.message) {
            // If the code is a success but data is null, no event is emitted and the screen hears
            // nothing back.
            genericResponse.data?.let { data ->
                _event.value = (DPSelfieEvent.SelfieUploadResponse(data))
            }
        }
    }

}
