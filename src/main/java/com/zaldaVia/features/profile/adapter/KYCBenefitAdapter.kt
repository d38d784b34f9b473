/*
 * Shows a list of Benefit items in a RecyclerView, one inflated ItemKycBenefitsBinding row per
 * item, each filled by KYCBenefitsViewHolder.bind. The list starts empty and is replaced as a
 * whole by setItems.
 */
package com.zaldaVia.features.profile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zaldaVia.features.onefreedom.data.network.response.Benefit
import com.zaldaVia.features.profile.viewmodel.itemviewholder.KYCBenefitsViewHolder
import com.zaldaVia.mobile.databinding.ItemKycBenefitsBinding

class KYCBenefitAdapter() :
    RecyclerView.Adapter<KYCBenefitsViewHolder>() {
    private var items: List<Benefit> = listOf()

    fun setItems(items: List<Benefit>) {
        this.items = items
        // Redraws every row, since the adapter keeps no diff between the old and new lists.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: KYCBenefitsViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KYCBenefitsViewHolder {
        return KYCBenefitsViewHolder(
            ItemKycBenefitsBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun getItemCount() = items.size
}
