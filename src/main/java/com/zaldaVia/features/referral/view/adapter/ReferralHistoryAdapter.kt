/*
 * Shows a list of referral earning history entries in a RecyclerView, with no click handling.
 * setItems swaps in a whole new list and redraws all rows. onCreateViewHolder inflates a row
 * binding and wraps it in a ReferralHistoryViewHolder, and onBindViewHolder hands that holder the
 * entry at its position.
 */
package com.zaldaVia.features.referral.view.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zaldaVia.features.referral.data.network.response.ReferralEarningHistoryResponse
import com.zaldaVia.mobile.databinding.ItemRaltevoDostEarningHistoryBinding

class ReferralHistoryAdapter : RecyclerView.Adapter<ReferralHistoryViewHolder>() {

    /**
     * Starts empty, so no rows appear until setItems is first called.
     */
    private var items: List<ReferralEarningHistoryResponse> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<ReferralEarningHistoryResponse>) {
        // The given list reference is stored as is, and all rows are redrawn because no diff is
        // computed.
        this.items = items
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ReferralHistoryViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReferralHistoryViewHolder {
        val binding = ItemRaltevoDostEarningHistoryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ReferralHistoryViewHolder(binding)
    }

    override fun getItemCount() = items.size
}
