/*
 * Turns hiding the modal sheet into a plain callback by launching the suspending hide in the given
 * scope.
 */
package com.zaldaVia.features.store

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CloseSheetAction(
    private val scope: CoroutineScope,
    private val state: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        // hide() is a suspend call, so it cannot run directly inside a non-suspending invoke.
        scope.launch {
            HideSheetEffect(state).run()
        }
    }
}
