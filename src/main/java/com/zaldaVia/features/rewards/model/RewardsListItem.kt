/*
 * One rewards list row: a loading placeholder or a promotional feed.
 */
package com.zaldaVia.features.rewards.model

import com.zaldaVia.features.rewards.data.network.response.PromotionalFeed

data class RewardsListItem(
    val isLoading: Boolean,
    val promotionalFeed: PromotionalFeed? = null
)
