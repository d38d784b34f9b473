/*
 * Holds three nullable, mutable strings; @Parcelize generates the Parcelable code, so instances
 * can be placed in a Bundle.
 */
package com.zaldaVia.features.kyc.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FCCUrls (
    var intro: String?,
    var terms: String?,
    var faq: String?
): Parcelable
