/*
 * Exposes the view model's error clearing as a no-argument callback for function-typed parameters.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

import com.zaldaVia.features.transfermoney.view.upi.viewmodel.CreditOnUpiViewModel

internal class ClearErrorAction(
    private val viewModel: CreditOnUpiViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.clearError()
    }
}
