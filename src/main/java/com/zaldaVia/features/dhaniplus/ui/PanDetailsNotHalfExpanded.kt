/*
 * Sheet-state predicate: false only for HalfExpanded, true for Hidden and Expanded.
 */
package com.zaldaVia.features.dhaniplus.ui

import androidx.compose.material.ModalBottomSheetValue

internal object PanDetailsNotHalfExpanded : (ModalBottomSheetValue) -> Boolean {
    override fun invoke(value: ModalBottomSheetValue) = value != ModalBottomSheetValue.HalfExpanded
}
