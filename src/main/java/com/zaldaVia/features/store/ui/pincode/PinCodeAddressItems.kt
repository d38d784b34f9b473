/*
 * Renders one AddressDiscoveryItem per customer address within a lazy list item. The addresses are
 * read from the view model's addressesEvent LiveData, and each item gets the screen state's
 * errorMessage.
 */
package com.zaldaVia.features.store.ui.pincode

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState

import com.zaldaVia.features.store.event.PharmacyHomeEvent
import com.zaldaVia.features.store.viewmodel.PharmacyHomeViewModel

@Composable
fun LazyItemScope.PinCodeAddressItems(
    pharmacyHomeViewModel: PharmacyHomeViewModel,
    screenState: PinCodeBottomSheetDiscoveryState
) {
    val addressesResponse = pharmacyHomeViewModel.addressesEvent.observeAsState().value
    // No value yet, or any other event type, renders nothing; so does a null response or address
    // list.
    if (addressesResponse is PharmacyHomeEvent.CustomerAddressSuccess) {
        addressesResponse.addressesResponse?.addresses?.let {
            (it).forEach { address ->
                AddressDiscoveryItem(address, pharmacyHomeViewModel, screenState.errorMessage)
            }
        }
    }
}
