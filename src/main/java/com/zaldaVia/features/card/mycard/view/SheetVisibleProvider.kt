/*
 * Reads the sheet's visibility afresh on every call rather than caching it.
 */
package com.zaldaVia.features.card.mycard.view

import androidx.compose.material.ModalBottomSheetState

internal class SheetVisibleProvider(private val state: ModalBottomSheetState) : () -> Boolean {
    override fun invoke(): Boolean = state.isVisible
}
