/*
 * Collects sheet visibility and clears the selected content type each time the sheet reports that
 * it is hidden. A true value leaves the type unchanged.
 */
package com.zaldaVia.features.store.ui.wishlist

import androidx.compose.runtime.MutableState
import com.zaldaVia.features.store.ui.discovery.BottomSheetContent
import kotlinx.coroutines.flow.FlowCollector

internal class SheetVisibilityCollector(
    private val bottomSheetContentType: MutableState<BottomSheetContent?>
) :
    FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (!value) {
            bottomSheetContentType.value = null
        }
    }

}
