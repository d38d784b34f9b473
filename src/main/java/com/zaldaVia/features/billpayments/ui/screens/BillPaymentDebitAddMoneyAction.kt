/*
 * Decides the next step once debit info is known for a bill of the given amount. If the wallet
 * needs topping up, it launches add money in bill-payment mode; otherwise it resets MPIN error
 * state and opens the 2FA bottom sheet.
 */
package com.zaldaVia.features.billpayments.ui.screens

import android.content.Context
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.enums.LaunchType
import com.zaldaVia.features.billpayments.ui.screens.state.BillPaymentDetailState
import com.zaldaVia.features.profile.binding.orZero
import com.zaldaVia.model.DebitCardInfoResponse
import com.zaldaVia.utils.AppUtils

internal class BillPaymentDebitAddMoneyAction(
    private val debitInfo: DebitCardInfoResponse,
    private val screenState: BillPaymentDetailState,
    private val amount: Double,
    private val context: Context,
    private val appUtils: AppUtils,
    private val analyticsHelper: AnalyticsHelper,
) : () -> kotlin.Unit {
    override fun invoke() {
        // A null addMoneyAmount counts as zero through orZero, so null or 0.0 goes to the 2FA
        // branch while 150.0 opens add money.
        if (debitInfo.addMoneyAmount.orZero() > 0) {
            screenState.onAddMoneyClicked(
                analyticsHelper = analyticsHelper,
                appUtils = appUtils,
                context = context,
                launchType = LaunchType.BILL_PAYMENT,
                netPayableAmount = (debitInfo.addMoneyAmount),
                purchaseAmount = amount
            )
        } else {
            // Clears leftover PIN error and limit flags before the sheet is shown, so it opens
            // without stale messages.
            screenState.invalidMPInErrorMessage.value = null
            screenState.isMPinLimitReached.value = false
            screenState.show2FABottomSheet.value = true
        }
    }
}
