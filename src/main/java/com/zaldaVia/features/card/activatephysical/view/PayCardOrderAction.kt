/*
 * Wraps screenState.payCardOrder() as a no-argument function object, usable wherever a () -> Unit
 * callback is expected.
 */
package com.zaldaVia.features.card.activatephysical.view

import com.zaldaVia.features.card.activatephysical.state.DeliveryCardAddressInfoState

class PayCardOrderAction(
    private val screenState: DeliveryCardAddressInfoState
) : Function0<Unit> {
    override fun invoke() {
        screenState.payCardOrder()
    }

}
