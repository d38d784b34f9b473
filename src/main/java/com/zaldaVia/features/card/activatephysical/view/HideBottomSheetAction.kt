/*
 * A no-argument handler that hides a modal bottom sheet by launching the suspending hide() in the
 * given scope, because a plain click callback cannot suspend.
 */
package com.zaldaVia.features.card.activatephysical.view

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal class HideBottomSheetAction(
    private val coroutineScope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch { modalBottomSheetState.hide() }
    }
}
