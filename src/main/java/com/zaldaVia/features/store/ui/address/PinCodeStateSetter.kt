/*
 * Stateless callback that forwards each state string to setStateValue unchanged.
 */
package com.zaldaVia.features.store.ui.address

internal object PinCodeStateSetter : (String) -> Unit {
    override fun invoke(it: String) {
        setStateValue(it)
    }
}
