/*
 * Callback that closes the modal bottom sheet. Because hide() suspends, it launches a coroutine in
 * the given scope and returns at once.
 */
package com.zaldaVia.features.dhaniplus.ui

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SelfieHideSheetAction(
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
) : () -> Unit {
    override fun invoke() {
        scope.launch { modalBottomSheetState.hide() }
    }
}
