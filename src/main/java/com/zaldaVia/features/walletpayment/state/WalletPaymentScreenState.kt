package com.zaldaVia.features.walletpayment.state

import com.zaldaVia.features.walletpayment.model.WalletPaymentOptions

/**
 * These top-level lists live for the whole process and are shared; entries remain until cleared.
 */
val popularBankListWallet = mutableListOf<WalletPaymentOptions>()

val allBankListWallet = mutableListOf<WalletPaymentOptions>()

val upiPaymentSupportedAppListWallet = mutableListOf<WalletPaymentOptions>()
