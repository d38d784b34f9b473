package com.zaldaVia.features.dhaniplus.ui

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HideBottomSheetAction(
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        // hide() is a suspend function, so it must run inside a coroutine scope.
        scope.launch {
            modalBottomSheetState.hide()
        }
    }
}
