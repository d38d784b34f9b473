/*
 * Opens the modal sheet in support mode: flags select support content over occupation content,
 * then focus is cleared and the sheet is shown.
 */
package com.zaldaVia.features.dhaniplus.ui

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.focus.FocusManager
import com.zaldaVia.features.dhaniplus.ui.state.PanDetailsState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ShowSupportSheetAction(
    private val screenState: PanDetailsState,
    private val scope: CoroutineScope,
    private val focusManager: FocusManager,
    private val modalBottomSheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        // Both flags are set synchronously, before the launched show runs, so the sheet's content
        // is chosen before it appears.
        screenState.isSupportBottomSheet.value = true
        screenState.isOccupationBottomSheet.value = false
        scope.launch {
            focusManager.clearFocus()
            modalBottomSheetState.show()
        }
    }
}
