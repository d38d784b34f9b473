/*
 * Opens a modal bottom sheet. Invoke suspends while the sheet animates, so callers must run it
 * inside a coroutine.
 */
package com.zaldaVia.features.dhaniplus.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
internal class ShowBottomSheetAction(private val bottomSheetState: ModalBottomSheetState) {
    @OptIn(ExperimentalMaterialApi::class)
    suspend operator fun invoke() {
        bottomSheetState.show()
    }
}
