/*
 * Starts a recharge by asking the view model for debit info on the selected plan's amount.
 */
package com.zaldaVia.features.billpayments.ui.screens

import androidx.compose.runtime.MutableState
import com.zaldaVia.features.billpayments.model.RechargePlans
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentViewModel
import com.zaldaVia.model.DebitInfoRequest

internal class RechargeClickAction(
    private val enableButton: MutableState<Boolean>,
    private val selectedPlan: MutableState<RechargePlans?>,
    private val rechargeType: String?,
    private val billPaymentViewModel: BillPaymentViewModel,
) : Function0<Unit> {
    override operator fun invoke() {
        // The button is disabled before the request is sent, and it stays that way until other
        // code sets the flag again.
        enableButton.value = false

        // txnAmount is null when no plan is selected, and serviceType may also be null.
        val debitApiRequest =
            DebitInfoRequest(
                txnType = "REC",
                serviceType = rechargeType,
                txnAmount = selectedPlan.value?.amount
            )
        billPaymentViewModel.getDebitInfo(debitApiRequest)
    }
}
