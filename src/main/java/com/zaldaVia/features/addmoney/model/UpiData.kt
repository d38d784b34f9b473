/*
 * Pairs a saved UPI token ID with its vpa.
 */
package com.zaldaVia.features.addmoney.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable, so entries can pass between Android components.
 */
@Parcelize
data class UpiData(
    val tokenId: String? = "",
    val vpa: String? = ""
):Parcelable
