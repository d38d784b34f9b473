/*
 * Holds an add-money result: order and transaction identifiers, an auto-pay flag, a provider name
 * and optional provider-specific payloads.
 */
package com.zaldaVia.features.addmoney.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the Parcel code from constructor properties, so each payload type must also be
 * Parcelable.
 */
@Parcelize
data class AddMoneyResponse(
    var orderId: String? = null,
    val txnCode: String? = null,
    var isAutoPay:Boolean?=false,
    val provider: String? = null,
    val rpPayload: RpPayload? = null,
    val rblPayload: RblPayload? = null,
    val phonePePayload: PhonePePayload? = null
) : Parcelable
