/*
 * Draws one row of a lazy filter list by looking up the item at the index, asking
 * localListContains whether it is selected, and wiring a FilterItemClick that passes it to
 * localListChange.
 */
package com.zaldaVia.features.store.ui.discovery

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zaldaVia.features.store.api.response.SelectableFilter

/**
 * Item content of the selectable filters list.
 */
internal class SelectableFilterItem(private val items: List<Any?>,
                                    private val localListContains: (SelectableFilter) -> Boolean,
                                    private val localListChange: (SelectableFilter) -> Unit
) {

    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The unchecked cast fails for any non-SelectableFilter entry, so items must hold only
        // filters.
        val item = items[index] as SelectableFilter

        SelectableFilter(selectableFilter = item,
                isSelected = localListContains(item),
                onChanged = FilterItemClick(localListChange, item))
    }
}
