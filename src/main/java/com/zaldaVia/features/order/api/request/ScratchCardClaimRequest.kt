/*
 * Holds the single scratch card identifier sent when claiming a card.
 */
package com.zaldaVia.features.order.api.request

data class ScratchCardClaimRequest(
    val scratch_card_id: String
)
