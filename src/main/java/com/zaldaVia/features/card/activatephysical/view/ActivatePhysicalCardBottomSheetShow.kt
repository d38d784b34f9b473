/*
 * Opens the given modal bottom sheet by suspending on its show call, so callers need a coroutine.
 */
package com.zaldaVia.features.card.activatephysical.view

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class) suspend inline fun showActivatePhysicalCardBottomSheet(modalBottomSheetState: ModalBottomSheetState) = modalBottomSheetState.show()
