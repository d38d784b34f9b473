/*
 * Lists wallet transactions in a RecyclerView, one RewardTransactionViewHolder per NewTransaction.
 * setItems swaps in the new list and redraws every row, and each row binds the transaction at its
 * position.
 */
package com.zaldaVia.features.rewards.view

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zaldaVia.features.rewards.viewmodel.itemviewholder.RewardTransactionViewHolder
import com.zaldaVia.features.walletStatement.model.NewTransaction
import com.zaldaVia.mobile.databinding.ItemRewardsTransactionStatementBinding

class RewardsTransactionAdapter :
        RecyclerView.Adapter<RewardTransactionViewHolder>() {

    /**
     * Starts empty, so the list shows no rows until setItems is called.
     */
    private var items = listOf<NewTransaction>()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<NewTransaction>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RewardTransactionViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): RewardTransactionViewHolder {
        // Every row uses the same statement layout; viewType is not consulted.
        return RewardTransactionViewHolder(
                ItemRewardsTransactionStatementBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                )
        )
    }

    override fun getItemCount() = items.size
}
