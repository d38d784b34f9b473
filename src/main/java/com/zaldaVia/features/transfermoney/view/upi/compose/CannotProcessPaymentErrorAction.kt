/*
 * Supplies a no-argument callback that asks the view model to show an error popup saying the
 * payment cannot be processed.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

import android.content.Context
import com.zaldaVia.features.transfermoney.view.upi.viewmodel.CreditOnUpiViewModel
import com.zaldaVia.mobile.R

internal class CannotProcessPaymentErrorAction(
    private val viewModel: CreditOnUpiViewModel,
    private val context: Context
) : () -> Unit {

    override fun invoke() {
        // The message is resolved through the held Context each time this runs.
        viewModel.showErrorPopup(context.getString(R.string.upi_credit_cannot_process_payment))
    }
}
