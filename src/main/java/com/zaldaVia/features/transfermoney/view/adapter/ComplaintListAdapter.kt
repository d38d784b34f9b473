/*
 * Shows complaints in a RecyclerView. Each row is inflated from its data-binding layout and
 * wrapped in a ComplaintListViewHolder that shares the adapter's one callback. The row is then
 * bound to the complaint at its position. The list comes in at construction and this adapter calls
 * no notify method, so whoever changes the list must announce the change.
 */
package com.zaldaVia.features.transfermoney.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.zaldaVia.features.transfermoney.model.ComplaintListResponse
import com.zaldaVia.mobile.databinding.ItemComplaintListBinding
import java.util.ArrayList

@StabilityInferred(parameters = 0)
class ComplaintListAdapter(
    private val callback: ComplaintCallback,
    private val items: ArrayList<ComplaintListResponse.Complain>
) : RecyclerView.Adapter<ComplaintListViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComplaintListViewHolder {
        // Passing false leaves attaching the row to RecyclerView itself.
        val databinding = ItemComplaintListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ComplaintListViewHolder(databinding, callback)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ComplaintListViewHolder, position: Int) {
        // The position is handed over with the item so a click reports the index the row was last
        // bound to.
        holder.bind(items[position], position)
    }

}
