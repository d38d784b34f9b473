package com.zaldaVia.features.store.api.response

import com.google.gson.annotations.SerializedName

data class DealFilter(
    @SerializedName("id") val id: String?,
    @SerializedName("from") val from: Int?,
    @SerializedName("to") val to: Int?,
    @SerializedName("key") val key: String?,
    @SerializedName("sequence") val sequence: Int?,
    @SerializedName("slug") override val slug: String?,
) : SelectableFilter {
    /**
     * A missing bound falls back to 0 or 100, so from=20 with to=null yields (20, 100).
     */
    override fun getData(): Pair<Int, Int> = Pair(from ?: 0, to ?: 100)

    override fun getTitle(): String =  fetchDealKey(from, to)

    override fun getType(): String = "special_deals"


}
