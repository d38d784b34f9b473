/*
 * Sends e-pharmacy pin lookups, address additions and address updates through the repository, each
 * in a coroutine launched in viewModelScope on the provider's main dispatcher. Every outcome
 * becomes a one-shot PharmacyAddressEvent. Success results go through checkForApiSuccess with the
 * response code and message before a success event is posted, and errors go to handleError. All
 * requests share the single _event stream, so observers tell results apart only by event type, and
 * add and update both post AddAddressResponseSuccess.
 */
package com.zaldaVia.features.store.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.core.livedata.SingleLiveData
import com.zaldaVia.core.model.ErrorState
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.address.api.request.EPAddressRequest
import com.zaldaVia.features.address.api.request.EPUpdateAddressRequest
import com.zaldaVia.features.address.api.response.EPharmacyAddressResponse
import com.zaldaVia.features.address.event.PharmacyAddressEvent
import com.zaldaVia.features.store.api.response.EPharmacyPinDetailsResponse
import com.zaldaVia.features.store.repository.EPharmacyRepository
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.utils.CoroutineDispatchersProvider
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class EPharmacyEditViewModel(
    private val ePharmacyRepository: EPharmacyRepository,
    private val coroutineDispatchersProvider: CoroutineDispatchersProvider
) : BaseViewModel() {

    /**
     * Every result is written here through value, which LiveData accepts only on the main thread,
     * so each writer runs inside a launch on the main dispatcher.
     */
    private val _event: SingleLiveData<PharmacyAddressEvent> = SingleLiveData()
    val event: LiveData<PharmacyAddressEvent> = _event

    @Suppress("unused")
    fun fetchPinDetails(pin: Int) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            // The coroutine has only just started, so this check skips the request only if the
            // scope was already cancelled.
            if (isActive) {
                ePharmacyRepository.fetchEPharmacyPinDetails(
                    id = pin
                ).let {
                    // Success carries a GenericResponse that still needs its code checked; Error
                    // carries an ErrorState that becomes an error event.
                    when (it) {
                        is ResultType.Success -> {
                            fetchPinDetailsEvent(response = it.value)
                        }
                        is ResultType.Error -> handleError(errorState = it.state)
                    }
                }
            }
        }
    }

    @Suppress("unused")
    fun addUserAddress(
        epAddressRequest: EPAddressRequest
    ) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (isActive) {
                // A successful add gets no callback and no default-address handling.
                ePharmacyRepository.addEPharmacyUserAddress(
                    epAddressRequest = epAddressRequest
                ).let {
                    when (it) {
                        is ResultType.Success -> {
                            fetchUserAddressEvent(response = it.value)
                        }
                        is ResultType.Error -> handleError(errorState = it.state)
                    }
                }
            }
        }
    }

    /**
     * The callback runs only when defaultMarkedPrefAddress is true and the response has non-null
     * data. For example, passing a callback with the flag left false means it never runs.
     */
    @Suppress("unused")
    fun updateUserAddress(
        epAddressRequest: EPUpdateAddressRequest,
        defaultMarkedPrefAddress:Boolean = false,
        updateAddressCallBack: ((address : EPharmacyAddressResponse) -> Unit)? = null
    ) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (isActive) {
                ePharmacyRepository.updateEPharmacyUserAddress(
                    epAddressRequest = epAddressRequest
                ).let {
                    when (it) {
                        is ResultType.Success -> {
                            fetchUserAddressEvent(response = it.value,
                                defaultMarkedPrefAddress = defaultMarkedPrefAddress,
                                updateAddressCallBack = updateAddressCallBack)
                        }
                        is ResultType.Error -> handleError(errorState = it.state)
                    }
                }
            }
        }
    }

    /**
     * Maps a server error response to ResponseError and a thrown exception to APIError, so callers
     * see one event per failed request.
     */
    override fun handleError(errorState: ErrorState) {
        _event.value = when (errorState) {
            is ErrorState.ErrorResponse -> PharmacyAddressEvent.ResponseError(
                response = errorState.response
            )
            is ErrorState.GenericError -> PharmacyAddressEvent.APIError(
                throwable = errorState.exception
            )
        }
    }

    private fun fetchPinDetailsEvent(
        response: GenericResponse<EPharmacyPinDetailsResponse>
    ) = checkForApiSuccess(code = response.code, message = response.message) {
        _event.value = PharmacyAddressEvent.FetchPinDetailsResponseSuccess(
            ePharmacyPinDetailsResponse = response.data
        )
    }
    private fun fetchUserAddressEvent(
        response: GenericResponse<EPharmacyAddressResponse>,
        defaultMarkedPrefAddress: Boolean = false,
        updateAddressCallBack:((address : EPharmacyAddressResponse) -> Unit)? = null
    ) = checkForApiSuccess(code = response.code, message = response.message) {
        // Add and update share this event type, so observers cannot tell which request produced
        // it.
        _event.value = PharmacyAddressEvent.AddAddressResponseSuccess(
            ePharmacyAddressResponse = response.data
        )
        // The callback runs after the event is posted, and a null data body skips it.
        if(defaultMarkedPrefAddress){
          response.data?.let { updateAddressCallBack?.invoke(it) }
        }
    }
}
