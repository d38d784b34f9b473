/*
 * Suspends the caller until the given Material modal bottom sheet has finished moving to its shown
 * state.
 */
package com.zaldaVia.features.kyc.minkyc.view

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
internal suspend fun showModalBottomSheet(modalBottomSheetState: ModalBottomSheetState) {
    modalBottomSheetState.show()
}
