/*
 * Shows one support tile row and exposes its tile and loading flag as LiveData to a layout that
 * binds to the holder itself; bind sets those values, and onClick sends the current tile to the
 * callback.
 */
package com.zaldaVia.features.support.viewmodel.itemviewholder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.zaldaVia.features.support.data.local.model.SupportTile
import com.zaldaVia.features.support.data.network.response.Tile
import com.zaldaVia.mobile.databinding.ItemSupportBinding

class SupportViewHolder(private val binding: ItemSupportBinding, private val callback: SupportCallback) : RecyclerView.ViewHolder(binding.root) {

    private val _tileItem = MutableLiveData<Tile>()
    val tileItem: LiveData<Tile> = _tileItem

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    fun bind(item: SupportTile) {
        this.binding.viewModel = this
        _loading.value = item.isLoading
        // A null tile leaves tileItem unchanged.
        item.tile?.let {
            _tileItem.value = it
        }
    }

    fun onClick() {
        // Does nothing until a tile has been bound.
        tileItem.value?.let { callback.onSupportClicked(it) }
    }
}
