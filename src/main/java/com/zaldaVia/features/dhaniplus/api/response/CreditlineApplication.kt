/*
 * Holds a credit line application's nullable details, parcelable so instances can travel inside
 * Android bundles.
 */
package com.zaldaVia.features.dhaniplus.api.response

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class CreditlineApplication(
    val applicationId: String?,
    val firstPaymentDate: Long?,
    val forceDowngrade: Boolean?,
    val isDofApplication: Boolean?,
    val loanType: String?,
    val status: String?,
    val subscriptionStatus: String?
) : Parcelable
