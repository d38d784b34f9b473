/*
 * Holds the rewards list in one shared StateFlow, which starts with six identical items built with
 * true. observeChanges resets that list and exposes it read-only, and onGameDataReceived replaces
 * it with one non-loading item per feed tile.
 */
package com.zaldaVia.features.rewards.cache

import com.zaldaVia.features.rewards.data.network.response.PromotionalFeed
import com.zaldaVia.features.rewards.model.RewardsListItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class RewardsCache {

    private val rewardsItems = listOf(
        RewardsListItem(true),
        RewardsListItem(true),
        RewardsListItem(true),
        RewardsListItem(true),
        RewardsListItem(true),
        RewardsListItem(true)
    )

    private val _state = MutableStateFlow(
        rewardsItems
    )

    fun observeChanges(hasCacheData: Boolean): StateFlow<List<RewardsListItem>> {
        // Resetting here drops any tiles stored earlier by onGameDataReceived, and passing true
        // gives an empty list.
        _state.value = if (hasCacheData) emptyList() else rewardsItems
        return _state.asStateFlow()
    }

    fun onGameDataReceived(tiles: List<PromotionalFeed>) {
        _state.value = tiles.map {
            RewardsListItem(
                isLoading = false,
                promotionalFeed = it
            )
        }
    }
}
