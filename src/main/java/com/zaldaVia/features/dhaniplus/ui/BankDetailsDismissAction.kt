/*
 * Clears the error-dialog flag in the screen state first, then runs the supplied back handler.
 */
package com.zaldaVia.features.dhaniplus.ui

import com.zaldaVia.features.dhaniplus.ui.state.BankDetailsState

import kotlin.Unit

internal class BankDetailsDismissAction(
    private val screenState: BankDetailsState,
    private val onBackPressed: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        screenState.showErrorDialog.value = false
        onBackPressed()
    }
}
