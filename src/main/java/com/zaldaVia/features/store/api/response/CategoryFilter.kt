/*
 * Category filter option: JSON "key" fills title, data is always null, and type is always
 * "category", as required by SelectableFilter.
 */
package com.zaldaVia.features.store.api.response

import com.google.gson.annotations.SerializedName
import kotlin.Pair

data class CategoryFilter(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("key")
    override val title: String?,
    @SerializedName("sequence")
    val sequence: Int?,
    @SerializedName("slug")
    override val slug: String?
) : SelectableFilter {
    override val data: Pair<Int, Int>?
        get() = null
    override val type: String
        get() = "category"
}
