/*
 * Carries nullable transaction codes and complaint text, all defaulting to null, as a Parcelable.
 */
package com.zaldaVia.features.transfermoney.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RaiseComplaintRequest(
    val flag: String? = null,
    val reasonCode: String? = null,
    val txnCode: String? = null,
    val txnRefCodeNpci: String? = null,
    val txnSubType: String? = null,
    val upiTxnType: String? = null,
    var userComplain: String? = null
) : Parcelable
