/*
 * Hides the modal sheet, then opens the user credit terms from the current bottom sheet screen.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@ExperimentalMaterialApi
suspend fun hideSheetAndOpenUserCreditTnC(
    modalBottomSheetState: ModalBottomSheetState,
    currentBottomSheet: BottomSheetScreen
) {
    // Callers must pass a UseCreditBottomSheet, because any other screen makes the cast below
    // throw; if hiding is cancelled, the terms are not opened.
    modalBottomSheetState.hide()
    /** Opens the User Credit T&C */
    (currentBottomSheet as BottomSheetScreen.UseCreditBottomSheet).openUserCreditTnC()
}
