package com.zaldaVia.features.kyc.bankdetails.view

import androidx.compose.material.ModalBottomSheetValue

// Lets the sheet skip the half-expanded state.
internal object BankDetailNotHalfExpanded : (ModalBottomSheetValue) -> Boolean {

    /**
     * Returning false for HalfExpanded vetoes that state change; every other state passes.
     */
    override fun invoke(it: ModalBottomSheetValue) = it != ModalBottomSheetValue.HalfExpanded
}
