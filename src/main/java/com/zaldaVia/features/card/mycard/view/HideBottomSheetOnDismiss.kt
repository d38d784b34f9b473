/*
 * Serves as a non-suspending dismiss callback: each call launches a new coroutine that hides the
 * sheet and returns before hiding finishes.
 */
package com.zaldaVia.features.card.mycard.view

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HideBottomSheetOnDismiss(
    private val scope: CoroutineScope,
    private val state: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        scope.launch { state.hide() }
    }
}
