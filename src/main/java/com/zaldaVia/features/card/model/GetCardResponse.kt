/*
 * Gson model of a card response carrying service details, card type and ordering flags, cashback
 * values and the raw card list. corporateCards and raltevoCards split that list on each card's
 * isCorporateCard flag and recompute on every read. Parcelling writes the whole object as one JSON
 * string and parses it back, so nested types need not be Parcelable.
 */
package com.zaldaVia.features.card.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zaldaVia.model.RaltevoCard
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
class GetCardResponse : Parcelable{

    @Expose
    @SerializedName("callCenterNumber")
    var callCenterNumber: String? = null
        private set

    @Expose
    @SerializedName("securedBy")
    var securedBy: String? = null
        private set

    @Expose
    @SerializedName("bgImages")
    var bgImages: BGImages? = null
        private set

    @Expose
    @SerializedName("cardServiceResponse")
    var cardServiceResponse: CardServiceResponse? = null
        private set

    @Expose
    @SerializedName("currentOrderCardType")
    var currentOrderCardType: String? = null
        private set

    @Expose
    @SerializedName("currentActiveCardType")
    var currentActiveCardType: String? = null
        private set

    @Expose
    @SerializedName("orderAmount")
    var orderAmount: OrderAmount? = null
        private set

    @Expose
    @SerializedName("fccCashback")
    var fccCashback: Int? = null
        private set

    @Expose
    @SerializedName("metalCashback")
    var metalCashback: Int? = null
        private set

    @Expose
    @SerializedName("hasOrderedCard")
    var hasOrderedCard: Boolean = false
        private set

    @Expose
    @SerializedName("metalCardEnabled")
    var metalCardEnabled: Boolean = false
        private set

    @Expose
    @SerializedName("ncmcEnabled")
    var ncmcEnabled: Boolean = false
        private set

    @Expose
    @SerializedName("showUpgrade")
    var showUpgrade: Boolean = false
        private set

    @SerializedName("cards")
    val cards: ArrayList<RaltevoCard> = arrayListOf()


    val corporateCards: RaltevoCard?
        get() = getCorporateCard()

    val raltevoCards: ArrayList<RaltevoCard>
        get() = getRaltevoCard()

    /**
     * Returns the first card whose isCorporateCard is true, so for [A(true), B(null), C(true)] it
     * gives A and ignores C.
     */
    private fun getCorporateCard(): RaltevoCard? {
        // The null test covers JSON that sets cards to null, which Gson reflection allows despite
        // the non-null type.
        if (cards.isNullOrEmpty().not()){
            for (index in cards.indices) {
                if (cards[index].isCorporateCard == true) {
                    return cards[index]
                }
            }
        }
        return null
    }

    /**
     * Builds a fresh list on each call holding cards whose flag is false or null; for [A(true),
     * B(null), C(false)] it returns [B, C].
     */
    private fun getRaltevoCard(): ArrayList<RaltevoCard>{
        val raltevoFiltered = arrayListOf<RaltevoCard>()
        if (cards.isNullOrEmpty().not()){
            for (index in cards.indices) {
                if (cards[index].isCorporateCard != true) {
                    raltevoFiltered.add(cards[index])
                }
        }

        }
        return raltevoFiltered
    }

    /**
     * Parcelize writes only primary constructor properties, and this class has none: it is
     * parcelled as its JSON, the form the screens pass it in.
     */
    companion object : Parceler<GetCardResponse> {
        override fun GetCardResponse.write(parcel: Parcel, flags: Int) = parcel.writeString(Gson().toJson(this))
        override fun create(parcel: Parcel): GetCardResponse = Gson().fromJson(parcel.readString(), GetCardResponse::class.java)
    }
}
