/*
 * Copies the transaction's pin from the screen state to the clipboard, and only when that copy
 * reports success it vibrates for 50 ms and shows a bottom pop-up confirming the copy.
 */
package com.zaldaVia.features.billpayments.ui.screens

import android.content.Context

import com.zaldaVia.features.billpayments.ui.screens.state.BillPaymentStatusScreenState
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.writeToClipboard

internal class CopyRechargeCodeAction(
    private val context: Context,
    private val screenState: BillPaymentStatusScreenState
) : Function0<Unit> {
    override fun invoke() {
        val gprcPin = screenState.transactionStatus.value?.gprcPin
        // A missing status or pin is passed to the clipboard as an empty string rather than null.
        if (writeToClipboard(context, gprcPin ?: "")) {
            DeviceUtils.vibrateDevice(context, 50)
            // This cast requires the context to be a DashboardActivity, or it throws.
            DialogUtils.showBottomPopUp(
                context as DashboardActivity, context.getString(
                    R.string.recharge_code_copied
                )
            )
        }
    }
}
