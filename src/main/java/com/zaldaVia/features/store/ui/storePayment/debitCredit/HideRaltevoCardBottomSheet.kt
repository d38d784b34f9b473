/*
 * Suspends until the given modal bottom sheet finishes its hide animation, as the Material hide
 * call does.
 */
package com.zaldaVia.features.store.ui.storePayment.debitCredit

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
 internal suspend  fun hideRaltevoCardBottomSheet(modalBottomSheetState: ModalBottomSheetState) {
    modalBottomSheetState.hide()
}
