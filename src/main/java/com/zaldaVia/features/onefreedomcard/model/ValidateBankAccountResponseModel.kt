/*
 * Parcelable holder of a verified flag, a nullable failure count and a nullable message.
 */
package com.zaldaVia.features.onefreedomcard.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ValidateBankAccountResponseModel(val failedCount: Int?, val  message: String?, val  verified: Boolean): Parcelable
