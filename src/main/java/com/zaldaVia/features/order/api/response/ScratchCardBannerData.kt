/*
 * Parcelable banner content for a scratch card; each field is nullable and defaults to an empty
 * string.
 */
package com.zaldaVia.features.order.api.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ScratchCardBannerData(
        val header: String? = "",
        val backgroundColorCode: String? = "",
        val image: String? = "",
        val text: String? = "",
        val slug: String? = ""
) : Parcelable
