/*
 * Clears the shared bottom-sheet content when a collected Boolean flow emits false; true emissions
 * leave the current content unchanged.
 */
package com.zaldaVia.features.store.ui.discovery

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

private class BottomSheetDismissCollector(
    private val bottomSheetContentType: MutableState<BottomSheetContent?>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value.not())
            bottomSheetContentType.value = null
    }
}
