/*
 * A RecyclerView adapter that binds one MarketingBanner to each row. Every row holder gets the
 * same OfferCallback, so taps go back to whoever built the adapter. setData replaces the list and
 * redraws every row. setItems swaps the list without notifying, so the rows change only on a later
 * rebind.
 */
package com.zaldaVia.features.common.offer.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zaldaVia.features.common.offer.data.network.response.MarketingBanner
import com.zaldaVia.features.common.offer.viewmodel.itemviewholder.OfferCallback
import com.zaldaVia.features.common.offer.viewmodel.itemviewholder.OfferViewHolder
import com.zaldaVia.mobile.databinding.ItemDynamicOfferBinding

class OfferAdapter(private val callback: OfferCallback) : RecyclerView.Adapter<OfferViewHolder>() {
    /**
     * Starts empty, so getItemCount is 0 until data arrives.
     */
    private var items: List<MarketingBanner> = ArrayList()

    fun setData(items: List<MarketingBanner>) {
        this.items = items
        // The new list may differ in size from the old one, so every row is rebound.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setItems(items: List<MarketingBanner>) {
        this.items = items
    }

    override fun onBindViewHolder(holder: OfferViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * attachToRoot is false because RecyclerView attaches each row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferViewHolder {
       return OfferViewHolder(
           ItemDynamicOfferBinding.inflate(
               LayoutInflater.from(parent.context),
               parent, false
           ),
           callback
       )
    }
}
