/*
 * Closes the shared dialog by setting its visibility flag in the screen state to false, and
 * changes nothing else.
 */
package com.zaldaVia.features.dhaniplus.ui

import com.zaldaVia.features.dhaniplus.ui.state.BankDetailsState

class DialogDismissAction(
    private val screenState: BankDetailsState
) : () -> Unit {
    override fun invoke() {
        screenState.isShowDialog.value = false
    }
}
