/*
 * Adapts the view model's add-card visibility state to a no-argument Boolean function, reading the
 * current value on every call.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

import com.zaldaVia.features.transfermoney.view.upi.viewmodel.CreditOnUpiViewModel

internal class AddCardScreenVisibleProvider(
    private val viewModel: CreditOnUpiViewModel
) : () -> Boolean {

    override fun invoke(): Boolean {
        return viewModel.isAddCardScreenVisible.value
    }
}
