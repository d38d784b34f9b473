/*
 * Confirms the shared dialog: it starts the selfie flow when the dialog code asks for it, then
 * closes the dialog.
 */
package com.zaldaVia.features.dhaniplus.ui

import com.zaldaVia.features.dhaniplus.ui.state.BankDetailsState
import com.zaldaVia.features.dhaniplus.viewmodel.RaltevoPlusViewModel

class DialogConfirmAction(
    private val screenState: BankDetailsState,
    private val raltevoPlusViewModel: RaltevoPlusViewModel
) : () -> Unit {
    override fun invoke() {
        // A dialog code of 0 starts the selfie flow
        val selfieRequired =
            screenState.commonDialogData.value?.code?.let { it == 0 } == true
        // Null dialog data or a null code counts as no selfie, because the comparison with true
        // fails.
        if (selfieRequired) {
            screenState.showLoader.value = true
            raltevoPlusViewModel.getSelfieInitiateResponse()
        }
        // The dialog closes in both branches.
        screenState.isShowDialog.value = false
    }
}
