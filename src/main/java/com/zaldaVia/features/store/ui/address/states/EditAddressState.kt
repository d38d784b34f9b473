/*
 * Holds an address form's error flags and error texts as Compose state, so composables that read
 * them recompose when validation updates them.
 */
package com.zaldaVia.features.store.ui.address.states

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class EditAddressState {
    var errorUserEmail by mutableStateOf(false)
    var errorMobileNumber by mutableStateOf(false)
    var errorPincode by mutableStateOf(false)
    /**
     * Every error text starts empty; pincode has both a flag and a text.
     */
    var nameErrorText by mutableStateOf("")
    var pinCodeErrorText by mutableStateOf("")
    var addressLine1ErrorText by mutableStateOf("")
    var addressLine2ErrorText by mutableStateOf("")
    var nearByLocationErrorText by mutableStateOf("")
}
