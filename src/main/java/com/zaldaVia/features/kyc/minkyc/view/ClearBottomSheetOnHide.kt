/*
 * Listens to a stream of true/false visibility flags and, whenever false arrives, resets the
 * shared current bottom sheet to null.
 */
package com.zaldaVia.features.kyc.minkyc.view

import androidx.compose.runtime.MutableState
import com.zaldaVia.features.checkout.ui.BottomSheetScreen
import kotlinx.coroutines.flow.FlowCollector

internal class ClearBottomSheetOnHide(
    private val currentBottomSheet: MutableState<BottomSheetScreen?>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // True values leave the current sheet untouched.
        if (!value) {
            currentBottomSheet.value = null
        }
    }
}
