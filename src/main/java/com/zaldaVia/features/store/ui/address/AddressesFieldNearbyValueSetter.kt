package com.zaldaVia.features.store.ui.address

/**
 * A rejected value leaves the previous one in place, so input stops at 249 characters.
 */
internal object AddressesFieldNearbyValueSetter : (String) -> Unit {
    override fun invoke(value: String) {
        // Input of 250 characters or more is ignored
        if (value.length < 250) {
            setNearbyValue(value)
        }
    }
}
