/*
 * Shows saved cards as selectable rows with their title, masked number, holder name, expiry and
 * network logo. The owner supplies the cards and an optional fee message through addAll, which
 * redraws every row. Row state comes entirely from each Card: is_Selected picks the radio image
 * and whether the CVV area shows. The adapter never changes is_Selected itself, so moving the
 * selection needs updated cards passed to addAll again. Taps on a row, its CVV label or its delete
 * icon are sent to the CardCallback.
 */
package com.zaldaVia.features.addmoney.view.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.zaldaVia.features.addmoney.model.Card
import com.zaldaVia.features.addmoney.view.AddMoneyUtils
import com.zaldaVia.features.addmoney.view.itemViewHolder.CardViewHolder
import com.zaldaVia.mobile.R

class CardAdapter(val requireActivity: FragmentActivity, val callBack: CardCallback) :
    RecyclerView.Adapter<CardViewHolder>() {

    private var cardList: List<Card> = listOf()
    /**
     * Shown only under credit-card rows, and an empty string hides it on every row.
     */
    private var convenienceFeeMessage = ""

    interface CardCallback {
        fun onCardItemClick(data: Card?, etCvv: EditText)
        fun onCvvClick(textView: TextView)
        fun onDeleteCardClick(data: Card)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addAll(cardList: List<Card>,convenienceFeeMessage: String) {
        this.cardList = cardList
        this.convenienceFeeMessage = convenienceFeeMessage
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val data = cardList[position]
        holder.tvCreditAndDebitCards.text = data.cardTitle
        holder.tvCardNumber.text = data.maskNumber
        holder.tvCardHolderName.text = data.name
        holder.tvExpDate.text =
            requireActivity.getString(R.string.expries, data.expiryMonth, data.expiryYear)

        // A null or empty network falls back to the default card icon, and otherwise AddMoneyUtils
        // picks the icon from the network value.
        holder.ivCardLogo.setImageResource(
            if (data.cardNetwork.isNullOrEmpty()) R.drawable.ic_default_card else {
                AddMoneyUtils.getIcon(data.cardNetwork)
            }
        )

        // Both branches set the radio image and the CVV area's visibility, so a recycled view
        // never keeps the previous card's state.
        if (data.is_Selected) {
            holder.rbCardSelection.setImageResource(R.drawable.radio_btn_navy_color_selected)
            holder.constraintLayoutEnterCVV.visibility = View.VISIBLE
        } else {
            holder.rbCardSelection.setImageResource(R.drawable.radio_btn_navy_color_unselected)
            holder.constraintLayoutEnterCVV.visibility = View.GONE
        }
        // Both conditions must hold: with a non-empty message, a type of "credit_card" shows it,
        // while a debit type hides it, and a null type counts as empty.
        if((convenienceFeeMessage.isNotEmpty()) && data.type.orEmpty().contains("credit_card")){
            holder.tvCardMessage.visibility = View.VISIBLE
            holder.tvCardMessage.text = convenienceFeeMessage
        }else{
            holder.tvCardMessage.visibility = View.GONE
        }
        // Clears any CVV typed into a recycled view so it doesn't carry over to another card.
        holder.etCvv.setText("");
        holder.itemView.setOnClickListener {
            // Taps on the row already selected do nothing, and the callback receives the card
            // together with this row's CVV field.
            if (!data.is_Selected) {
                callBack.onCardItemClick(data, holder.etCvv)
            }
        }
        holder.tvAddMoneyCvv.setOnClickListener {
            callBack.onCvvClick(holder.tvAddMoneyCvv)
        }
        holder.ivDeleteCard.setOnClickListener {
            callBack.onDeleteCardClick(data)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val view: View =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_credit_and_debit_cards_list, parent, false)
        return CardViewHolder(view)
    }

    override fun getItemCount(): Int {
        return cardList.size
    }
}
