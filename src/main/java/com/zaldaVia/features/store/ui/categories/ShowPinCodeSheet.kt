/*
 * Opens the modal bottom sheet on the PIN code content by first setting the shared content type,
 * then showing the sheet from a coroutine.
 */
package com.zaldaVia.features.store.ui.categories

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.zaldaVia.features.store.ui.discovery.BottomSheetContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class ShowPinCodeSheet(
    private val bottomSheetContentType: MutableState<BottomSheetContent?>,
    private val coroutineScope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        // Set before show, so the sheet content is already chosen when the sheet starts to appear.
        bottomSheetContentType.value = BottomSheetContent.PinCode
        coroutineScope.launch {
            modalBottomSheetState.show()
        }
    }
}
