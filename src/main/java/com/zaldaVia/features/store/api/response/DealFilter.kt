/*
 * Gson-mapped discount range acting as a special_deals selectable filter, exposing its bounds as a
 * pair and a readable label.
 */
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
     * Missing bounds fall back to 0 and 100, so from=null, to=30 gives (0, 30).
     */
    override val data: Pair<Int, Int> get() = Pair(from ?: 0, to ?: 100)

    override val title: String get() = fetchDealKey(from, to)

    override val type: String get() = "special_deals"


}

/** The label of a discount range, e.g. "10% - 20% off", "Up to 20% off" or "50% off and above". */
private fun fetchDealKey(from: Int?, to: Int?): String = when {
    // Checked first, so from=0, to=100 reads "Up to 100% off".
    from == null || from == 0 -> "Up to ${to ?: 100}% off"
    to == null || to == 100 -> "$from% off and above"
    else -> "$from% - $to% off"
}
