/*
 * Loads store home content and store config through the repository on the main dispatcher, then
 * exposes results and UI signals to observers. Home content goes straight to a caller-supplied
 * callback, while config is published as an event on the event LiveData. Repository errors from
 * either load are passed to handleError. Cart count is held as Compose state, and cart-refresh and
 * scratch-card signals are Unit pulses sent through SingleLiveData.
 */
package com.zaldaVia.features.store.viewmodel

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.core.livedata.SingleLiveData
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.address.event.PharmacyAddressEvent
import com.zaldaVia.features.store.api.response.ConfigResponse
import com.zaldaVia.features.store.api.response.Content
import com.zaldaVia.features.store.api.response.StoreHomeContentResponse
import com.zaldaVia.features.store.repository.EPharmacyRepository
import com.zaldaVia.features.store.utils.Event
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.utils.CoroutineDispatchersProvider

import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class EPharmacyViewModel(
    private val ePharmacyRepository: EPharmacyRepository,
    private val coroutineDispatchersProvider: CoroutineDispatchersProvider
) : BaseViewModel() {

    private val _event = SingleLiveData<PharmacyAddressEvent>()

    // contains the list of all contents
    val contentList: MutableList<Content> = mutableListOf()

    private val _cartCount = mutableStateOf(0)

    /**
     * Read-only view of the count, so only updateCartCount can change it.
     */
    val cartCount: State<Int> get() = _cartCount

    private val _shouldCallCartApi = SingleLiveData<Unit>()

    val shouldCallCartApi: LiveData<Unit> get() = _shouldCallCartApi

    val event: LiveData<PharmacyAddressEvent> = _event

    private val _scratchCardClaimed = SingleLiveData<Unit>()

    val scratchCardClaimed: LiveData<Unit> get() = _scratchCardClaimed

    /**
     * The liveData builder starts when the first observer becomes active, waits 200 ms, then emits
     * one Event wrapping Unit.
     */
    val initialize = liveData {
        delay(200)
        emit(Event(Unit))
    }

    /**
     * The callback receives unwrapped data only, and is not invoked on Error results or when data
     * is null.
     */
    fun getStoreHomeContent(StoreHomeContentResponse: (StoreHomeContentResponse) -> Unit) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            // Skips the repository call if viewModelScope was cancelled before this coroutine
            // started.
            if (!isActive) return@launch

            when (val result = ePharmacyRepository.getStoreHomeContent()) {
                is ResultType.Success -> {
                    // The cast checks only the GenericResponse type at runtime, because the type
                    // argument is erased.
                    handleStoreHomeContentResponse(
                        result.value as GenericResponse<StoreHomeContentResponse>,
                        StoreHomeContentResponse
                    )
                }

                is ResultType.Error -> {
                    handleError(result.state)
                }
            }
        }
    }

    private fun handleConfigResponse(value: GenericResponse<ConfigResponse>) {
        checkForApiSuccess(value.code, value.message) {
            _event.value = PharmacyAddressEvent.HandleConfigSuccess(value.data)
        }
    }

    private fun handleStoreHomeContentResponse(
        genericResponse: GenericResponse<StoreHomeContentResponse>,
        onResponse: (StoreHomeContentResponse) -> Unit
    ) {
        // Whether the block runs is decided by checkForApiSuccess using the response code and
        // message; the null check then drops responses that carry no data.
        checkForApiSuccess(genericResponse.code, genericResponse.message) {
            genericResponse.data?.let { onResponse(it) }
        }
    }

    fun getStoreConfig() {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            when (val result = ePharmacyRepository.getConfig()) {
                is ResultType.Success -> {
                    // Config success is reported through _event as HandleConfigSuccess, not
                    // through a callback as home content is.
                    handleConfigResponse(result.value as GenericResponse<ConfigResponse>)
                }

                is ResultType.Error -> {
                    handleError(result.state)
                }
            }
        }
    }

    fun onScratchCardClaimed() {
        _scratchCardClaimed.value = Unit
    }

    fun setCallCartApi() {
        // Unit pulse telling observers to call the cart API; it carries no payload.
        _shouldCallCartApi.value = Unit
    }

    fun updateCartCount(cartCount: Int){
        _cartCount.value = cartCount
    }
}
