/*
 * Collects a stream of Boolean values and clears the shared bottom sheet content selection
 * whenever false arrives, leaving it untouched on true.
 */
package com.zaldaVia.features.store.ui.categories

import androidx.compose.runtime.MutableState
import com.zaldaVia.features.store.ui.discovery.BottomSheetContent
import kotlinx.coroutines.flow.FlowCollector

private class BottomSheetContentReset(private val bottomSheetContentType: MutableState<BottomSheetContent?>) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value) {
            bottomSheetContentType.value = null
        }
    }
}
