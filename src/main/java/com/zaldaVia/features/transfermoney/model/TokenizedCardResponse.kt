/*
 * Wraps the card list, which may be null as distinct from empty.
 */
package com.zaldaVia.features.transfermoney.model

data class TokenizedCardResponse(val cards: List<TokenizedCard>?)
