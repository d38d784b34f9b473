/*
 * Handles the back or change-plan action on the prepaid plans screen. It reads the view model's
 * goBack flag to choose between leaving the screen and resetting the plan selection. All the
 * screen state it needs is captured at construction and handed to changePlanClicked unchanged.
 */
package com.zaldaVia.features.billpayments.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.zaldaVia.features.billpayments.model.RechargePlans
import com.zaldaVia.features.billpayments.model.ServiceProvider
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentViewModel

internal class PrepaidPlansBackOrChangePlan(
    val billPaymentViewModel: BillPaymentViewModel,
    val onBackPressed: () -> Unit,
    val searchText: MutableState<String?>,
    val selectedPlan: MutableState<RechargePlans?>,
    val showPlanCategoryView: MutableState<Boolean>,
    val rechargeType: String,
    val selectedCircleLocation: State<String?>,
    val number: String,
    val selectedOperator: State<ServiceProvider?>,
    val filteredPlanList: SnapshotStateList<RechargePlans>,
    val selectedPlanCategory: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        // Only an explicit true leaves the screen; false or a null flag falls through to
        // changePlanClicked.
        if (billPaymentViewModel.goBack.value == true)
            onBackPressed()
        else changePlanClicked(
            searchText, selectedPlan, billPaymentViewModel, showPlanCategoryView, rechargeType,
            selectedCircleLocation, number, selectedOperator, filteredPlanList, selectedPlanCategory
        )
    }
}
