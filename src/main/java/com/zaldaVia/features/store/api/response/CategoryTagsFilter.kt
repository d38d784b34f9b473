/*
 * Tag-based filter option carrying only title and slug, with null data and type always
 * "category_tags".
 */
package com.zaldaVia.features.store.api.response

import com.google.gson.annotations.SerializedName
import kotlin.Pair

data class CategoryTagsFilter(
    @SerializedName("key")
    override val title: String?,
    @SerializedName("slug")
    override val slug: String?
) : SelectableFilter {
    override val data: Pair<Int, Int>?
        get() = null
    override val type: String
        get() = "category_tags"
}
