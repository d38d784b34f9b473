package com.zaldaVia.features.order.ui.orderMedicine

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
private fun showSheet(coroutineScope: CoroutineScope, modalBottomSheetState: ModalBottomSheetState) {
    // show() is a suspend call that waits for the sheet animation, so it has to run inside a
    // coroutine.
    coroutineScope.launch {
        modalBottomSheetState.show()
    }
}
