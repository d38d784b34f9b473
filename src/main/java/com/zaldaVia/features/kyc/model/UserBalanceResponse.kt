/*
 * Parcelable balance reply with balance items, headlines, KYC level and risk flag, all nullable.
 */
package com.zaldaVia.features.kyc.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserBalanceResponse(
    val balances: List<BalancesItem>?,
    val headline: List<String>?,
    val kycLevel: String?,
    val isHighRiskUser: Boolean?,
) : Parcelable
