/*
 * Carries credit terms and an optional image location as a parcelable value, with every numeric
 * field required.
 */
package com.zaldaVia.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class CreditInfo(
    val creditLimit: Double,
    val processingFee: Double,
    val interestRate: Double,
    val tenure: Int,
    val isEligibleForCardCreditLimit: Boolean,
    val imgBaseUrl: String?,
    val imgName: String?
) : Parcelable
