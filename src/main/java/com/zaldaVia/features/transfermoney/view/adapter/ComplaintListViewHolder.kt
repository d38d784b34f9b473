/*
 * Acts as both view holder and binding model for one complaint row. bind stores the position,
 * points the layout's viewModel at this holder and publishes the complaint through LiveData.
 * onItemClicked sends the stored position to the shared callback.
 */
package com.zaldaVia.features.transfermoney.view.adapter

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.zaldaVia.features.transfermoney.model.ComplaintListResponse
import com.zaldaVia.mobile.databinding.ItemComplaintListBinding

@StabilityInferred(parameters = 0)
class ComplaintListViewHolder(
    private val binding: ItemComplaintListBinding,
    private val callback: ComplaintCallback
) : RecyclerView.ViewHolder(binding.root) {
    private val _item = MutableLiveData<ComplaintListResponse.Complain>()
    val item: LiveData<ComplaintListResponse.Complain> get() = _item
    var pos: Int = 0
    fun bind(item: ComplaintListResponse.Complain, position: Int) {
        this.pos = position
        binding.viewModel = this
        _item.value = item
    }

    fun onItemClicked() {
        // Nothing is reported until bind has set an item, so a click on a row that was never bound
        // is ignored.
        _item.value?.let {
            callback.onItemClicked(pos)
        }
    }

}
