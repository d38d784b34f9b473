/*
 * Shows NewNotification items in a RecyclerView and updates only the rows that changed when a new
 * list is submitted. onCreateViewHolder inflates a data-binding row. onBindViewHolder passes the
 * item at that position to its holder, which sets the click listener and the notification on the
 * binding. DiffCallBack matches rows by id and then checks their contents.
 */
package com.zaldaVia.features.notification.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zaldaVia.features.notification.model.NewNotification
import com.zaldaVia.mobile.databinding.ItemNotificationNewBinding

class NotificationAdapter(val clickListner: NotificationClickListner) :
    ListAdapter<NewNotification, NotificationAdapter.NotificationViewHolder>(DiffCallBack) {



    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder{
        val binding = ItemNotificationNewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NotificationViewHolder(binding)
    }


    inner class NotificationViewHolder(val binding: ItemNotificationNewBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: NewNotification) {
            // The holder is an inner class, so it can reach the adapter's constructor listener;
            // every bound row gets that same listener.
            binding.clickListener = clickListner
            binding.notification = item
            // Forces the data binding to execute immediately
            binding.executePendingBindings()
        }
    }


    companion object DiffCallBack : DiffUtil.ItemCallback<NewNotification>() {
        override fun areItemsTheSame(oldItem: NewNotification, newItem: NewNotification): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: NewNotification, newItem: NewNotification): Boolean {
            // This runs only for rows whose ids already matched, and it relies on
            // NewNotification's equals to detect changed content.
            return oldItem== newItem
        }
    }
}
