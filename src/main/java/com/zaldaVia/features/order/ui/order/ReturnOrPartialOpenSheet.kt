/*
 * Opens a modal bottom sheet from a coroutine.
 */
package com.zaldaVia.features.order.ui.order

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
internal class ReturnOrPartialOpenSheet(modalBottomSheetState: ModalBottomSheetState) :
    suspend (CoroutineScope) -> Unit {

    private val modalBottomSheetState = modalBottomSheetState

    override suspend fun invoke(scope: CoroutineScope) {
        // show suspends until the sheet's animation finishes, so code after this call runs once
        // the sheet is open.
        modalBottomSheetState.show()
    }
}
