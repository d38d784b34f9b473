/*
 * Holds the address form's field text and error flags as Compose state, so UI reading them
 * recomposes when they change. initializeValues fills the fields from a saved address, and
 * toEPAddressResponse builds one back from them. The init block observes the view model's events
 * for the given lifecycle owner, and a successful pin-details event overwrites state and city.
 */
package com.zaldaVia.features.dhaniplus.ui.state

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.zaldaVia.features.address.api.response.EPharmacyAddressResponse
import com.zaldaVia.features.address.event.PharmacyAddressEvent
import com.zaldaVia.features.store.viewmodel.EPharmacyEditViewModel

class DPAddressFormState(
    private val storeEditViewModel: EPharmacyEditViewModel,
    lifecycleOwner: LifecycleOwner,
) {
    //页面试图数据
    var addressValueHouse by mutableStateOf("")
    var addressValueRoad by mutableStateOf("")
    var pinCodeValue by mutableStateOf("")
    var stateValue by mutableStateOf("")
    var cityValue by mutableStateOf("")
    var emailValue by mutableStateOf("")

    //错误状态
    var errorUserEmail by mutableStateOf(false)
    var errorAddressValueHouse by mutableStateOf(false)
    var errorAddressValueRoad by mutableStateOf(false)
    var errorPincode by mutableStateOf(false)

    init {
        storeEditViewModel.event.observe(lifecycleOwner, Observer { event ->
            when (event) {
                is PharmacyAddressEvent.FetchPinDetailsResponseSuccess -> {
                    // Only non-null values replace the current text, so a response with a null
                    // city keeps the city already shown.
                    event.ePharmacyPinDetailsResponse?.state?.let { stateValue = it }
                    event.ePharmacyPinDetailsResponse?.city?.let { cityValue = it }
                }

                else -> {}
            }
        })
    }

    fun initializeValues(ePharmacyAddressResponse: EPharmacyAddressResponse) {
        addressValueHouse = ePharmacyAddressResponse.line1 ?: ""
        addressValueRoad = ePharmacyAddressResponse.line2 ?: ""
        pinCodeValue = ePharmacyAddressResponse.pincode.toString()
        stateValue = ePharmacyAddressResponse.state
        cityValue = ePharmacyAddressResponse.city
        emailValue = ePharmacyAddressResponse.email ?: ""

        // Flags are cleared so errors from earlier input don't show on freshly loaded values.
        errorUserEmail = false
        errorAddressValueHouse = false
        errorAddressValueRoad = false
        errorPincode = false
    }

    /**
     * pinCodeValue must hold only digits, since toLong throws NumberFormatException for text such
     * as "" or "56 001".
     */
    fun toEPAddressResponse(): EPharmacyAddressResponse {
        return EPharmacyAddressResponse(
            city = cityValue,
            email = emailValue,
            line1 = addressValueHouse,
            line2 = addressValueRoad,
            pincode = pinCodeValue.toLong(),
            state = stateValue,

            )
    }

    /**
     * Nothing is returned here; the result reaches stateValue and cityValue later through the
     * observer set up in init.
     */
    fun fetchPinDetails(pinCode: Int) {
        storeEditViewModel.fetchPinDetails(pin = pinCode)
    }
}
