/*
 * Binds one PromotionalFeed entry to its row layout by setting itself as the layout's viewHolder
 * variable and holding the entry in LiveData. onItemClicked passes the currently bound entry to
 * the optional callback. It does nothing if no entry is bound yet or no callback was given.
 */
package com.zaldaVia.features.referral.view.adapter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.zaldaVia.features.rewards.data.network.response.PromotionalFeed
import com.zaldaVia.mobile.databinding.ItemRaltevoDostReferralViewBinding

class ReferralViewHolder(
    private val binding: ItemRaltevoDostReferralViewBinding,
    private val itemCallback: ((PromotionalFeed) -> Unit)?
) :
    RecyclerView.ViewHolder(binding.root) {

    private val _item = MutableLiveData<PromotionalFeed>()
    val item: LiveData<PromotionalFeed> = _item

    fun bind(item: PromotionalFeed) {
        binding.viewHolder = this
        _item.value = item
    }

    fun onItemClicked() {
        _item.value?.let { itemCallback?.invoke(it) }
    }
}
