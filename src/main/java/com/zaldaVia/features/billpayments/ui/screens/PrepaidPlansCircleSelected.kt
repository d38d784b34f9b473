/*
 * Stores the circle picked in the location sheet on the view model, then asks the view model for
 * recharge plans. The plan request is built from the recharge type, operator name, circle and
 * number.
 */
package com.zaldaVia.features.billpayments.ui.screens

import androidx.compose.runtime.State
import com.zaldaVia.features.billpayments.model.GetPlansRequest
import com.zaldaVia.features.billpayments.model.ServiceProvider
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentViewModel

internal class PrepaidPlansCircleSelected(
    val billPaymentViewModel: BillPaymentViewModel,
    val selectedCircleLocation: State<String?>,
    val selectedOperator: State<ServiceProvider?>,
    val rechargeType: String,
    val number: String,
) : (String) -> Unit {
    override fun invoke(location: String) {
        billPaymentViewModel.selectedCircleLocation.value = location
        // The check reads the selectedCircleLocation State passed in, not the value just written,
        // so plans are requested only when that State is non-null here.
        if (selectedCircleLocation.value != null)
            billPaymentViewModel.getRechargePlans(
                GetPlansRequest(
                    rechargeType,
                    selectedOperator.value?.operatorName,
                    selectedCircleLocation.value,
                    number
                )
            )
    }
}
