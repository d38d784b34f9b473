/*
 * Handles a picked QR string by passing it to the view model together with a completion callback
 * that vibrates the device.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

import android.content.Context
import com.zaldaVia.features.transfermoney.view.upi.viewmodel.CreditOnUpiViewModel
import com.zaldaVia.utils.DeviceUtils

internal class QrDataPickedAction(
    private val viewModel: CreditOnUpiViewModel,
    private val context: Context
) : (String) -> Unit {

    override fun invoke(qrData: String) {
        // Not run here; the vibration happens only when setQRData calls this lambda.
        val onDone = {
            DeviceUtils.vibrateDevice(context, 100)
        }

        viewModel.setQRData(qrData, onDone)
    }
}
