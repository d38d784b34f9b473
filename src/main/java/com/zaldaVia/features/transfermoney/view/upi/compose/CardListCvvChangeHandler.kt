/*
 * Stores each new cvv input in the shared card list state and keeps every other field of that
 * state as it was.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

import androidx.compose.runtime.MutableState
import com.zaldaVia.features.transfermoney.view.upi.compose.state.CardListState

class CardListCvvChangeHandler(private val state: MutableState<CardListState>) : (String) -> Unit {
    override fun invoke(it: String) {
        state.value = state.value.copy(cvv = it)
    }
}
