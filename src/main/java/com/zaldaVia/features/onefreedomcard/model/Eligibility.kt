/*
 * Carries eligibility amounts, interest rate and interest start date as a Parcelable value.
 */
package com.zaldaVia.features.onefreedomcard.model

import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * Unlike the other models, no property is nullable; amounts are whole Long values and the date
 * stays plain text.
 */
@Keep
@Parcelize
data class Eligibility(
    val careAmount: Long, val processingFees: Long, val walletLoadAmount: Long, val loanBookAmount: Long, val interestRate: Long, val	stampDuty: Long, val preEmiAmount: Long,
    val interestStartDate: String
) : Parcelable
