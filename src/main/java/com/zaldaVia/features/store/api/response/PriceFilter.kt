package com.zaldaVia.features.store.api.response

/** The price range picked on the filter slider: slug "from_to", data (from, to) in rupees. */
data class PriceFilter(
    override val slug: String?,
    override val data: Pair<Int, Int>?,
) : SelectableFilter {
    override val title: String get() = "₹${data?.first ?: 0} - ₹${data?.second ?: 0}"
    override val type: String get() = "price"
}
