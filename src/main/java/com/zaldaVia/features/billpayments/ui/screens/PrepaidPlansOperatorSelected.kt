/*
 * Stores an operator picked in the operator sheet on the view model.
 */
package com.zaldaVia.features.billpayments.ui.screens

import com.zaldaVia.features.billpayments.model.ServiceProvider
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentViewModel

internal class PrepaidPlansOperatorSelected(
    private val billPaymentViewModel: BillPaymentViewModel,
) : (ServiceProvider) -> Unit {
    override fun invoke(it: ServiceProvider) {
        // The circle is cleared before the new operator is set, so a circle picked for the earlier
        // operator isn't kept with the new one.
        billPaymentViewModel.selectedCircleLocation.value = null
        billPaymentViewModel.selectedOperator.value = it
    }
}
