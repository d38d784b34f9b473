/*
 * Holds a membership flag with its banner, product id and message, and can be passed between
 * Android components.
 */
package com.zaldaVia.features.checkout.api.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The generated parcel code covers the constructor properties.
 */
@Parcelize
data class RaltevoPlusMembership(
    var isRaltevoPlusMember: Boolean? = false,
    var bannerUrl: String? = "",
    var productId: String?="",
    var raltevoPlusmembershipMessage: String?="") : Parcelable
