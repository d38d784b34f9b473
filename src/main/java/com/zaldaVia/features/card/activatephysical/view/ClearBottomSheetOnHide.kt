/*
 * Collects visibility flags for a bottom sheet and clears the current bottom-sheet screen to null
 * whenever false arrives. A true value leaves it unchanged.
 */
package com.zaldaVia.features.card.activatephysical.view

import androidx.compose.runtime.MutableState
import com.zaldaVia.features.checkout.ui.BottomSheetScreen
import kotlinx.coroutines.flow.FlowCollector

private class ClearBottomSheetOnHide(
    private val currentBottomSheet: MutableState<BottomSheetScreen?>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value) currentBottomSheet.value = null
    }
}
