/*
 * Parcelable result of a bank transfer; every field has a default, so it can be built with no
 * arguments.
 */
package com.zaldaVia.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TransferToBankResponse(val message: String? = null,
                             val subMessage: String? = null,
                             val status: String? = null,
                             val transactionNumber: String? = null,
                             val transactionReferenceNumber: String? = null,
                             val availableBalance: Double = 0.0) : Parcelable
