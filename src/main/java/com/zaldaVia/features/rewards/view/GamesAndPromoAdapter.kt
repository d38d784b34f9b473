/*
 * Shows RewardsListItem rows in a RecyclerView. The single RewardsAdapterType given at
 * construction picks the same holder and layout for every row, and clicks go to the shared
 * callback. onCreateViewHolder builds that holder, and onBindViewHolder checks the holder's class
 * to bind the row at its position. setData replaces the list and redraws everything. setItems
 * replaces it without notifying, so old rows stay on screen until something notifies the adapter.
 */
package com.zaldaVia.features.rewards.view

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zaldaVia.features.rewards.model.RewardsListItem
import com.zaldaVia.features.rewards.viewmodel.itemviewholder.RaltevoCashViewHolder
import com.zaldaVia.features.rewards.viewmodel.itemviewholder.GameAndPromoClickCallback
import com.zaldaVia.features.rewards.viewmodel.itemviewholder.GameViewHolder
import com.zaldaVia.features.rewards.viewmodel.itemviewholder.PromoViewHolder
import com.zaldaVia.mobile.databinding.ItemRaltevoCashBinding
import com.zaldaVia.mobile.databinding.ItemRewardsGameBinding
import com.zaldaVia.mobile.databinding.ItemRewardsPromoOfferBinding

class GamesAndPromoAdapter(
        private val callback: GameAndPromoClickCallback,
        private val rewardsAdapterType: RewardsAdapterType
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items = mutableListOf<RewardsListItem>()


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GameViewHolder) {
            holder.bind(
                    items[position]
            )
        } else if (holder is PromoViewHolder) {
            holder.bind(
                    items[position]
            )
        } else {
            (holder as RaltevoCashViewHolder).bind(
                    items[position]
            )
        }
    }


    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is ignored, so every row gets the holder chosen by rewardsAdapterType;
        // BROWSER_VIEW reuses the promo layout and holder.
        return when (rewardsAdapterType) {
            RewardsAdapterType.GAME_VIEW -> GameViewHolder(ItemRewardsGameBinding.inflate(inflater, parent, false),callback)
            RewardsAdapterType.PROMO_VIEW -> PromoViewHolder(ItemRewardsPromoOfferBinding.inflate(inflater, parent, false),callback)
            RewardsAdapterType.BROWSER_VIEW -> PromoViewHolder(
                    ItemRewardsPromoOfferBinding.inflate(inflater, parent, false),
                    callback
            )
            RewardsAdapterType.RALTEVO_CASH_VIEW -> RaltevoCashViewHolder(ItemRaltevoCashBinding.inflate(inflater, parent, false),callback)
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    fun setData(items: MutableList<RewardsListItem>) {
        // Keeps the caller's list itself rather than a copy, so later changes to that list show up
        // here.
        this.items = items
        notifyDataSetChanged()
    }

    fun setItems(items: MutableList<RewardsListItem>) {
        // No notify call here, so the caller must refresh the adapter for new rows to appear.
        this.items = items
    }

    override fun getItemCount() = items.size
}
