/*
 * Suspending extension that shows a modal bottom sheet, so callers must run it in a coroutine.
 */
package com.zaldaVia.features.store.ui.productdetail

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@ExperimentalMaterialApi
suspend fun ModalBottomSheetState.openSheet() {
    this.show()
}
