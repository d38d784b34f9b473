/*
 * Maps one brand option from JSON so it can be used as a SelectableFilter, with its title taken
 * from the key field.
 */
package com.zaldaVia.features.store.api.response

import com.google.gson.annotations.SerializedName

data class BrandFilter(

    @SerializedName("docCount")
    val docCount: Int?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("key")
    override val title: String?,
    @SerializedName("sequence")
    val sequence: String?,
    @SerializedName("slug")
    override val slug: String?,
) : SelectableFilter {
    /**
     * Every instance reports the same type string.
     */
    override val type: String
        get() = "brands"
    /**
     * A brand carries no numeric pair, so this is always null.
     */
    override val data: Pair<Int, Int>?
        get() = null
}
