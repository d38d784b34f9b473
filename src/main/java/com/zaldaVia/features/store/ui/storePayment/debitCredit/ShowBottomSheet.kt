/*
 * Suspends while the sheet animates open, so it must be called from a coroutine.
 */
package com.zaldaVia.features.store.ui.storePayment.debitCredit

import androidx.compose.material.ModalBottomSheetState

suspend fun showBottomSheet(modalBottomSheetState: ModalBottomSheetState) {

    modalBottomSheetState.show()

}
