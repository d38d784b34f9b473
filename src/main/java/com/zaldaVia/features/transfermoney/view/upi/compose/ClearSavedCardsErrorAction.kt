/*
 * Wraps the view model's clearError call as a no-argument callback that UI code can pass around
 * and invoke.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

import com.zaldaVia.features.transfermoney.view.upi.viewmodel.SendRequestAndSavedCardsViewModel

class ClearSavedCardsErrorAction(
    private val viewModel: SendRequestAndSavedCardsViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.clearError()
    }
}
