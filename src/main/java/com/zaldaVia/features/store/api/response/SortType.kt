/*
 * Holds one sort option, reading its title from the JSON key displayText.
 */
package com.zaldaVia.features.store.api.response

import com.google.gson.annotations.SerializedName

data class SortType(
    @SerializedName("displayText") val title: String,
    @SerializedName("key") val key: String
)
