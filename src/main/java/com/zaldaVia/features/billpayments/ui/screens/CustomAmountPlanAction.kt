package com.zaldaVia.features.billpayments.ui.screens

import androidx.compose.runtime.MutableState
import com.zaldaVia.features.billpayments.model.RechargePlans
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentViewModel

/**
 * Selects a plan whose amount is taken from the typed search text (0.0 if it is not a number).
 */
internal class CustomAmountPlanAction(
    private val selectedPlan: MutableState<RechargePlans?>,
    private val searchText: MutableState<String?>,
    private val billPaymentViewModel: BillPaymentViewModel,
) : Function0<Unit> {
    /**
     * Blank or non-numeric text gives 0.0, e.g. "249" gives 249.0 and "abc" gives 0.0.
     */
    override operator fun invoke() {
        selectedPlan.value =
            RechargePlans(amount = searchText.value?.toDoubleOrNull() ?: 0.0)
        billPaymentViewModel.goBack.value = false
    }
}
