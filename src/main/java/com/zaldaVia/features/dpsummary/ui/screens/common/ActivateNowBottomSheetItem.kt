/*
 * One label and value row of a bottom sheet, plus its text color id.
 */
package com.zaldaVia.features.dpsummary.ui.screens.common

data class ActivateNowBottomSheetItem(
    val label: String,
    val value: String,
    val textColorId: Int
)
