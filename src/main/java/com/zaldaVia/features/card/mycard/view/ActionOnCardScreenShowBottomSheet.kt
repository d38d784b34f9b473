/*
 * Suspends until the given modal bottom sheet finishes animating to its shown state.
 */
package com.zaldaVia.features.card.mycard.view

import androidx.compose.material.ModalBottomSheetState

internal suspend fun showActionOnCardBottomSheet(
    modalBottomSheetState: ModalBottomSheetState
) { modalBottomSheetState.show() }
