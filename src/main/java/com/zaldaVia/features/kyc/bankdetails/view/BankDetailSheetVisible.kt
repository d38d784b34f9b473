/*
 * Reports, each time it is called, whether the modal bottom sheet is currently visible.
 */
package com.zaldaVia.features.kyc.bankdetails.view

import androidx.compose.material.ModalBottomSheetState

internal class BankDetailSheetVisible(
    private val modalBottomSheetState: ModalBottomSheetState,
) : () -> Boolean {
    override fun invoke(): Boolean =
        modalBottomSheetState.isVisible
}
