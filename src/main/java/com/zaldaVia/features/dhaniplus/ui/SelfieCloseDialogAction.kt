/*
 * Dismiss callback that closes the selfie screen's dialog by setting its shared showDialog flag to
 * false.
 */
package com.zaldaVia.features.dhaniplus.ui

import com.zaldaVia.features.dhaniplus.ui.state.SelfieDetailsState

internal class SelfieCloseDialogAction(
    private val screenState: SelfieDetailsState,
) : () -> Unit {
    override fun invoke() {
        screenState.showDialog.value = false
    }
}
