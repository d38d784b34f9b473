/*
 * Opens the circle (location) picker sheet for the prepaid plans screen. The picker is opened only
 * when a few conditions hold. The sheet is given the chosen operator's location list and a
 * PrepaidPlansCircleSelected callback, which stores the picked circle and fetches plans. This
 * class therefore starts the operator, circle and plans sequence, and does nothing once a plan is
 * chosen.
 */
package com.zaldaVia.features.billpayments.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.zaldaVia.features.billpayments.model.RechargePlans
import com.zaldaVia.features.billpayments.model.ServiceProvider
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentViewModel

internal class PrepaidPlansCircleLocationPick(
    val selectedPlan: MutableState<RechargePlans?>,
    val billPaymentViewModel: BillPaymentViewModel,
    val selectedOperator: State<ServiceProvider?>,
    val openSheet: (OperatorAndCircleBottomSheet) -> Unit,
    val selectedCircleLocation: State<String?>,
    val rechargeType: String,
    val number: String,
) : () -> Unit {
    override fun invoke() {
        // The operator check reads the view model's selectedOperator, while the location list
        // below comes from the selectedOperator State passed in.
        if (selectedPlan.value == null && billPaymentViewModel.selectedOperator.value != null) {
            val location = selectedOperator.value?.location
            location?.let {
                // A null or empty location list opens no sheet, so the tap is silently ignored.
                if (location.isNotEmpty() == true)
                    openSheet(
                        OperatorAndCircleBottomSheet.CircleLocationBottomSheet(
                            location,
                            PrepaidPlansCircleSelected(
                                billPaymentViewModel, selectedCircleLocation, selectedOperator,
                                rechargeType, number
                            ),
                        )
                    )
            }
        }
    }
}
