/*
 * Holds one row's title text and icon image, both resolved by id at construction so binding reuses
 * them directly.
 */
package com.zaldaVia.features.addmoney.view.itemViewHolder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zaldaVia.mobile.R

class UpiViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
    var imgIcon: ImageView = itemView.findViewById(R.id.imgIcon)
}
