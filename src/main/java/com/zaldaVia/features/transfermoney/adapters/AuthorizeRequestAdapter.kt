/*
 * Shows authorize requests in a RecyclerView, diffing submitted lists by transaction code and
 * rebinding rows whose data changed. Each row's binding gets the request, the click listener
 * passed to the adapter and the ContactUtils instance, then binds at once.
 */
package com.zaldaVia.features.transfermoney.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.zaldaVia.features.transfermoney.intf.OnAuthorizeRequestClick
import com.zaldaVia.features.transfermoney.model.AuthorizeRequest
import com.zaldaVia.mobile.databinding.ItemAuthorizeRequestBinding
import com.zaldaVia.utils.ContactUtils

class AuthorizeRequestAdapter(private val onAuthorizeRequestClick: OnAuthorizeRequestClick) :
    ListAdapter<AuthorizeRequest, AuthorizeRequestAdapter.AuthorizeRequestViewHolder>(DiffCallBack) {

    private companion object DiffCallBack : DiffUtil.ItemCallback<AuthorizeRequest>() {
        override fun areItemsTheSame(
            oldItem: AuthorizeRequest,
            newItem: AuthorizeRequest
        ): Boolean {
            // Rows are matched by txnCode, so two requests with the same code are treated as one
            // row that moved or changed.
            return oldItem.txnCode == newItem.txnCode
        }

        override fun areContentsTheSame(
            oldItem: AuthorizeRequest,
            newItem: AuthorizeRequest
        ): Boolean {
            // Content is compared with AuthorizeRequest's equals, so a matched row rebinds only
            // when equals reports a difference.
            return oldItem == newItem
        }
    }


    override fun onBindViewHolder(holder: AuthorizeRequestViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AuthorizeRequestViewHolder {
        return AuthorizeRequestViewHolder(
            ItemAuthorizeRequestBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    inner class AuthorizeRequestViewHolder(val binding: ItemAuthorizeRequestBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: AuthorizeRequest) {
            binding.listener = onAuthorizeRequestClick
            binding.request = item
            binding.contactUtils = ContactUtils.getInstance()
            // Applies the bindings now instead of on the next frame, so the row holds its data
            // before RecyclerView measures it.
            binding.executePendingBindings()
        }

    }

}
