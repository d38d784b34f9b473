/*
 * Process-wide mutable lists of payment options; PaymentMethodSelectionAction serializes
 * allBankListAddMoney when net banking is chosen.
 */
package com.zaldaVia.features.addmoney.view

import com.zaldaVia.features.walletpayment.model.WalletPaymentOptions

val popularBankListAddMoney: MutableList<WalletPaymentOptions> = ArrayList()

val allBankListAddMoney: MutableList<WalletPaymentOptions> = ArrayList()

val upiPaymentSupportedAppListAddMoney: MutableList<WalletPaymentOptions> = ArrayList()
