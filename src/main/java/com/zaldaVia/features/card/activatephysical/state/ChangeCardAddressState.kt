/*
 * Holds the Compose state for a card address form and links it to PhysicalCardViewModel's LiveData
 * streams. getPinCodeDetails starts a lookup, but the result reaches the fields only after
 * initObserver has registered the observers. A successful lookup fills state and city. A failed
 * lookup marks the pin code field as an error and clears them. API errors turn the button back on
 * and go to handleStoreApiError.
 */
package com.zaldaVia.features.card.activatephysical.state

import android.content.Context
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.LifecycleOwner
import com.zaldaVia.features.card.CardEvent
import com.zaldaVia.features.card.activatephysical.PhysicalCardViewModel
import com.zaldaVia.features.store.ui.address.states.EditAddressState
import com.zaldaVia.features.store.utils.handleStoreApiError
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils

class ChangeCardAddressState(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val appUtils: AppUtils,
    private val physicalCardViewModel: PhysicalCardViewModel,
    private val retrofitUtils: RetrofitUtils,
    private val appPreferences: AppPreferences,
    private val keyboardController: SoftwareKeyboardController?
) {
    var addressValueHouse = mutableStateOf("")
    var addressValueRoad = mutableStateOf("")
    var nearbyValue = mutableStateOf("")
    var pinCodeValue = mutableStateOf("")
    var stateValue = mutableStateOf("")
    var cityValue = mutableStateOf("")
    val snackBarHostState = mutableStateOf(SnackbarHostState())
    /**
     * Starts enabled. Of the shown code, only the error observer sets it, and it sets it back to
     * true.
     */
    val isButtonEnabled = mutableStateOf(true)
    val addressFieldsErrorState =
        EditAddressState()

    fun getPinCodeDetails(pinCode: String) {
        physicalCardViewModel.getPinCodeDetails(pinCode)
    }

    fun initObserver() {
        physicalCardViewModel.event.observe(lifecycleOwner) { event ->
            keyboardController?.hide()
            when (event) {
                is CardEvent.PinCodeDetailsSuccess -> {
                    // A null state or city becomes an empty string, so these fields never hold
                    // null.
                    stateValue.value = event.pinCodeDetails.state
                        ?: ""
                    cityValue.value = event.pinCodeDetails.city
                        ?: ""
                }

                is CardEvent.PinCodeDetailsFailure -> {
                    handlePinCodeError(event.errorMessage)
                }

                else -> {

                }
            }
        }

        // This observer is added in the same call as the event observer, so calling initObserver
        // twice registers both of them twice.
        physicalCardViewModel.errorEvent.observe(lifecycleOwner) { event ->
            isButtonEnabled.value = true
            keyboardController?.hide()
            handleStoreApiError(
                event,
                context,
                appUtils,
                appPreferences,
                retrofitUtils
            )
        }
    }

    fun removeObservers() {
        // Only the event observers are removed. The errorEvent observer stays attached until
        // lifecycleOwner is destroyed.
        physicalCardViewModel.event.removeObservers(lifecycleOwner)
    }

    private fun handlePinCodeError(errorMessage: String) {
        addressFieldsErrorState.pinCodeErrorText =
            errorMessage
        addressFieldsErrorState.errorPincode = true
        // Clears the values from an earlier successful lookup, so they do not stay beside a pin
        // code that was rejected.
        stateValue.value = ""
        cityValue.value = ""
    }
}
