/*
 * Holds the views of one saved-card row, each resolved by id once when the holder is constructed,
 * so an adapter can fill and toggle them on every rebind without searching the layout again.
 */
package com.zaldaVia.features.addmoney.view.itemViewHolder

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.zaldaVia.mobile.R

class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Every property has a non-null type, so each id must exist in the inflated row layout; a
     * missing one makes construction throw.
     */
    var tvCreditAndDebitCards: TextView = itemView.findViewById(R.id.tvCreditAndDebitCards)
    var tvCardNumber: TextView = itemView.findViewById(R.id.tvCardNumber)
    var tvCardHolderName: TextView = itemView.findViewById(R.id.tvCardHolderName)
    var tvExpDate: TextView = itemView.findViewById(R.id.tvExpDate)
    var tvAddMoneyCvv: TextView = itemView.findViewById(R.id.tvAddMoneyCvv)
    var etCvv: EditText = itemView.findViewById(R.id.etCvv)
    var ivCardLogo: ImageView = itemView.findViewById(R.id.ivCardLogo)
    var ivDeleteCard: ImageView = itemView.findViewById(R.id.ivDeleteCard)
    var rbCardSelection: ImageView = itemView.findViewById(R.id.rbCardSelection)
    var constraintLayoutEnterCVV: ConstraintLayout = itemView.findViewById(R.id.constraintLayoutEnterCVV)
    var tvCardMessage: TextView = itemView.findViewById(R.id.tvCardMessage)
}
