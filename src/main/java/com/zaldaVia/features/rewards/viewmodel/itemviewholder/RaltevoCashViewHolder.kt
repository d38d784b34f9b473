/*
 * Binds a cash row but keeps only the row's PromotionalFeed, not the whole row, so the layout
 * reads the feed through item. A click reports that feed through onGameClicked, the same call game
 * rows use, not onPromoClicked.
 */
package com.zaldaVia.features.rewards.viewmodel.itemviewholder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.zaldaVia.features.rewards.data.network.response.PromotionalFeed
import com.zaldaVia.features.rewards.model.RewardsListItem
import com.zaldaVia.mobile.databinding.ItemRaltevoCashBinding

class RaltevoCashViewHolder(
    private val binding: ItemRaltevoCashBinding,
    private val callback: GameAndPromoClickCallback,
) : RecyclerView.ViewHolder(binding.root) {


    private val _item = MutableLiveData<PromotionalFeed>()
    val item: LiveData<PromotionalFeed> = _item

    fun bind(gameListItem: RewardsListItem) {
        binding.viewModel = this
        // The bound value always follows the current row, so a null promotionalFeed clears it.
        _item.value = gameListItem.promotionalFeed
    }

    /**
     * No call is made while item is null, which includes rows whose promotionalFeed was null at
     * bind.
     */
    fun onItemClick() {
        item.value?.let {
            callback.onGameClicked(it)
        }
    }
}
