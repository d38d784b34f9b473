/*
 * Shows the given modal bottom sheet when invoked; being suspending, it must run in a coroutine.
 */
package com.zaldaVia.features.order.ui.orderMedicine

import androidx.compose.material.ModalBottomSheetState

private class OpenSheetAction(
    private val modalBottomSheetState: ModalBottomSheetState,
) {

    suspend operator fun invoke() {
        modalBottomSheetState.show()
    }
}
