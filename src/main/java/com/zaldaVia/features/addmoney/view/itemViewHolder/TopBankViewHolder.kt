/*
 * Holds one bank row's name text and logo image, both looked up by id once when the holder is
 * built.
 */
package com.zaldaVia.features.addmoney.view.itemViewHolder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zaldaVia.mobile.R

class TopBankViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var tvBankName: TextView = itemView.findViewById(R.id.tvBankName)
    var ivBankLogo: ImageView = itemView.findViewById(R.id.ivBankLogo)
}
