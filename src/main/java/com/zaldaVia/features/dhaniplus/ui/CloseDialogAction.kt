/*
 * Closes the required-document dialog by setting the screen state's dialog flag to false.
 */
package com.zaldaVia.features.dhaniplus.ui

import com.zaldaVia.features.dhaniplus.ui.state.RequiredDocumentState

internal class CloseDialogAction(private val screenState: RequiredDocumentState) : () -> Unit {
    override fun invoke() {
        screenState.isShowDialog.value = false
    }
}
