/*
 * Routes a back press: a visible sheet is hidden first, so only a press made with the sheet closed
 * reaches onBackPressed.
 */
package com.zaldaVia.features.dhaniplus.ui

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class BackPressedAction(
    private val modalBottomSheetState: ModalBottomSheetState,
    private val scope: CoroutineScope,
    private val onBackPressed: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (modalBottomSheetState.isVisible) {
            // hide suspends while the sheet animates, so it runs inside the scope.
            scope.launch { modalBottomSheetState.hide() }
        } else {
            onBackPressed()
        }
    }
}
