/*
 * Takes a refresh flag, starts hiding the card bottom sheet, and on true also asks MyCardViewModel
 * for the balance.
 */
package com.zaldaVia.features.card.mycard.view

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import com.zaldaVia.features.card.mycard.MyCardViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SheetVisibilityHandler(
    private val scope: CoroutineScope,
    private val myCardViewModel: MyCardViewModel,
    private val modalBottomSheetState: ModalBottomSheetState
) : (Boolean) -> Unit {
    @OptIn(ExperimentalMaterialApi::class)
    override fun invoke(refresh: Boolean) {
        scope.launch { modalBottomSheetState.hide() }
        // Reload the balance only when the sheet reports a change
        if (refresh) myCardViewModel.getBalance()
    }
}
