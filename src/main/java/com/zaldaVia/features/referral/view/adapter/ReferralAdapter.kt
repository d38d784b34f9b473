/*
 * Shows a list of PromotionalFeed entries in a RecyclerView and passes an optional tap callback to
 * every row. setItems swaps in a whole new list and redraws all rows. onCreateViewHolder inflates
 * a row binding and wraps it, with the callback, in a ReferralViewHolder, and onBindViewHolder
 * hands that holder the entry at its position.
 */
package com.zaldaVia.features.referral.view.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zaldaVia.features.rewards.data.network.response.PromotionalFeed
import com.zaldaVia.mobile.databinding.ItemRaltevoDostReferralViewBinding

class ReferralAdapter(private val itemCallback: ((PromotionalFeed) -> Unit)?) :
    RecyclerView.Adapter<ReferralViewHolder>() {

    /**
     * Starts empty, so no rows appear until setItems is first called.
     */
    private var items: List<PromotionalFeed> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<PromotionalFeed>) {
        // The given list reference is stored as is, and all rows are redrawn because no diff is
        // computed.
        this.items = items
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ReferralViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReferralViewHolder {
        val binding = ItemRaltevoDostReferralViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ReferralViewHolder(binding, itemCallback)
    }

    override fun getItemCount() = items.size
}
