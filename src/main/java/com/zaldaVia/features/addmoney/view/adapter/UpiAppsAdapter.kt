/*
 * Lists UPI apps from Razorpay ApplicationDetails, each row with the app's name and an icon
 * decoded from a Base64 string, and reports a tapped app to the listener. The owner replaces the
 * list through addAll, which redraws every row. Binding resets the icon, decodes a new one when
 * present, and then attaches the click handler.
 */
package com.zaldaVia.features.addmoney.view.adapter

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zaldaVia.features.addmoney.view.itemViewHolder.UpiViewHolder
import com.zaldaVia.mobile.R
import com.razorpay.ApplicationDetails

class UpiAppsAdapter(val clickListener: UpiClickListener) : RecyclerView.Adapter<UpiViewHolder>() {

    private var upiList: List<ApplicationDetails> = listOf()
    fun interface UpiClickListener {
        fun onUpiItemClick(data: ApplicationDetails)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addAll(upiList: List<ApplicationDetails>) {
        this.upiList = upiList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: UpiViewHolder, position: Int) {
        // For a position past the end of the list, getOrNull returns null and the row is left
        // unchanged, where indexing would throw.
        upiList.getOrNull(position)?.let { data ->
            holder.imgIcon.setImageDrawable(null)
            data.iconBase64?.let { iconBase64 ->
                val icon: String = iconBase64.replace("data:image/png;base64,", "")
                // Flag 0 is Base64.DEFAULT, and the decoded bytes are then turned into a bitmap
                // for the icon.
                val decodedString = Base64.decode(icon, 0)
                val bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
                holder.imgIcon.setImageBitmap(bitmap)
            }
            holder.tvTitle.text = data.appName

            holder.itemView.setOnClickListener {
                clickListener.onUpiItemClick(data)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UpiViewHolder {
        val view: View =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_ui_apps, parent, false)
        return UpiViewHolder(view)
    }

    override fun getItemCount(): Int {
        return upiList.size
    }
}
