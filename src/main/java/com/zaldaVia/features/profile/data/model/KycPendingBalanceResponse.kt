/*
 * Holds two Double cash amounts and an Int walletSetupCashback, none nullable.
 */
package com.zaldaVia.features.profile.data.model

data class KycPendingBalanceResponse(val generalCash: Double, val raltevoCash: Double, val walletSetupCashback: Int)
