/*
 * Binds one referral earning history entry to its row layout through data binding. bind sets the
 * holder itself as the layout's viewModel variable. It then publishes the entry, plus a display
 * date, as LiveData for the layout to read.
 */
package com.zaldaVia.features.referral.view.adapter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.zaldaVia.features.referral.data.network.response.ReferralEarningHistoryResponse
import com.zaldaVia.mobile.databinding.ItemRaltevoDostEarningHistoryBinding
import com.zaldaVia.utils.DateUtils

class ReferralHistoryViewHolder(private val binding: ItemRaltevoDostEarningHistoryBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private val dateFormat = "dd/MM/yyyy"

    private val _item = MutableLiveData<ReferralEarningHistoryResponse>()
    val item: LiveData<ReferralEarningHistoryResponse> = _item

    private val _formattedDate = MutableLiveData<String>()
    val formattedDate: LiveData<String> = _formattedDate

    fun bind(item: ReferralEarningHistoryResponse) {
        binding.viewModel = this
        _item.value = item
        getFormattedDate(item.txnDate)
    }

    /**
     * Turns a txnDate in "yyyy-MM-dd HH:mm:ss" form into day/month/year. A null date gives an
     * empty string, so a recycled row never keeps the date of the entry it showed before.
     */
    private fun getFormattedDate(date: String?) {
        date?.let {
            _formattedDate.value =
                DateUtils.convertDateFormat(it, "yyyy-MM-dd HH:mm:ss", dateFormat)
        } ?: run {
            _formattedDate.value = ""
        }
    }
}
