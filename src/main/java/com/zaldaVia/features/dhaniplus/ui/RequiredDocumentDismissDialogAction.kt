/*
 * Dismiss callback that hides the required-document dialog by clearing the screen state's dialog
 * flag.
 */
package com.zaldaVia.features.dhaniplus.ui

import com.zaldaVia.features.dhaniplus.ui.state.RequiredDocumentState

internal class RequiredDocumentDismissDialogAction(private val screenState: RequiredDocumentState) : () -> Unit {
    override fun invoke() {
        screenState.isShowDialog.value = false
    }
}
