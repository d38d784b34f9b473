/*
 * Shows banks as rows that carry only the bank name, and hands a tapped row's bank to the listener
 * given at construction. The owner replaces the whole list through addAll, which redraws every
 * row. Binding reads the current list by position and sets a new click handler each time, so a
 * recycled row always reports the bank it now shows.
 */
package com.zaldaVia.features.addmoney.view.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zaldaVia.features.addmoney.model.AddMoneyBank
import com.zaldaVia.features.addmoney.view.itemViewHolder.AllBankViewHolder
import com.zaldaVia.mobile.R

class AllBankAdapter(val clickListener: NetBankingClickListener) :
    RecyclerView.Adapter<AllBankViewHolder>() {

    private var bankList: List<AddMoneyBank> = listOf()
    fun interface NetBankingClickListener {
        fun onAllBankItemClick(data: AddMoneyBank)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addAll(cardList: List<AddMoneyBank>) {
        // The given list reference is stored as is, and both getItemCount and onBindViewHolder
        // read from it.
        this.bankList = cardList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AllBankViewHolder, position: Int) {
        val data = bankList[position]
        holder.tvBankName.text = data.bankName

        holder.itemView.setOnClickListener {
            clickListener.onAllBankItemClick(data)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AllBankViewHolder {
        val view: View =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_all_banks, parent, false)
        return AllBankViewHolder(view)
    }

    override fun getItemCount(): Int {
        return bankList.size
    }
}
