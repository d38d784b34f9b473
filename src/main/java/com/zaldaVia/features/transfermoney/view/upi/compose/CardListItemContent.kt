/*
 * Draws one saved-card row of a lazy list. It casts the item at the given index to TokenizedCard
 * and passes it to CardView with the shared cvv, a selected flag and fixed padding. Cvv edits and
 * taps go to handlers that write back into the same MutableState. The handlers are remembered, and
 * the select action is rebuilt when isEnabled, the card or the state changes. A dashed divider
 * follows each row except the one whose card equals the last element of list.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import com.zaldaVia.features.dpsummary.ui.screens.common.DashedDivider
import com.zaldaVia.features.transfermoney.model.TokenizedCard
import com.zaldaVia.features.transfermoney.view.upi.compose.state.CardListState

class CardListItemContent(
    private val items: List<Any?>,
    private val state: MutableState<CardListState>,
    private val dirty: Int,
    private val isEnabled: Boolean,
    private val list: List<Any?>,
) {

    @Composable
    operator fun invoke(item: LazyItemScope, index: Int) {
        val card = items[index] as TokenizedCard
        val cvv = state.value.cvv
        // Selection is decided by equality with the state's selectedCard, so a row shows as
        // selected only when its card matches that value.
        val isSelected = state.value.selectedCard == card
        CardView(
            card,
            cvv,
            isSelected,
            false,
            PaddingValues(start = 19.dp, top = 23.dp, end = 28.dp, bottom = 23.dp),
            remember(state) { CardListCvvChangeHandler(state) },
            remember(isEnabled, card, state) { CardListSelectCardAction(isEnabled, card, state) },
        )
        if (list.last() != card) DashedDivider(
            PaddingValues(start = 24.dp, end = 16.dp),
        )
    }
}
