package com.zaldaVia.features.card.activatephysical.view

import androidx.compose.runtime.MutableState
import com.zaldaVia.features.checkout.ui.BottomSheetScreen
import kotlinx.coroutines.flow.FlowCollector

class BottomSheetDismissCollector(private val currentBottomSheet: MutableState<BottomSheetScreen>) : FlowCollector<Boolean> {
    /**
     * A true value changes nothing, so content chosen while the sheet is open stays until it
     * hides.
     */
    override suspend fun emit(value: Boolean) {
        // Reset the sheet content once the sheet is no longer visible
        if (!value) {
            currentBottomSheet.value =
                BottomSheetScreen.DefaultDialog

        }
    }
}
