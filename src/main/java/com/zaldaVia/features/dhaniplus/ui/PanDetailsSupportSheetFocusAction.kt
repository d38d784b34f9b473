/*
 * Focus listener that, once its field gains focus, switches the screen from the support sheet to
 * the occupation sheet. In a coroutine it then clears focus and opens the modal bottom sheet.
 */
package com.zaldaVia.features.dhaniplus.ui

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusState
import com.zaldaVia.features.dhaniplus.ui.state.PanDetailsState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PanDetailsSupportSheetFocusAction(
    private val screenState: PanDetailsState,
    private val scope: CoroutineScope,
    private val focusManager: FocusManager,
    private val modalBottomSheetState: ModalBottomSheetState,
) : (FocusState) -> Unit {
    override fun invoke(state: FocusState) {
        if (state.isFocused) {
            // Both flags change synchronously, before the launched show() runs.
            screenState.isSupportBottomSheet.value = false
            screenState.isOccupationBottomSheet.value = true
            scope.launch {
                // Focus is cleared before the suspending show(), which needs the coroutine scope.
                focusManager.clearFocus()
                modalBottomSheetState.show()
            }
        }
    }
}
