/*
 * Selected tokenized card and its entered CVV, both empty initially.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose.state

import com.zaldaVia.features.transfermoney.model.TokenizedCard

data class CardListState(
    val selectedCard: TokenizedCard? = null,
    val cvv: String = ""
)
