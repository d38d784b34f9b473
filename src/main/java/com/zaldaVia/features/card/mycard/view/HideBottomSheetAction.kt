/*
 * Hides the modal bottom sheet by launching the suspending hide call in the given scope, so
 * callers need not suspend.
 */
package com.zaldaVia.features.card.mycard.view

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HideBottomSheetAction(private val scope: CoroutineScope, private val state: ModalBottomSheetState) :
    () -> Unit {
    override fun invoke() {
        scope.launch { state.hide() }
    }
}
