/*
 * Handles a pick from the occupation sheet by storing the chosen text in the screen state, then
 * closing the sheet.
 */
package com.zaldaVia.features.dhaniplus.ui

import androidx.compose.material.ModalBottomSheetState
import com.zaldaVia.features.dhaniplus.ui.state.PanDetailsState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OccupationSelectedAction(
    private val screenState: PanDetailsState,
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
) : (String) -> Unit {
    override fun invoke(selectedOccupation: String) {
        screenState.occupation.value = selectedOccupation
        // hide is a suspend call, so the sheet closes asynchronously after the state write.
        scope.launch {
            modalBottomSheetState.hide()
        }
    }
}
