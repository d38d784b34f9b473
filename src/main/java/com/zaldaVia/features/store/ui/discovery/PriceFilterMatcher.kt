package com.zaldaVia.features.store.ui.discovery

import com.zaldaVia.features.store.api.response.SelectableFilter

/**
 * Checks whether the given filter is the price filter.
 */
object PriceFilterMatcher : (SelectableFilter) -> Boolean {
    override fun invoke(filter: SelectableFilter): Boolean {
        // Exact, case-sensitive match, so "Price" is not treated as price.
        return filter.type == "price"
    }
}
