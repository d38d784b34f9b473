/*
 * Shows recent payees as rows with a picture area, an initial and a name. A click hands the payee
 * to RecentPayeeListener. setList swaps the whole list and redraws every row. onBindViewHolder
 * reads from that list by position, so the list must not shrink between a bind and a click.
 */
package com.zaldaVia.features.transfermoney.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.zaldaVia.features.transfermoney.model.RecentPayee
import com.zaldaVia.mobile.R
import com.zaldaVia.mobile.databinding.RecentPayeeItemBinding
import com.zaldaVia.utils.ContactUtils
import com.zaldaVia.utils.RaltevoImageBuilder

@StabilityInferred(parameters = 0)
class RecentPayeeAdapter(val clickListener: RecentPayeeListener):
    RecyclerView.Adapter<RecentPayeeAdapter.RecentPayeeViewHolder>() {

    private var mContext: Context? = null
    private var items: List<RecentPayee> = emptyList()

    /**
     * The list is kept as given, not copied, so later changes by the caller appear only after
     * another notify.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setList(items: List<RecentPayee>) {
        this.items = items
        // No diff is computed, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentPayeeViewHolder {
        val binding = RecentPayeeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        mContext = parent.context
        return RecentPayeeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecentPayeeViewHolder, position: Int) {
        with(holder.binding) {
            if ("".isNotEmpty()) {
                val contactProfilePicUri = Uri.parse("")
                RaltevoImageBuilder.Builder(imageviewRecentPayeeMember.context, contactProfilePicUri)
                    .fitCenter()
                    .circleCrop()
                    .into(imageviewRecentPayeeMember)
            } else {
                // Recycled rows may still hold an earlier picture or hidden placeholder. The image
                // is reset to white and the placeholder is made visible, with ContactUtils
                // supplying its letter.
                imageviewRecentPayeeMember.setImageResource(R.color.white)
                namePlaceholder.visibility = View.VISIBLE
                namePlaceholder.text = ContactUtils.getInstance()
                    .getFirstLetterOfName(items[position].name)
            }
            tvName.text = items[position].name
            tvName.visibility = View.VISIBLE
            // This adapter's rows never show the layout's view-all element.
            viewAll.visibility = View.GONE
            // The click reads items[position] when tapped, using the position captured at bind
            // against the list held then.
            clGroupMemberContainer.setOnClickListener {
                clickListener.onPayAgainClicked(items[position])
            }
        }
    }

    override fun getItemCount() = items.size

    inner class RecentPayeeViewHolder(val binding: RecentPayeeItemBinding): RecyclerView.ViewHolder(binding.root)

    interface RecentPayeeListener {
        fun onPayAgainClicked(data: RecentPayee?)
    }
}
