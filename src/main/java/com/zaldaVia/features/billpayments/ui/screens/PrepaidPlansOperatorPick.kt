/*
 * Opens the operator picker sheet on the prepaid plans screen. It does this only while no plan is
 * selected, so the operator can't be changed under a chosen plan. The sheet gets the prepaid
 * provider list, the default image URL from the display details, and a
 * PrepaidPlansOperatorSelected callback. That callback writes the pick back to the view model.
 */
package com.zaldaVia.features.billpayments.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.zaldaVia.features.billpayments.model.DisplayDetails
import com.zaldaVia.features.billpayments.model.RechargePlans
import com.zaldaVia.features.billpayments.model.ServiceProvider
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentViewModel

internal class PrepaidPlansOperatorPick(
    val selectedPlan: MutableState<RechargePlans?>,
    val openSheet: (OperatorAndCircleBottomSheet) -> Unit,
    val prepaidServiceProviderResponse: State<ArrayList<ServiceProvider>?>,
    val displayDetails: MutableState<DisplayDetails?>,
    val billPaymentViewModel: BillPaymentViewModel,
) : () -> Unit {
    override fun invoke() {
        if (selectedPlan.value == null)
            openSheet(
                OperatorAndCircleBottomSheet.OperatorBottomSheet(
                     prepaidServiceProviderResponse.value?: listOf(),
                    displayDetails.value?.defaultImageUrl,
                 PrepaidPlansOperatorSelected(billPaymentViewModel)
                )
            )
    }
}
