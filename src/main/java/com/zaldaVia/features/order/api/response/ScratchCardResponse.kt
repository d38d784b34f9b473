/*
 * Parcelable scratch-card popup data that nests CTAButtonDetails and a ScratchCardBannerData, so
 * the whole card passes as one object.
 */
package com.zaldaVia.features.order.api.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Defaults differ by type: the flag is false, the id and nested objects are null, and strings are
 * empty.
 */
@Parcelize
data class ScratchCardResponse(
        val showScratchCardPopup: Boolean? = false,
        val statusCardId: Int? = null,
        val statusCardStatus: String? = "",
        val ctaButtonDetails: CTAButtonDetails? = null,
        val backgroundColorCode: String? = "",
        val scratchCardText: String? = "",
        val scratchCardBottomText: String? = "",
        val scratchCardSubText: String? = "",
        val scratchCardImage: String? = "",
        val scratchCardBanner: ScratchCardBannerData? = null
) : Parcelable
