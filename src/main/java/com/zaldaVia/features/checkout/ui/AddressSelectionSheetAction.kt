/*
 * Opens the address-selection bottom sheet when invoked. It builds an AddressSelectionLayout from
 * the shared screen model, coroutine scope and sheet state, and hands it to the showBottomSheet
 * callback.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

internal class AddressSelectionSheetAction(
    private val showBottomSheet: (BottomSheetLayout) -> Unit,
    private val screenState: OrderSummaryScreenModel,
    private val coroutineScope: CoroutineScope,
    private val bottomSheetState: ModalBottomSheetState,
) : Function0<Unit> {
    override fun invoke() {
        // The continue click goes to an AddressSelectedHandler built on the same screen model, so
        // the sheet and the handler share one state.
        val addressSelectionLayout = BottomSheetLayout.AddressSelectionLayout(
            screenState = screenState,
            coroutineScope = coroutineScope,
            modalBottomSheetState = bottomSheetState,
            onContinueClicked = AddressSelectedHandler(screenState),
        )
        showBottomSheet.invoke(addressSelectionLayout)
    }
}
