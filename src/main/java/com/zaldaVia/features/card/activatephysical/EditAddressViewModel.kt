/*
 * Runs pin code lookups for the edit-address screen and reports every outcome as a one-shot event
 * on a single stream. Each lookup cancels any running one, emits ShowLoading, awaits the
 * repository and emits HideLoading. An Error result then goes to handleError, while a Success goes
 * through checkApiSuccess, which maps the response code to a failure event, a popup or the success
 * event.
 */
package com.zaldaVia.features.card.activatephysical

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaldaVia.core.livedata.SingleLiveData
import com.zaldaVia.core.model.ErrorState
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.card.model.PinCodeResponse
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.utils.CoroutineDispatchersProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class EditAddressViewModel(
    private val editAddressRepository: EditAddressRepository,
    private val coroutineDispatchersProvider: CoroutineDispatchersProvider
) : ViewModel() {

    private val _event = SingleLiveData<EditAddressEvent>()
    val event: LiveData<EditAddressEvent> get() = _event

    private var job: Job? = null

    private fun handleError(st: ErrorState) {
        _event.value = when (st) {
            is ErrorState.ErrorResponse -> EditAddressEvent.ResponseError(st.response)
            is ErrorState.GenericError -> EditAddressEvent.APIError(st.exception)
        }
    }

    fun getPinCodeDetails(pinCode: String) {
        // Cancelling the previous lookup keeps a slow older response from emitting its events
        // after the result for a newer pin code.
        job?.let {
            if (it.isActive) it.cancel()
        }
        job = viewModelScope.launch(coroutineDispatchersProvider.main) {
            showLoading()
            val response = editAddressRepository.getPinCodeDetails(pinCode)
            // HideLoading is sent before branching, so the spinner closes on both the success and
            // the error paths.
            hideLoading()
            when (response) {
                is ResultType.Success -> {
                    val res = response.value
                    handlePinCodeSuccess(res)
                }
                is ResultType.Error -> {
                    handleError(response.state)
                }
            }
        }
    }

    private fun handlePinCodeSuccess(response: GenericResponse<PinCodeResponse>) {
        checkApiSuccess(
            code = response.code,
            message = response.message
        ) {
            // A zero code with null data emits nothing, leaving the screen with loading hidden and
            // no result.
            response.data?.let {
                _event.value = EditAddressEvent.PinCodeDetailsSuccess(it)
            }
        }
    }

    private fun checkApiSuccess(
        code: Int,
        message: String?,
        function: () -> Unit
    ) {
        when {
            // 11055: pin code is not serviceable
            code == 11055 -> {
                _event.value = EditAddressEvent.PinCodeDetailsFailure(
                    message ?: "Pincode is not serviceable"
                )
            }
            // Any other nonzero code, for example 500, shows the server message in a popup, and
            // only a zero code runs the success callback.
            code != 0 -> {
                _event.value = EditAddressEvent.ShowBottomDialogPopup(message = message)
            }
            else -> {
                function()
            }
        }
    }

    private fun hideLoading() {
        _event.value = EditAddressEvent.HideLoading
    }

    private fun showLoading() {
        _event.value = EditAddressEvent.ShowLoading
    }
}
