/*
 * Closes the dialog by setting its visibility flag to false, the same single step as
 * DialogDismissAction.
 */
package com.zaldaVia.features.dhaniplus.ui

import com.zaldaVia.features.dhaniplus.ui.state.BankDetailsState

class DismissDialogAction(
    private val screenState: BankDetailsState
) : () -> Unit {
    override fun invoke() {
        screenState.isShowDialog.value = false
    }
}
