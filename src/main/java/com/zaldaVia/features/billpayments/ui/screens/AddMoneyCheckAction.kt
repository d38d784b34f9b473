/*
 * Click handler that picks between topping up the wallet and asking for the PIN: a positive
 * add-money amount on the debit info starts the add-money flow, and anything else opens the
 * two-factor sheet with its error state cleared.
 */
package com.zaldaVia.features.billpayments.ui.screens

import android.content.Context

import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.enums.LaunchType
import com.zaldaVia.features.billpayments.ui.screens.state.RechargeFetchBillState
import com.zaldaVia.features.profile.binding.orZero
import com.zaldaVia.model.DebitCardInfoResponse
import com.zaldaVia.utils.AppUtils

class AddMoneyCheckAction(
    private val debitInfo: DebitCardInfoResponse,
    private val screenState: RechargeFetchBillState,
    private val analyticsHelper: AnalyticsHelper,
    private val appUtils: AppUtils,
    private val context: Context,
    private val amount: Double
) : () -> Unit {

    override fun invoke() {
        if (debitInfo.addMoneyAmount.orZero() > 0.0) {
            // The pair carries the add-money amount first and the bill amount second; with 150.0
            // to add and a 400.0 bill it passes (150.0, 400.0).
            screenState.onAddMoneyClicked(analyticsHelper, appUtils, context, LaunchType.BILL_PAYMENT, Pair(debitInfo.addMoneyAmount.orZero(), amount))
        } else {
            // Clearing the old PIN message and limit flag first keeps the sheet from opening with
            // a stale error.
            screenState.invalidMPInErrorMessage.value = null
            screenState.isMPinLimitReached.value = false
            screenState.show2FABottomSheet.value = true
        }
    }
}
