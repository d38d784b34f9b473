/*
 * Lists blocked VPAs, each row with an unblock action that passes its BlockedUser to the supplied
 * lambda. Rows are matched by VPA for diffing, and each row is told whether it is the last one;
 * after a list change the adapter refreshes the row that gained or lost that last position.
 */
package com.zaldaVia.features.transfermoney.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.zaldaVia.features.transfermoney.model.BlockedUser
import com.zaldaVia.mobile.databinding.ItemVpaBlockUserBinding

class BlockedVpaAdapter(private val onUnblockUser: (BlockedUser) -> Unit) : ListAdapter<BlockedUser, BlockedVpaAdapter.BlockedUserViewHolder>(DiffCallBack) {

    private companion object DiffCallBack : DiffUtil.ItemCallback<BlockedUser>() {
        override fun areItemsTheSame(oldItem: BlockedUser, newItem: BlockedUser): Boolean {
            return oldItem.vpa == newItem.vpa
        }

        override fun areContentsTheSame(oldItem: BlockedUser, newItem: BlockedUser): Boolean {
            return oldItem == newItem
        }
    }

    // Refresh the former or new last row so its "last" state is rebound
    override fun onCurrentListChanged(previousList: MutableList<BlockedUser>, currentList: MutableList<BlockedUser>) {
        super.onCurrentListChanged(previousList, currentList)
        // An empty previous list has no old last row to refresh, and equal sizes refresh nothing.
        if(previousList.isNotEmpty()) {
            // Growing from 3 to 5 items: the old last row, index 2, is no longer last and is
            // rebound with isLast false.
            if(previousList.size < currentList.size) {
                notifyItemChanged(previousList.lastIndex)
            }
            else if(previousList.size > currentList.size) {
                // Shrinking from 5 to 3 items: index 2 becomes the last row and is rebound with
                // isLast true.
                notifyItemChanged(currentList.lastIndex)
            }
        }
    }

    override fun onBindViewHolder(holder: BlockedUserViewHolder, position: Int) {
        val item = getItem(position)
        // With 4 items, only position 3 binds as last.
        holder.bind(item, itemCount - 1 == position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlockedUserViewHolder {
        return BlockedUserViewHolder(ItemVpaBlockUserBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    inner class BlockedUserViewHolder(val binding: ItemVpaBlockUserBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: BlockedUser, last: Boolean) {
            binding.blockedUser = item
            binding.onUnblockUser = this@BlockedVpaAdapter.onUnblockUser
            binding.isLast = last
            binding.executePendingBindings()
        }
    }
}
