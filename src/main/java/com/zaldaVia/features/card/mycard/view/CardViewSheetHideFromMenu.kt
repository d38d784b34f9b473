/*
 * A no-argument callback that hides the card bottom sheet; its behavior matches CardViewSheetHide
 * exactly.
 */
package com.zaldaVia.features.card.mycard.view

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CardViewSheetHideFromMenu(
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        // The hide runs in the given scope, so cancelling that scope stops the animation.
        scope.launch {
            modalBottomSheetState.hide()
        }
    }
}
