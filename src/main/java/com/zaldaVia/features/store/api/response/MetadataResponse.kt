/*
 * Pairs a title with MetaDataMap entries; parcelable because each entry is.
 */
package com.zaldaVia.features.store.api.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MetadataResponse(
    val title: String,
    val values: List<MetaDataMap>
) : Parcelable
