/*
 * Binds one transfer payment type to a list row and forwards clicks on it. The holder sets itself
 * as the layout's binding variable and keeps the bound item in LiveData. onItemClick reads that
 * item back and hands it to the callback.
 */
package com.zaldaVia.features.transfermoney.viewmodel.itemviewmodel

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.zaldaVia.features.transfermoney.view.upi.TransferMoneyPaymentType
import com.zaldaVia.mobile.R
import com.zaldaVia.mobile.databinding.ItemTransferPaymentTypeBinding

class TransferMoneyTypeViewHolder(
    private val binding: ItemTransferPaymentTypeBinding,
    private val callback: TransferMoneyTypeClickCallback
) : RecyclerView.ViewHolder(binding.root) {

    private val _item = MutableLiveData<TransferMoneyPaymentType>()
    val item: LiveData<TransferMoneyPaymentType> get() = _item

    fun bind(item: TransferMoneyPaymentType) {
        binding.viewModel = this
        // Only a title matching "To UPI ID\n", ignoring case, gets wrap-content width with
        // dimension_18 height. Every other title gets a square icon sized dimension_30 on both
        // sides.
        if (item.title.equals("To UPI ID\n", true)) {
            binding.ivTransferPaymentType.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.ivTransferPaymentType.layoutParams.height = binding.ivTransferPaymentType.context.resources.getDimension(R.dimen.dimension_18).toInt()
        } else{
            binding.ivTransferPaymentType.layoutParams.width = binding.ivTransferPaymentType.context.resources.getDimension(R.dimen.dimension_30).toInt()
            binding.ivTransferPaymentType.layoutParams.height = binding.ivTransferPaymentType.context.resources.getDimension(R.dimen.dimension_30).toInt()
        }
        // onItemClick reads this value, so a click before any bind does nothing. LiveData's
        // setValue must run on the main thread.
        _item.value = item

        val count = item.incomingAuthRequest
        // A non-null count shows the badge. For example, a count of 3 formats upi_collect_request
        // with "3". A null count hides the badge with GONE, which also frees its space in a
        // recycled row.
        if(count !=null){
            val c = count.toInt()
            binding.tvRequestCount.visibility = View.VISIBLE
            binding.tvRequestCount.text = binding.tvRequestCount.context.getString(R.string.upi_collect_request, c.toString())
        }else{
            binding.tvRequestCount.visibility = View.GONE
        }
    }

    fun onItemClick() {
        item.value?.let {
            callback.onTransferMoneyTypeClicked(it)
        }
    }
}
