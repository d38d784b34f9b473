/*
 * Carries a payment snapshot of amounts, balances, credit and tenure data and feature flags as one
 * parcelable value, with every field defaulted so a partial instance can still be built.
 */
package com.zaldaVia.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so instances can travel in an Intent or Bundle. Every
 * field is a val except isCreditUsedByUser, which can change after construction; it also takes
 * part in equals and hashCode.
 */
@Parcelize
data class DebitInfoResponse(
        val totalTxnAmount: Double = 0.0,
        val creditLimitUsed: Boolean? = false,
        val creditLimitExists: Boolean? = false,
        val walletBalance: Double = 0.0,
        val walletBalanceUsable: Double = 0.0,
        val raltevoCashUsable: Double = 0.0,
        val raltevoCashMaxPercent: Double = 0.0,
        val creditLimit: CreditLine? = null,
        val basicCreditInfo: CreditInfo? = null,
        val amountTenureRange: List<TenureRange>? = null,
        val ssCashBackPercentageDisplayText: Int = 0,
        val netPayableAmount: Double = 0.0,
        val netPayableAmountWithoutCreditLine: Double = 0.0,
        val corporateBalanceUsable: Double = 0.0,
        val corporateBalance: Double = 0.0,
        val isCorporateWalletExist: Boolean? = false,
        val kycLevel: String? = null,
        var isCreditUsedByUser: Boolean? = false,
        val canUseCreditLimit: Boolean? = false,
        val dofEnabled: Boolean? = false,
        val usableCreditLimit: Double = 0.0,
        val minAddMoneyAmount:String?=null,
        val maxAddMoneyAmount:String?=null
) : Parcelable
