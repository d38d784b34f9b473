/*
 * Returns a handler that switches the shared bottom-sheet content to the pin-code view and then
 * opens the modal sheet.
 */
package com.zaldaVia.features.store.ui.discovery

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun openPinCodeSheetAction(
    bottomSheetContentType: MutableState<BottomSheetContent?>,
    coroutineScope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState
) = {
    bottomSheetContentType.value = BottomSheetContent.PinCode
    coroutineScope.launch {
        // show() suspends while the sheet animates, so it runs in a coroutine; the content is
        // already set when the sheet appears.
        modalBottomSheetState.show()
    }
    Unit
}
