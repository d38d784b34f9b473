/*
 * Holds one payment option's title, icon, payment method and optional request value.
 */
package com.zaldaVia.features.transfermoney.view.upi

data class TransferMoneyPaymentType(val title: String, val icon: Int, val paymentMethod: String, val incomingAuthRequest : Int? = null)
