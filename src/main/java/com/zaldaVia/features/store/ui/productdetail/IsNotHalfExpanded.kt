/*
 * Predicate that returns true for every sheet value except HalfExpanded, so Hidden and Expanded
 * both pass.
 */
package com.zaldaVia.features.store.ui.productdetail

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue

@ExperimentalMaterialApi
val isNotHalfExpanded: (ModalBottomSheetValue) -> Boolean =
    { it != ModalBottomSheetValue.HalfExpanded }
