/*
 * Handles a back press: a visible modal bottom sheet is hidden first; otherwise the supplied back
 * handler runs.
 */
package com.zaldaVia.features.dhaniplus.ui

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BackPressAction(
    private val modalBottomSheetState: ModalBottomSheetState,
    private val scope: CoroutineScope,
    private val onBackPressed: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // hide() suspends, so it is launched in the scope, and this press never reaches the back
        // handler.
        if (modalBottomSheetState.isVisible) scope.launch { modalBottomSheetState.hide() }
        else onBackPressed()
    }
}
