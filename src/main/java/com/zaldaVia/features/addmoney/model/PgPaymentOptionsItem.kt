/*
 * Immutable holder for one payment option; every field is nullable, and only enabled has a
 * default, false when omitted.
 */
package com.zaldaVia.features.addmoney.model

data class PgPaymentOptionsItem(
    val selection: Boolean?,
    val balance: Int?,
    val isUpiIntentAllowed: Boolean?,
    val paymentMode: String?,
    val displayName: String?,
    val icon: String?,
    val type: String?,
    val subText: String?,
    val enabled: Boolean? = false,
    val additionalInfo: Map<String, Boolean>?,
    val upiAppListProvider: String?
)
