/*
 * Opens the modal bottom sheet without changing its content. The suspending show() is launched in
 * the given coroutine scope, so callers need not suspend.
 */
package com.zaldaVia.features.store.ui.search

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ShowSheetAction(
    private val coroutineScope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
) :
    () -> Unit {
    override fun invoke() {
        coroutineScope.launch {
            modalBottomSheetState.show()
        }
    }
}
