/*
 * Parcelable carrier of card, UPI and order details, so one instance can travel between Android
 * components.
 */
package com.zaldaVia.features.addmoney.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RpPayload(
    val amount: Int? = 0,
    val key: String? = "",
    val bank: String? = "",
    var cardCvv: String? = "",
    var cardExpiryMonth: String? = "",
    var cardExpiryYear: String? = "",
    val cardName: String? = "",
    var cardNumber: String? = "",
    val contact: String? = "",
    val currency: String? = "",
    val email: String? = "",
    val method: String? = "",
    val orderId: String? = "",
    val vpa: String? = "",
    val vpaAppId: String? = "",
    val customerId: String? = "",
    val save: Boolean? = false,
    val cardToken: String? = null
) : Parcelable
