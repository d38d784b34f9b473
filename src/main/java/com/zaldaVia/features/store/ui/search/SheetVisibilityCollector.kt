/*
 * Clears the shared sheet content whenever the collected visibility flow emits false, so a hidden
 * sheet no longer holds old content.
 */
package com.zaldaVia.features.store.ui.search

import androidx.compose.runtime.MutableState
import com.zaldaVia.features.store.ui.discovery.BottomSheetContent
import kotlinx.coroutines.flow.FlowCollector

internal class SheetVisibilityCollector(
    private val bottomSheetContentType: MutableState<BottomSheetContent?>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value) {
            bottomSheetContentType.value = null
        }
    }
}
