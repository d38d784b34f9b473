/*
 * Lists recent transactions with name, amount, initial, time and two action buttons. setList swaps
 * the list and redraws all rows. Each button gets a RecentTxnsAdapterClickListener built with this
 * adapter, the row position and a code for the button. The companion functions are JvmStatic so
 * binding or Java code can call them with adapter, position and view. Each looks up the item at
 * that position when clicked and forwards it to RecentPayeeListener.
 */
package com.zaldaVia.features.transfermoney.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.zaldaVia.features.transfermoney.model.RecentTxn
import com.zaldaVia.mobile.R
import com.zaldaVia.mobile.databinding.ItemUpiRecentTxnsBinding
import com.zaldaVia.utils.ContactUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@StabilityInferred(parameters = 0)
class RecentTxnsAdapter(val clickListener: RecentPayeeListener):
    RecyclerView.Adapter<RecentTxnsAdapter.RecentTxnsViewHolder>() {

    /**
     * Set in onCreateViewHolder, which RecyclerView runs before any bind of that holder; reading
     * it earlier throws.
     */
    private lateinit var mContext: Context
    private var items: List<RecentTxn> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    fun setList(items: List<RecentTxn>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentTxnsViewHolder {
        val binding = ItemUpiRecentTxnsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        mContext = parent.context
        return RecentTxnsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecentTxnsViewHolder, position: Int) {
        with(holder.binding) {
            val data = items[position]
            // For "collect" transactions the button reads request-again. The view button is made
            // INVISIBLE, not GONE, so its space stays and the row layout does not shift.
            if (data.txnType == "collect") {
                holder.binding.tvPayAgain.text = mContext.getString(R.string.request_again)
                holder.binding.tvView.visibility = View.INVISIBLE
            } else {
                holder.binding.tvPayAgain.text = mContext.getString(R.string.pay_again)
                holder.binding.tvView.visibility = View.VISIBLE
            }
            tvUserName.text = data.name
            // The amount is turned into text and dropped into the rupee_symbol_format string
            // resource.
            tvAmount.text = holder.itemView.context.getString(R.string.rupee_symbol_format, data.amount.toString())
            tvUserProfile.text = ContactUtils.getInstance().getFirstLetterOfName(data.name.toString())
            // The timestamp is treated as epoch milliseconds, as Date expects; zero or negative
            // values leave the time blank. A new formatter is built per bind. The AM/PM marker is
            // lowercased only when the default locale prints those exact letters.
            if (data.txnTimestamp > 0) {
                tvTimestamp.text = SimpleDateFormat(
                    "dd-MMM-yyyy, hh:mm aa",
                    Locale.getDefault()
                ).format(Date(data.txnTimestamp)).replace("AM", "am").replace("PM", "pm")
            } else {
                tvTimestamp.text = ""
            }
            // The last argument tells the two buttons apart: 0 for tvView, 1 for tvPayAgain.
            tvView.setOnClickListener(RecentTxnsAdapterClickListener(this@RecentTxnsAdapter, position, 0))
            tvPayAgain.setOnClickListener(RecentTxnsAdapterClickListener(this@RecentTxnsAdapter, position, 1))
            // The divider is hidden under the final row only; since setList rebinds everything, it
            // follows the new last item after each update.
            if (position == items.size -1) {
                view.visibility = View.GONE
            } else {
                view.visibility = View.VISIBLE
            }
        }
    }

    override fun getItemCount() = items.size

    inner class RecentTxnsViewHolder(val binding: ItemUpiRecentTxnsBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * Looks the item up at click time, so a position past the end of the current list throws.
         */
        @JvmStatic
        fun handleViewClick(adapter: RecentTxnsAdapter, position: Int, view: View) {
            adapter.clickListener.onViewClicked(adapter.items[position])
        }

        @JvmStatic
        fun handlePayAgainClick(adapter: RecentTxnsAdapter, position: Int, view: View) {
            adapter.clickListener.onPayAgainClicked(adapter.items[position])
        }
    }

    /**
     * A separate nested interface from RecentPayeeAdapter's listener of the same name; it takes a
     * non-null RecentTxn and adds a view action.
     */
    interface RecentPayeeListener {
        fun onPayAgainClicked(data: RecentTxn)
        fun onViewClicked(data: RecentTxn)
    }
}
