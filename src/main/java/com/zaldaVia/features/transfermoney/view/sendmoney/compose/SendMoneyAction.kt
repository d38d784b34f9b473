/*
 * Send-button callback that branches on the debit info's net payable amount: a positive amount
 * starts the add-money flow, and any other amount opens the MPIN sheet.
 */
package com.zaldaVia.features.transfermoney.view.sendmoney.compose

import android.content.Context
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.enums.LaunchType
import com.zaldaVia.features.transfermoney.view.sendmoney.compose.state.SendMoneyLandingState
import com.zaldaVia.model.DebitInfoResponse
import com.zaldaVia.utils.AppUtils

internal class SendMoneyAction(
    private val debitInfo: DebitInfoResponse,
    private val screenState: SendMoneyLandingState,
    private val analyticsHelper: AnalyticsHelper,
    private val appUtils: AppUtils,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        // For example, 50.0 takes the add-money path, while 0.0 or a negative amount opens the
        // MPIN sheet.
        if (debitInfo.netPayableAmount > 0.0) {
            screenState.onAddMoneyClicked(
                analyticsHelper,
                appUtils,
                context,
                LaunchType.SEND_MONEY,
                debitInfo.netPayableAmount,
                debitInfo.totalTxnAmount
            )
        } else {
            // Clears any earlier MPIN error and the limit flag before showing the sheet, so the
            // sheet opens in a fresh state.
            screenState.invalidMPInErrorMessage.value = null
            screenState.isMPinLimitReached.value = false
            screenState.showMPINSheet.value = true
        }
    }
}
