/*
 * Shows support tiles in a RecyclerView: each row inflates an item binding and gets a view holder
 * carrying the shared click callback, which then binds the tile at its position. updateTiles swaps
 * the whole list and redraws every row.
 */
package com.zaldaVia.features.support.view

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zaldaVia.features.support.data.local.model.SupportTile
import com.zaldaVia.features.support.viewmodel.itemviewholder.SupportCallback
import com.zaldaVia.features.support.viewmodel.itemviewholder.SupportViewHolder
import com.zaldaVia.mobile.databinding.ItemSupportBinding

class SupportAdapter(private val callback: SupportCallback) :
    RecyclerView.Adapter<SupportViewHolder>() {

    private var items: MutableList<SupportTile> = mutableListOf()

    @SuppressLint("NotifyDataSetChanged")
    fun updateTiles(tiles: ArrayList<SupportTile>) {
        // Holds the caller's list itself rather than a copy, so edits made to it later appear only
        // on the next redraw.
        this.items = tiles
        this.notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SupportViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SupportViewHolder {
        val itemDataBinding = ItemSupportBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SupportViewHolder(itemDataBinding, callback)
    }

    override fun getItemCount(): Int = items.size
}
