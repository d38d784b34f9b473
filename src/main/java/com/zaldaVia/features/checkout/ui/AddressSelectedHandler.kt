/*
 * Adapts the order summary model into a plain function value: invoking it with an address forwards
 * that address to onAddressSelected unchanged.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.material.ExperimentalMaterialApi
import com.zaldaVia.features.address.api.response.EPharmacyAddressResponse

@OptIn(ExperimentalMaterialApi::class)
class AddressSelectedHandler(
    private val screenState: OrderSummaryScreenModel,
) : (EPharmacyAddressResponse) -> Unit {
    override fun invoke(address: EPharmacyAddressResponse) {
        screenState.onAddressSelected(address)
    }
}
