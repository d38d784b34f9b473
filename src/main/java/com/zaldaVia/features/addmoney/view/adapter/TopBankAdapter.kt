/*
 * Shows banks as rows with a name and a logo loaded through Glide, and hands a tapped row's bank
 * to the listener given at construction. The owner replaces the whole list through addAll, which
 * redraws every row. Each bind either starts a logo load or clears the image, and then attaches a
 * new click handler for that row's bank.
 */
package com.zaldaVia.features.addmoney.view.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zaldaVia.features.addmoney.model.AddMoneyBank
import com.zaldaVia.features.addmoney.view.itemViewHolder.TopBankViewHolder
import com.zaldaVia.mobile.R

class TopBankAdapter(
    val requireActivity: FragmentActivity,
    val clickListener: NetBankingClickListener
) : RecyclerView.Adapter<TopBankViewHolder>() {

    /**
     * The list is replaced only by addAll, and the item count and binding both read it by
     * position.
     */
    private var bankList: List<AddMoneyBank> = listOf()
    fun interface NetBankingClickListener {
        fun onTopBankItemClick(data: AddMoneyBank)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addAll(cardList: List<AddMoneyBank>) {
        this.bankList = cardList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: TopBankViewHolder, position: Int) {
        val data = bankList[position]
        holder.tvBankName.text = data.bankName

        // Glide loads the logo when a logo string is present and otherwise clears the row's
        // image; the request is tied to the activity's lifecycle.
        if( data.bankLogo.isNotEmpty()){
            Glide.with(requireActivity)
                .load(data.bankLogo)
                .into(holder.ivBankLogo)
        } else {
            // Clearing cancels any load still pending from an earlier bank in this recycled view,
            // so a late logo can't appear on a row that has none.
            Glide.with(requireActivity).clear(holder.ivBankLogo)
            holder.ivBankLogo.setImageDrawable(null)
        }

        // The handler captures this bind's bank, so a recycled row reports the bank it currently
        // shows.
        holder.itemView.setOnClickListener {
            clickListener.onTopBankItemClick(data)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopBankViewHolder {
        val view: View =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_top_banks, parent, false)
        return TopBankViewHolder(view)
    }

    override fun getItemCount(): Int {
        return bankList.size
    }
}
