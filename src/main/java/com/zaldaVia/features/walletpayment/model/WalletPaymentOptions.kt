/*
 * Describes one wallet payment choice: only paymentType has no default, so callers must pass it,
 * even as null, and set whichever card, bank, VPA, package or display fields they need.
 */
package com.zaldaVia.features.walletpayment.model

import com.zaldaVia.features.walletpayment.utils.WalletPaymentMode

/**
 * netPayableAmount defaults to 0.0 rather than null, and backendPaymentOption starts true;
 * displayIcon is typed Any, so it may hold any kind of icon value.
 */
data class WalletPaymentOptions(
    val paymentType: WalletPaymentMode?,
    val pgPaymentMode: String? = null,
    val displayTitle: String? = null,
    val nameOnCard: String? = null,
    val displayIcon: Any? = null,
    val netPayableAmount: Double? = 0.0,
    val resourceId: Int? = null,
    val vpaAddress: String? = null,
    val packageName: String? = null,
    val bankCode: String? = null,
    val cvv: String? = null,
    val cardNumber: String? = null,
    val cardNetwork: String? = null,
    val cardType: String? = null,
    val expiryMonth: String? = null,
    val expiryYear: String? = null,
    val backendPaymentOption: Boolean = true,
    val showAddButton: Boolean = false,
    val tokenId: String? = null
)
