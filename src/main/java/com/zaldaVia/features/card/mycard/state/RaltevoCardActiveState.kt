package com.zaldaVia.features.card.mycard.state

import androidx.compose.runtime.MutableState

// Mirrors every change of the personal card's active flag into the view model
class RaltevoCardActiveState(
    private val state: MutableState<Boolean>,
    private val owner: MyRaltevoCardScreenState
) : MutableState<Boolean> by state {
    /**
     * The Compose state is written first, then the view model, which init reads back when the
     * screen state is rebuilt.
     */
    override var value: Boolean
        get() = state.value
        set(value) {
            state.value = value
            owner.myCardViewModel.setRaltevoCardActive(value)
        }
}
