package com.zaldaVia.features.store.ui.account

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

import com.zaldaVia.features.checkout.ui.BottomSheetScreen

// Selects the sheet to display before showing the bottom sheet.
suspend fun openBottomSheet(
    sheet: BottomSheetScreen,
    modalBottomSheetState: ModalBottomSheetState,
    currentBottomSheet: MutableState<BottomSheetScreen>
) {
    // Set the content first so the sheet animates in already showing this screen, not the previous
    // one.
    currentBottomSheet.value = sheet
    modalBottomSheetState.show()
}
