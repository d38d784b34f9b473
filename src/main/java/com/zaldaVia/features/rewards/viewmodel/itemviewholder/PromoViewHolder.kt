/*
 * Binds a promo offer row the same way as game rows: bind gives the layout this holder and the row
 * through item, and onPromoClick passes the row's PromotionalFeed to callback.onPromoClicked.
 */
package com.zaldaVia.features.rewards.viewmodel.itemviewholder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.zaldaVia.features.rewards.model.RewardsListItem
import com.zaldaVia.mobile.databinding.ItemRewardsPromoOfferBinding

class PromoViewHolder(
    private val binding: ItemRewardsPromoOfferBinding,
    private val callback: GameAndPromoClickCallback,
) : RecyclerView.ViewHolder(binding.root) {

    private val _item = MutableLiveData<RewardsListItem>()
    val item: LiveData<RewardsListItem> = _item

    fun bind(gameListItem: RewardsListItem) {
        binding.viewModel = this
        _item.value = gameListItem
    }

    /**
     * Skips the callback silently if no row is bound or if its promotionalFeed is null.
     */
    fun onPromoClick() {
        item.value?.apply {
            this.promotionalFeed?.let {
                callback.onPromoClicked(it)
            }
        }

    }
}
