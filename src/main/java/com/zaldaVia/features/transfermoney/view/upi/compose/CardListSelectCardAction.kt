/*
 * A tap action that makes its card the selected one in the shared state and does nothing when it
 * is disabled or the card is already selected.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

import androidx.compose.runtime.MutableState
import com.zaldaVia.features.transfermoney.model.TokenizedCard
import com.zaldaVia.features.transfermoney.view.upi.compose.state.CardListState

class CardListSelectCardAction(
    private val isEnabled: Boolean,
    private val card: TokenizedCard,
    private val state: MutableState<CardListState>,
) : () -> Unit {
    override fun invoke() {
        // Clearing cvv when the selection changes keeps a cvv typed for one card from carrying
        // over to another.
        if (isEnabled && card != state.value.selectedCard) state.value =
            state.value.copy(selectedCard = card, cvv = "")
    }
}
