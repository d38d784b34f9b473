/*
 * Turns a filter-change callback into a no-argument click handler bound to one SelectableFilter,
 * so each row hands back its own item.
 */
package com.zaldaVia.features.store.ui.discovery

import com.zaldaVia.features.store.api.response.SelectableFilter

/**
 * Click action for a filter item.
 */
internal class FilterItemClick(private val localListChange: (SelectableFilter) -> Unit,
                               private val item: SelectableFilter) : () -> Unit {

    override fun invoke() {
        localListChange(item)
    }
}
