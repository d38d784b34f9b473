package com.zaldaVia.features.checkout.api.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The scratch card an order earns: its image and text on the confirmation screen, and the Raltevo Plus advantage line in the cart. */
@Parcelize
data class ScratchCardDetails(
    val scratchCardImage: String? = null,
    val scratchCardText: String? = null,
    val raltevoPlusAdvantageText: String? = null
) : Parcelable
