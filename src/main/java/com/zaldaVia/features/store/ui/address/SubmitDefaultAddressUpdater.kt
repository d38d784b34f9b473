/*
 * Callback that hands a possibly null address response, together with the AppPreferences given at
 * construction, to updateDefaultMarkedPrefAddress.
 */
package com.zaldaVia.features.store.ui.address

import com.zaldaVia.features.address.api.response.EPharmacyAddressResponse
import com.zaldaVia.features.checkout.utils.updateDefaultMarkedPrefAddress
import com.zaldaVia.utils.AppPreferences

internal class SubmitDefaultAddressUpdater(private val appPreferences: AppPreferences) :
    (EPharmacyAddressResponse?) -> Unit {
    override fun invoke(epharmacyAddressResponse: EPharmacyAddressResponse?) {
        updateDefaultMarkedPrefAddress(epharmacyAddressResponse, appPreferences)
    }
}
