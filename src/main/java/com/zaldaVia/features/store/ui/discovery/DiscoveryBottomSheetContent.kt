/*
 * Renders the bottom sheet's body from the shared content state, marked as opened from the home
 * screen, and hides the sheet from a coroutine when the close action fires.
 */
package com.zaldaVia.features.store.ui.discovery

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
private class DiscoveryBottomSheetContent(
    private val bottomSheetContentType: MutableState<BottomSheetContent?>,
    private val coroutineScope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
) {
    @Composable
    operator fun ColumnScope.invoke() {
        SheetContent(
            bottomSheetContentType.value,
            isFromHomeScreen = true,
            onClose = {
                coroutineScope.launch {
                    // hide() suspends while the sheet animates; if that call is cancelled, the
                    // catch calls hide once more, and a second cancellation is not caught.
                    try {
                        modalBottomSheetState.hide()
                    } catch (e: CancellationException) {
                        // Hide again if the first attempt was cancelled
                        modalBottomSheetState.hide()
                    }
                }
            }
        )
    }
}
