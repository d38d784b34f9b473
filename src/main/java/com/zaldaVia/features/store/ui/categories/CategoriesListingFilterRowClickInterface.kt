/*
 * Records which bottom sheet the category listing should show when a sort, filter, brand or
 * category control is tapped, then hands off to the base handler. Each click override writes the
 * shared content type before calling super, so the state already names the chosen sheet when the
 * base handler runs. expandSheet opens the modal sheet.
 */
package com.zaldaVia.features.store.ui.categories

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

import com.zaldaVia.features.store.ui.discovery.BottomSheetContent
import com.zaldaVia.features.store.ui.interface_.FilterRowClickInterface

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CategoriesListingFilterRowClickInterface(
    private val bottomSheetContentType: MutableState<BottomSheetContent?>,
    private val coroutineScope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
) : FilterRowClickInterface() {

    override fun onSortClick() {
        bottomSheetContentType.value = BottomSheetContent.Sort
        super.onSortClick()
    }

    override fun onFilterClick() {
        bottomSheetContentType.value = BottomSheetContent.Filter
        super.onFilterClick()
    }

    override fun onBrandClick() {
        bottomSheetContentType.value = BottomSheetContent.Brand
        super.onBrandClick()
    }

    override fun onCategoryClick() {
        bottomSheetContentType.value = BottomSheetContent.Category
        super.onCategoryClick()
    }

    override fun expandSheet() {
        // ModalBottomSheetState.show is a suspending, animated call, so it is launched in the
        // supplied scope rather than run on the calling thread.
        coroutineScope.launch {
            modalBottomSheetState.show()
        }
    }
}
