/*
 * Maps a brand's id, name, sequence and slug from JSON through Gson, each nullable with no
 * default.
 */
package com.zaldaVia.features.store.api.response

import com.google.gson.annotations.SerializedName

data class BaseBrand(
    @SerializedName("id") val id: Int?,
    @SerializedName("name") val name: String?,
    @SerializedName("sequence") val sequence: Int?,
    @SerializedName("slug") val slug: String?
)
