/*
 * A no-argument callback that starts hiding the card bottom sheet and returns immediately.
 */
package com.zaldaVia.features.card.mycard.view

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CardViewSheetHideFromMenuItem(
    private val scope: CoroutineScope, private val modalBottomSheetState: ModalBottomSheetState
) : () -> Unit {
    @OptIn(ExperimentalMaterialApi::class)
    override fun invoke() {
        // Hiding happens in the scope's coroutine, so a cancelled scope leaves the sheet where it
        // was.
        scope.launch { modalBottomSheetState.hide() }
    }
}
