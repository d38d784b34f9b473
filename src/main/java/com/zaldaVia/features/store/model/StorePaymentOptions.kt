/*
 * Describes one payment choice as a Parcelable record that @Parcelize lets Android pass between
 * components; only paymentType is required, and every other field has a default.
 */
package com.zaldaVia.features.store.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * netPayableAmount and cvv are var, so they can change after construction; netPayableAmount
 * defaults to 0 rather than null.
 */
@Parcelize
data class StorePaymentOptions(
    val paymentType: String,
    val displayTitle: String? = null,
    val nameOnCard: String? = null,
    val displayIcon: String? = null,
    var netPayableAmount: Long? = 0,
    val resourceId: Int? = null,
    val vpaAddress: String? = null,
    val packageName: String? = null,
    val bankCode: String? = null,
    var cvv: String? = null,
    val cardNumber: String? = null,
    val cardNetwork: String? = null,
    val cardType: String? = null,
    val expiryMonth: String? = null,
    val expiryYear: String? = null,
    val backendPaymentOption: Boolean = true
) : Parcelable
