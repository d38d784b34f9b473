/*
 * A predicate that is true for every sheet state except HalfExpanded, so the half-expanded state
 * can be rejected.
 */
package com.zaldaVia.features.dhaniplus.ui

import androidx.compose.material.ModalBottomSheetValue

internal object BankDetailsSheetNotHalfExpanded : (ModalBottomSheetValue) -> Boolean {
    override fun invoke(sheetValue: ModalBottomSheetValue): Boolean {
        return sheetValue != ModalBottomSheetValue.HalfExpanded
    }
}
