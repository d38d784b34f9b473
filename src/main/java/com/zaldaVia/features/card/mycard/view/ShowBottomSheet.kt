/*
 * Suspends while showing the modal sheet, so it must run in a coroutine.
 */
package com.zaldaVia.features.card.mycard.view

import androidx.compose.material.ModalBottomSheetState

internal suspend fun showBottomSheet(state: ModalBottomSheetState) {
    state.show()
}
