/*
 * Function object reporting whether the wrapped modal bottom sheet state is currently visible.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.material.ModalBottomSheetState

internal class BottomSheetVisibleCheck(private val bottomSheetState: ModalBottomSheetState)  : () -> Boolean {
    override fun invoke() = bottomSheetState.isVisible
}
