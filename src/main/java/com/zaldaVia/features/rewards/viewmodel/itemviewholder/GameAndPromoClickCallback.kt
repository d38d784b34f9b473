/*
 * Lets rows of the rewards list report game and promo taps with their PromotionalFeed.
 */
package com.zaldaVia.features.rewards.viewmodel.itemviewholder

import com.zaldaVia.features.rewards.data.network.response.PromotionalFeed

interface GameAndPromoClickCallback {
    fun onGameClicked(promotionalFeed: PromotionalFeed)
    fun onPromoClicked(promotionalFeed: PromotionalFeed)
}
