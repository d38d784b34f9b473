/*
 * Builds a new default CheckoutAddressState on every call, giving each caller its own instance.
 */
package com.zaldaVia.features.store.ui.address

import com.zaldaVia.features.store.ui.address.states.CheckoutAddressState

object NewCheckoutAddressState : () -> CheckoutAddressState {
    override fun invoke(): CheckoutAddressState {
        return CheckoutAddressState()
    }

}
