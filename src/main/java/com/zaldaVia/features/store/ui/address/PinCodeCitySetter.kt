/*
 * Stateless callback that forwards each city string to setCityValue unchanged.
 */
package com.zaldaVia.features.store.ui.address

internal object PinCodeCitySetter : (String) -> Unit {
    override fun invoke(it: String) {
        setCityValue(it)
    }
}
