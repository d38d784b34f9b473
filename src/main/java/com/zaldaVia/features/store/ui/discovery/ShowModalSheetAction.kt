/*
 * Wraps opening a modal bottom sheet as a plain () -> Unit, so it can be passed anywhere a simple
 * callback is expected.
 */
package com.zaldaVia.features.store.ui.discovery

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ShowModalSheetAction(
    private val coroutineScope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        // show() suspends, so it is launched here, and invoke returns before the sheet has
        // finished opening.
        coroutineScope.launch {
            modalBottomSheetState.show()
        }
    }
}
