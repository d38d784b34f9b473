/*
 * Callback that marks the support sheet as active in the selfie screen state, then opens the modal
 * bottom sheet.
 */
package com.zaldaVia.features.dhaniplus.ui

import androidx.compose.material.ModalBottomSheetState
import com.zaldaVia.features.dhaniplus.ui.state.SelfieDetailsState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SelfieShowSheetAction(
    private val screenState: SelfieDetailsState,
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
) : () -> Unit {
    override fun invoke() {
        // Set synchronously, so the flag is already true before the launched show() starts.
        screenState.isSupportBottomSheet.value = true
        scope.launch { modalBottomSheetState.show() }
    }
}
