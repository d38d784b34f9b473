package com.zaldaVia.features.store.ui.discovery

import com.zaldaVia.features.store.api.response.SelectableFilter

/**
 * Toggle click calling for change in given Gender filter.
 */
internal class GenderFilterToggle(private val localListChange: (SelectableFilter) -> Unit,
                                  private val gender: SelectableFilter) : (Boolean) -> Unit {

    override fun invoke(isSelected: Boolean) {
        // isSelected is ignored, and every call just passes gender to localListChange.
        localListChange(gender)
    }
}
