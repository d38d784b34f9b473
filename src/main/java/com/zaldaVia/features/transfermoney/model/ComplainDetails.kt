/*
 * Complaint details held as nullable strings; @Parcelize generates the Parcelable code so
 * instances can travel in Bundles or Intents.
 */
package com.zaldaVia.features.transfermoney.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ComplainDetails(
    val complainRaisedTimestamp: String?,
    val crn: String?,
    val remark: String?,
    val status: String?,
    val ticketNumber: String?,
    val estimation: String?,
) : Parcelable
