/*
 * Carries a Gson-mapped named aggregation with its count, keeping the buckets as an unparsed
 * JsonElement.
 */
package com.zaldaVia.features.store.api.response

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class Aggregation(
    @SerializedName("name") val name: String?,
    @SerializedName("count") val count: Int?,
    @SerializedName("buckets") val buckets: JsonElement?
)
