/*
 * Adapts the view model's MPin error reset into a no-argument callback that a composable can
 * invoke directly.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

import com.zaldaVia.features.transfermoney.view.upi.viewmodel.SendRequestAndSavedCardsViewModel

class ClearMPinErrorAction(
    private val viewModel: SendRequestAndSavedCardsViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.clearMPinError()
    }
}
