/*
 * Forwards a QR string and a completion callback to the view model unchanged, as a two-argument
 * function.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

import com.zaldaVia.features.transfermoney.view.upi.viewmodel.CreditOnUpiViewModel

internal class QrDataSetter(
    private val viewModel: CreditOnUpiViewModel
) : (String, () -> Unit) -> Unit {

    /**
     * Unlike QrDataPickedAction, the caller decides what happens on completion.
     */
    override fun invoke(qrData: String, onDone: () -> Unit) {
        viewModel.setQRData(qrData, onDone)
    }
}
