/*
 * Provides a no-argument callback that shows the view model's error popup. The localized message
 * comes from string resources and is resolved through the context on each call.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

import android.content.Context
import com.zaldaVia.features.transfermoney.view.upi.viewmodel.SendRequestAndSavedCardsViewModel
import com.zaldaVia.mobile.R

class ShowPaymentErrorAction(
    private val viewModel: SendRequestAndSavedCardsViewModel,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        viewModel.showErrorPopup(
            context.getString(R.string.upi_credit_cannot_process_payment)
        )
    }
}
