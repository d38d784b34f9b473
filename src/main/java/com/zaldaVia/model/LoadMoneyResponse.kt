/*
 * Parcelable result of a money load; only txnNum has no default, so every caller must pass it.
 */
package com.zaldaVia.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LoadMoneyResponse(
    val status: String? = null,
    val txnNum: String?,
    val amount: Double? = 0.0,
    val errorDescription: String? = null
) : Parcelable
