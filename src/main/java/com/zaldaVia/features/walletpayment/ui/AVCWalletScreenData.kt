/*
 * Carries the Razorpay key, payment flow, credit-card add-money rules and the card and back
 * callbacks.
 */
package com.zaldaVia.features.walletpayment.ui

import com.zaldaVia.features.walletpayment.model.WalletPaymentOptions

/**
 * ccAddMoneyAllowed defaults to true but also accepts null.
 */
data class AVCWalletScreenData(
  val razorpayKey: String,
  val paymentFlow: String?,
  val ccAddMoneyAllowed: Boolean? = true,
  val ccAddMoneyErrorMessage: String?,
  val onCardDetailsAdded: (WalletPaymentOptions) -> Unit,
  val onBackPressed: () -> Unit,
)
