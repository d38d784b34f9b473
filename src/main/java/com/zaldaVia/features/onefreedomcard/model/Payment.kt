/*
 * Parcelable payment snapshot where every field may be null: the amount, subscription amount with
 * and without GST, the GST, the pending EMI amount, the upcoming due, and full-payment and overdue
 * flags.
 */
package com.zaldaVia.features.onefreedomcard.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Payment(
    val amount: Double?,
    val subscriptionAmountWithoutGst: Double?,
    val gst: Double?,
    val fullPayment: Boolean?,
    val overDue: Boolean?,
    val pendingEmiAmount: Double?,
    val upcomingDue: Double?,
    val subscriptionAmount: Double?,
) : Parcelable
