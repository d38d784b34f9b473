package com.zaldaVia.features.store.ui.address

import com.zaldaVia.features.checkout.utils.deleteDefaultMarkedPref
import com.zaldaVia.utils.AppPreferences

// Clears the default-marked store address from preferences; the argument is ignored.
class ClearStoreAddressPref(private val appPreferences: AppPreferences) : (String) -> Unit {
    override fun invoke(data: String) {
        // The key is fixed, so any argument and repeated calls clear the same entry.
        deleteDefaultMarkedPref(appPreferences, "key_store_address_response")
    }
}
