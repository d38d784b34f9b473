package com.zaldaVia.features.store.ui.promotion

import androidx.compose.runtime.MutableState
import com.zaldaVia.features.store.ui.discovery.BottomSheetContent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Only false values act; true emissions are ignored, so this collector clears the content but
 * never sets it.
 */
internal class BottomSheetDismissCollector(private val bottomSheetContentType: MutableState<BottomSheetContent?>) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Clear the sheet content once the sheet is no longer visible
        if (!value) {
            bottomSheetContentType.value = null
        }
    }
}
