/*
 * Shows recent transactions as rows with the payee's name, address and a two-letter initials
 * badge, and passes a tapped row's transaction to the listener given at construction. setList
 * replaces the whole list and redraws every row. onBindViewHolder reads from that list by
 * position.
 */
package com.zaldaVia.features.transfermoney.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zaldaVia.features.transfermoney.model.RecentTxn
import com.zaldaVia.mobile.databinding.ItemUpiRecentVpaBinding
import java.util.Locale

/**
 * clickListener receives the RecentTxn of whichever row is tapped.
 */
class RecentVpaAdapter(val clickListener: RecentVpaListener) :
    RecyclerView.Adapter<RecentVpaAdapter.RecentVpaViewHolder>() {
    /**
     * Starts empty, so getItemCount is zero until setList is first called.
     */
    private var items = emptyList<RecentTxn>()
    private var mContext: Context? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setList(items: List<RecentTxn>) {
        this.items = items
        // No diff is computed between the old and new lists, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentVpaViewHolder {
        val binding = ItemUpiRecentVpaBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        mContext = parent.context
        return RecentVpaViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecentVpaViewHolder, position: Int) {
        val binding = holder.binding
        val txn = items[position]
        binding.tvUserName.text = txn.name
        // Initials example: "ravi kumar" gives "RK", and "Ravi K" gives "RK". With no match the
        // whole name is upper-cased, so "Ravi" gives "RAVI".
        binding.tvVpa.text = txn.payeeAddress
        // Initials: first letter of the first word and first letter of the last word
        binding.tvUserProfile.text =
            txn.name.toString().replace(Regex("^\\s*([a-zA-Z]).*\\s+([a-zA-Z])\\S*$"), "$1$2")
                .uppercase(Locale.ROOT)

        // The handler reads items[position] using the position from bind time. Because setList
        // rebinds all rows, that position refers to the list most recently set.
        holder.itemView.setOnClickListener {
            clickListener.onVpaClicked(items[position])
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    interface RecentVpaListener {
        fun onVpaClicked(data: RecentTxn)
    }

    inner class RecentVpaViewHolder(val binding: ItemUpiRecentVpaBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }
}
