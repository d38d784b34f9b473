/*
 * Handles a tap on a single plan: the plan becomes the selected one in shared state and the view
 * model's goBack flag is cleared.
 */
package com.zaldaVia.features.billpayments.ui.screens

import androidx.compose.runtime.MutableState
import com.zaldaVia.features.billpayments.model.RechargePlans
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentViewModel

internal class PlanClickHandler(
    private val selectedPlan: MutableState<RechargePlans?>,
    private val billPaymentViewModel: BillPaymentViewModel
) : (RechargePlans) -> Unit {
    override operator fun invoke(plan: RechargePlans) {
        selectedPlan.value = plan
        billPaymentViewModel.goBack.value = false
    }
}
