/*
 * Parcelable holder for a profile document's display side, file name and type.
 */
package com.zaldaVia.features.kyc.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProfileDoc(
    var displaySide: String?,
    var fileName: String?,
    var type: String?,
) : Parcelable
