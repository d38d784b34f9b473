/*
 * Wraps a CreditDetails with a header, type and active flag.
 */
package com.zaldaVia.features.checkout.api.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Only creditDetails must be passed; isActive defaults to false.
 */
@Parcelize
data class CreditDetailsData(
    val header: String = "",
    val type: String = "",
    val isActive: Boolean = false,
    val creditDetails: CreditDetails
) : Parcelable
