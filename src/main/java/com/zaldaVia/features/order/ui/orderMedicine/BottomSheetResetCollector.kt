/*
 * Collects Boolean values and resets the shared bottom-sheet state to the default dialog on false.
 */
package com.zaldaVia.features.order.ui.orderMedicine

import androidx.compose.runtime.MutableState
import com.zaldaVia.features.checkout.ui.BottomSheetScreen
import kotlinx.coroutines.flow.FlowCollector

class BottomSheetResetCollector(
    private val currentBottomSheet: MutableState<BottomSheetScreen>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // True values leave the current sheet unchanged.
        if (!value) {
            currentBottomSheet.value = BottomSheetScreen.DefaultDialog
        }
    }
}
