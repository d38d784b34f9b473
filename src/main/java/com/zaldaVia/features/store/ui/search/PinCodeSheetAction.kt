/*
 * Switches the shared sheet content to the PIN code view, then opens the modal bottom sheet.
 */
package com.zaldaVia.features.store.ui.search

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.zaldaVia.features.store.ui.discovery.BottomSheetContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PinCodeSheetAction(
    private val bottomSheetContentType: MutableState<BottomSheetContent?>,
    private val coroutineScope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        // This is set synchronously before the launch, so the content is already in state when the
        // sheet starts to open.
        bottomSheetContentType.value = BottomSheetContent.PinCode

        coroutineScope.launch {
            modalBottomSheetState.show()
        }
    }
}
