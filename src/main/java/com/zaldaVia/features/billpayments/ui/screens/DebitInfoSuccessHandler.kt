/*
 * Decides the next step once debit info has loaded. It compares the selected plan's amount with
 * the wallet balance and treats a null value as 0.0. A shortfall sends the user to add money, and
 * otherwise the MPIN sheet opens.
 */
package com.zaldaVia.features.billpayments.ui.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.enums.LaunchType
import com.zaldaVia.features.billpayments.model.RechargePlans
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentEvent
import com.zaldaVia.utils.AppUtils

internal class DebitInfoSuccessHandler(
    private val selectedPlan: MutableState<RechargePlans?>,
    private val walletBalance: MutableState<Double?>,
    private val event: BillPaymentEvent,
    private val analyticsHelper: AnalyticsHelper,
    private val appUtils: AppUtils,
    private val context: Context,
    private val invalidMPInErrorMessage: MutableState<String?>,
    private val isMPinLimitReached: MutableState<Boolean>,
    private val showMpinSheet: MutableState<Boolean>,
) : Function0<Unit> {
    override operator fun invoke() {
        // Not enough wallet balance: go to add money, otherwise ask for the MPIN
        if ((selectedPlan.value?.amount ?: 0.0) > (walletBalance.value ?: 0.0)) {
            // The unchecked cast requires the event to be DebitInfoSuccess, or it throws
            // ClassCastException. With a null plan and a null balance, 0.0 > 0.0 is false, so the
            // MPIN branch runs.
            onAddMoneyClicked(
                analyticsHelper = analyticsHelper,
                appUtils = appUtils,
                context = context,
                amount = (event as BillPaymentEvent.DebitInfoSuccess).response.addMoneyAmount,
                purchaseAmount = selectedPlan.value?.amount,
                launchType = LaunchType.BILL_PAYMENT
            )
        } else {
            // Clearing the error and limit flags before showing the sheet means a new sheet starts
            // without a previous attempt's state.
            invalidMPInErrorMessage.value = null
            isMPinLimitReached.value = false
            showMpinSheet.value = true
        }
    }
}
