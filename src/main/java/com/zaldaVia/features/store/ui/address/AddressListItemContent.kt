/*
 * Renders one address row of a lazy list through RadioAddressItem, mapping its callbacks onto the
 * state and lambdas given at construction. Choosing a row writes into the shared selectedAddress
 * state, so rows built by the same instance share one selection. An edit click sets the click flag
 * to true first, then passes this row's response to setAddressObserverValue.
 */
package com.zaldaVia.features.store.ui.address

import android.os.Bundle
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.zaldaVia.features.address.api.response.EPharmacyAddressResponse

class AddressListItemContent(
    private val inputBundle: Bundle,
    private val selectedAddress: MutableState<EPharmacyAddressResponse?>,
    private val isLaunchFromAccountScreen: Boolean,
    private val ePharmacyAddressResponse: (addressResponse: EPharmacyAddressResponse) -> Unit,
    private val onAddressDelete: (addressResponse: EPharmacyAddressResponse) -> Unit,
    private val setClickEventValue: (Boolean) -> Unit,
    private val setAddressObserverValue: (EPharmacyAddressResponse?) -> Unit
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
        response: EPharmacyAddressResponse?
    ) {
        // Reading selectedAddress.value during composition makes the row recompose when the
        // selection changes.
        RadioAddressItem(
            bundle = inputBundle,
            index,
            selectedAddress = selectedAddress.value,
            response = response,
            isLaunchFromAccountScreen = isLaunchFromAccountScreen,
            onAddressClick = ePharmacyAddressResponse,
            onAddressSelected = {
                selectedAddress.value = it
            },
            onAddressDelete = { onAddressDelete(it) },
            onAddressItemEditClick = {
                setClickEventValue(true)
                setAddressObserverValue(response)
            }
        )
    }
}
