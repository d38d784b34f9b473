/*
 * A no-argument callback that starts hiding the card bottom sheet and returns at once.
 */
package com.zaldaVia.features.card.mycard.view

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CardViewSheetHide(
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        // hide suspends, so it needs a coroutine; invoke itself never waits for it.
        scope.launch {
            modalBottomSheetState.hide()
        }
    }
}
