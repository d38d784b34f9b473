/*
 * Suspends the caller until the given modal bottom sheet has finished hiding.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
private suspend fun hideAddressBottomSheetSecond(state: ModalBottomSheetState) {
    state.hide()
}
