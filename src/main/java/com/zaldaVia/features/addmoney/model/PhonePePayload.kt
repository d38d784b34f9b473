/*
 * Parcelable data class carrying a PhonePe payment request between Android components; every field
 * is nullable and has a default.
 */
package com.zaldaVia.features.addmoney.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Only vpaAppId is a var, so it alone can change after construction.
 */
@Parcelize
data class PhonePePayload(
    val amount: Int? = 0,
    val mid: String? = "",
    val merchantTransactionId: String? = "",
    val method: String? = "",
    val base64Body: String? = "",
    val checksum: String? = "",
    val apiEndPoint: String? = "",
    val retryCount: Int? = 6,
    val retryDuration: Int? = 5,
    var vpaAppId: String? = "",
) : Parcelable
