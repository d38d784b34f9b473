/*
 * Holds one list row's bank-name text view, found once at creation so rebinding skips repeated
 * lookups.
 */
package com.zaldaVia.features.addmoney.view.itemViewHolder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zaldaVia.mobile.R

class AllBankViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var tvBankName: TextView = itemView.findViewById(R.id.tvBankName)
}
