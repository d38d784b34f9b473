/*
 * Holds one Benefit for a RecyclerView row and exposes it as LiveData to the data-binding layout;
 * bind sets this holder as the layout's viewModel, then publishes the item, which needs the main
 * thread.
 */
package com.zaldaVia.features.profile.viewmodel.itemviewholder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.zaldaVia.features.onefreedom.data.network.response.Benefit
import com.zaldaVia.mobile.databinding.ItemKycBenefitsBinding

class KYCBenefitsViewHolder(private val binding: ItemKycBenefitsBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private val _item: MutableLiveData<Benefit> = MutableLiveData()
    val item: LiveData<Benefit> = _item

    fun bind(item: Benefit) {
        binding.viewModel = this
        _item.value = item
    }

}
