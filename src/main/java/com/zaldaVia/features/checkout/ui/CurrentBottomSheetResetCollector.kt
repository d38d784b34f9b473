package com.zaldaVia.features.checkout.ui

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.flow.FlowCollector

/** Resets current bottom sheet to the default dialog when it is hidden */
class CurrentBottomSheetResetCollector(private val currentBottomSheet: MutableState<BottomSheetScreen>)
    : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Only a false value resets the sheet; true leaves the current screen untouched.
        if (!value) currentBottomSheet.value = BottomSheetScreen.DefaultDialog
    }
}
