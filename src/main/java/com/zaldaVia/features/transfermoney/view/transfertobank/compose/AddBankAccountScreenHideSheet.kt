/*
 * Hides the modal bottom sheet, suspending until it is hidden, and only then runs the back
 * callback.
 */
package com.zaldaVia.features.transfermoney.view.transfertobank.compose

import androidx.compose.material.ModalBottomSheetState

internal suspend fun hideBottomSheet(screenState: ModalBottomSheetState, onBackPressed: () -> Unit) {
    screenState.hide()

    onBackPressed()

}
