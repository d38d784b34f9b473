/*
 * Opens the bank list by setting the bank-list sheet flag in screen state, then launching a
 * coroutine that clears focus and shows the modal sheet.
 */
package com.zaldaVia.features.kyc.bankdetails.view

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.focus.FocusManager
import com.zaldaVia.features.kyc.bankdetails.state.BankDetailsScreenState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class BankListOpenAction(
    private val screenState: BankDetailsScreenState,
    private val coroutineScope: CoroutineScope,
    private val focusManager: FocusManager,
    private val modalBottomSheetState: ModalBottomSheetState,
) : () -> Unit {

    override fun invoke() {
        // The flag is set right away, before the sheet is shown.
        screenState.isBankListBottomSheet.value = true
        coroutineScope.launch { showBankDetailSheet(focusManager, modalBottomSheetState) }
    }
}
