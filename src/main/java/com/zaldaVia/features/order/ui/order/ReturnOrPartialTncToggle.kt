/*
 * Toggles the terms-and-conditions agreement flag in the screen state.
 */
package com.zaldaVia.features.order.ui.order

import com.zaldaVia.features.order.ui.states.ReturnOrPartialState

internal class ReturnOrPartialTncToggle(screenState: ReturnOrPartialState) : Function1<Boolean, Unit> {
    private val screenState = screenState

    override fun invoke(it: Boolean) {
        // The Boolean argument is not read; the new value is the negation of the stored one.
        screenState.agreedToTnC.value = !screenState.agreedToTnC.value
    }
}
