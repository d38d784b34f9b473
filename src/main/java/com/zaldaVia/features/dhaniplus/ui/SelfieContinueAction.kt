/*
 * Continue callback that only sets the continueClick flag in the shared state for its observers to
 * act on.
 */
package com.zaldaVia.features.dhaniplus.ui

import com.zaldaVia.features.dhaniplus.ui.state.SelfieDetailsState

internal class SelfieContinueAction(
    private val screenState: SelfieDetailsState,
) : () -> Unit {
    override fun invoke() {
        screenState.continueClick.value = true
    }
}
