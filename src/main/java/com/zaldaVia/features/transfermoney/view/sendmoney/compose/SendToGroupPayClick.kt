/*
 * Handles the Pay tap on the group send screen, choosing either the add-money flow or the MPIN
 * sheet from the held debit info.
 */
package com.zaldaVia.features.transfermoney.view.sendmoney.compose

import android.content.Context
import androidx.compose.runtime.MutableState
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.enums.LaunchType
import com.zaldaVia.features.billpayments.ui.screens.onAddMoneyClicked
import com.zaldaVia.model.DebitInfoResponse
import com.zaldaVia.utils.AppUtils

private class SendToGroupPayClick(
    private val debitInfo: DebitInfoResponse,
    private val analyticsHelper: AnalyticsHelper,
    private val appUtils: AppUtils,
    private val context: Context,
    private val showMPinSheet: MutableState<Boolean>
) :
    () -> Unit {
    override fun invoke() {
        // An outstanding amount means money must be added first; otherwise ask for the MPIN.
        if (debitInfo.netPayableAmount > 0.0) {
            // For example, a netPayableAmount of 150.0 opens add-money with 150.0 and the total
            // transaction amount, under the bill payment launch type.
            onAddMoneyClicked(
                analyticsHelper, appUtils, context,
                debitInfo.netPayableAmount, debitInfo.totalTxnAmount, LaunchType.BILL_PAYMENT
            )
        } else {
            // A netPayableAmount of zero or less lands here, and setting the state shows the MPIN
            // sheet.
            showMPinSheet.value = true
        }
    }
}
