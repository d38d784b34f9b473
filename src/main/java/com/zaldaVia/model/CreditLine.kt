/*
 * Parcelable record of a credit line's limit usage, fees, totals and optional EMI details, with
 * every field nullable.
 */
package com.zaldaVia.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class CreditLine(
    val assignedCreditLimit: Double?,
    val usedLimit: Double?,
    val txnAmount: Double?,
    val processingFee: Double?,
    val processingFeePercent: Double?,
    val totalAmount: Double?,
    val emiDetails: List<EmiDetail>?,
) : Parcelable
