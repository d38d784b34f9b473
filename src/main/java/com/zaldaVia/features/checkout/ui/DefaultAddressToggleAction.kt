/*
 * Handles the make-default-address switch. It records the choice on the screen model, then either
 * stores the delivery address as JSON under a key from getPreferenceKey or deletes that
 * preference.
 */
package com.zaldaVia.features.checkout.ui

import com.google.gson.Gson
import com.zaldaVia.features.address.api.response.EPharmacyAddressResponse
import com.zaldaVia.features.checkout.utils.deleteDefaultMarkedPref
import com.zaldaVia.features.checkout.utils.getPreferenceKey

internal class DefaultAddressToggleAction(
    private val screenState: OrderSummaryScreenModel,
    private val deliveryAddress: EPharmacyAddressResponse?,
) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        screenState.markDefaultAsAddress.value = checked
        if (checked) {
            // For a null address Gson returns the text null, and that text is still stored.
            val deliveryAddressJson = Gson().toJson(deliveryAddress)
            screenState.appPreferences.putStringInOtherPreference(
                getPreferenceKey(screenState.appPreferences, "key_store_address_response"),
                deliveryAddressJson,
            )
        } else {
            deleteDefaultMarkedPref(
                appPreferences = screenState.appPreferences,
                prefKey = "key_store_address_response",
            )
        }
    }
}
