/*
 * Describes one card with its number, CVV, expiry, network, logos, status and holder names.
 */
package com.zaldaVia.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code so a card can go into a Bundle; every field without a
 * default must be passed.
 */
@Parcelize
data class RaltevoCard(
    val expiryDate: String?,
    val cardType: String?,
    val cardEnabled: Boolean = false,
    val cardUid: String?,
    val maskedCardNumber: String?,
    val lastFourDigits: String?,
    val status: String?,
    val udioCardLogo: String?,
    val bankLogo: String?,
    val cardNetworkLogo: String?,
    val cardNetwork: String?,
    val logoBaseUrl: String?,
    val cardNumber: String?,
    val cvv: String?,
    val inactiveTime: String?,
    val firstName: String?,
    val lastName: String?,
    val name: String?,
    val isCorporateCard : Boolean? = false
): Parcelable
