/*
 * Opens a bottom sheet: it selects the sheet content, stores any membership data for it, and then
 * shows the modal sheet from a coroutine.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.zaldaVia.features.checkout.api.response.RaltevoPlusMembership

class OpenBottomSheetAction(
    private val sheet: BottomSheetScreen,
    private val raltevoPlus: RaltevoPlusMembership?,
    private val modalBottomSheetState: ModalBottomSheetState,
    private val currentBottomSheet: MutableState<BottomSheetScreen>,
    private val raltevoPlusResponse: MutableState<RaltevoPlusMembership?>
) {
    suspend fun run() {
        currentBottomSheet.value = sheet
        // A null membership leaves the previously stored value in place instead of clearing it.
        raltevoPlus?.let { raltevoPlusResponse.value = it }
        modalBottomSheetState.show()
    }
}
