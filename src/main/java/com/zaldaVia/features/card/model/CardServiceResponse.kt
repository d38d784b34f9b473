/*
 * Read-only Gson model of a card service's display name and its corporate, general and health
 * cashback values.
 */
package com.zaldaVia.features.card.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CardServiceResponse {
    /**
     * Fields are private and set by Gson through reflection, so the getters below are the only way
     * to read them, and each stays null when its key is absent.
     */
    @Expose
    @SerializedName("cardServiceDisplayName")
    private var cardServiceDisplayName: String? = null

    /**
     * The JSON key spells CashBack with a capital B, unlike the other two cashback keys.
     */
    @Expose
    @SerializedName("corporateCashBack")
    private var corporateCashBack: Int? =null

    @Expose
    @SerializedName("generalCashback")
    private var generalCashback: Int? = null

    @Expose
    @SerializedName("healthCashback")
    private var healthCashback: Int? = null

    fun getCardServiceDisplayName(): String? {
        return cardServiceDisplayName
    }

    fun getCorporateCashBack(): Int? {
        return corporateCashBack
    }

    fun getGeneralCashback(): Int? {
        return generalCashback
    }

    fun getHealthCashback(): Int? {
        return healthCashback
    }
}
