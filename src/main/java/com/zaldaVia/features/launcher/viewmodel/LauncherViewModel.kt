/*
 * Runs the launcher's network calls through LauncherRepository in viewModelScope and turns their
 * results into LauncherEvent values on event. getCustomerSupport first posts HideLoading and then
 * either a success or popup event, or an error event mapped from ErrorState. validateToken clears
 * all user preferences when validation fails, torvenorErrorLoading sends a failure report without
 * emitting anything, and postInitializeEvent is a separate Unit signal that executePostInitialize
 * fires.
 */
package com.zaldaVia.features.launcher.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaldaVia.core.livedata.SingleLiveData
import com.zaldaVia.core.model.ErrorState
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.kyc.model.TorvenorFailureModel
import com.zaldaVia.features.launcher.repository.LauncherRepository
import com.zaldaVia.model.CustomerSupportResponse
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.CoroutineDispatchersProvider
import kotlinx.coroutines.launch

class LauncherViewModel(
    private val launcherRepository: LauncherRepository,
    private val coroutineDispatchersProvider: CoroutineDispatchersProvider
) : ViewModel() {

     /**
      * This is internal rather than private, so code elsewhere in the module can write events
      * directly, besides going through setEvent.
      */
     internal val _event = SingleLiveData<LauncherEvent>()
    val event: LiveData<LauncherEvent> = _event
    private val _postInitializeEvent = SingleLiveData<Unit>()
    val postInitializeEvent: LiveData<Unit>
        get() = _postInitializeEvent

    /**
     * A response code of 0 counts as success and runs block. Any other code, for example 5, posts
     * a popup with the server message, which may be null.
     */
    private fun checkApiSuccess(code: Int, message: String?, block: () -> Unit) {
        if (code == 0) {
            block()
        } else {
            _event.value = LauncherEvent.ShowBottomDialogPopup(message)
        }
    }

    /**
     * ErrorResponse keeps the Retrofit response, and GenericError keeps the thrown exception.
     */
    private fun handleError(state: ErrorState) {
        val event = when (state) {
            is ErrorState.ErrorResponse -> LauncherEvent.ResponseError(state.response)
            is ErrorState.GenericError -> LauncherEvent.APIError(state.exception)
        }

        _event.value = event
    }

    /**
     * The report is fire-and-forget on the io dispatcher. Its result is ignored and no event is
     * posted.
     */
    fun torvenorErrorLoading(torvenorFailureModel:TorvenorFailureModel){
        viewModelScope.launch(coroutineDispatchersProvider.io){
            launcherRepository.torvenorErrorLoading(torvenorFailureModel)
        }
    }

    fun setEvent(launcherEvent: LauncherEvent) {
        _event.value = launcherEvent
    }


    fun validateToken(appUtils: AppUtils) {
        // The main dispatcher is used because LiveData's value setter must be called on the main
        // thread.
        viewModelScope.launch(coroutineDispatchersProvider.main) {

            val response = launcherRepository.validateToken()

            if (response is ResultType.Error) {
                // Only a failed validation clears stored preferences. A successful result does
                // nothing.
                appUtils.userPreferences.removeAll()
            }
        }
    }

    private fun handleCustomerSupportSuccess(genericResponse: GenericResponse<CustomerSupportResponse>) {
        checkApiSuccess(genericResponse.code, genericResponse.message) {
            // If the code is 0 but data is null, no event is posted at all.
            genericResponse.data?.let {
                _event.value = LauncherEvent.CustomerSupportSuccess(it)
            }
        }
    }

    private fun hideLoading() {
        _event.value = LauncherEvent.HideLoading
    }


    fun executePostInitialize() {
        _postInitializeEvent.value = Unit
    }

    fun getCustomerSupport() {
        viewModelScope.launch(coroutineDispatchersProvider.main) {

           val response =  launcherRepository.getCustomerSupport()
           // HideLoading is posted before branching, so loading ends on both the success path and
           // the error path.
           hideLoading()
            when (response) {

                is ResultType.Success -> {
                    handleCustomerSupportSuccess(response.value as GenericResponse<CustomerSupportResponse>)
                }

                is ResultType.Error -> {
                    handleError(response.state)
                }
            }
       }
    }

}
