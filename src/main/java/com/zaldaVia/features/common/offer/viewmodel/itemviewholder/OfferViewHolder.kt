/*
 * Binds one marketing banner into an offer row and passes taps on that row, with its current
 * banner, to an OfferCallback.
 */
package com.zaldaVia.features.common.offer.viewmodel.itemviewholder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.zaldaVia.features.common.offer.data.network.response.MarketingBanner
import com.zaldaVia.mobile.databinding.ItemDynamicOfferBinding

class OfferViewHolder constructor(
    private val binding: ItemDynamicOfferBinding,
    private val callback: OfferCallback
) : RecyclerView.ViewHolder(binding.root) {

    private val _item = MutableLiveData<MarketingBanner>()
    val item: LiveData<MarketingBanner> = _item

    fun bind(marketingBanner: MarketingBanner) {
        // The layout reads item and calls onOfferClick through this holder.
        binding.viewModel = this
        _item.value = marketingBanner
        // Applies the bindings now, so a recycled row shows the new banner at once.
        binding.executePendingBindings()
    }

    fun onOfferClick() {
        item.value?.let {
            callback.onOfferClicked(it)
        }
    }

}
