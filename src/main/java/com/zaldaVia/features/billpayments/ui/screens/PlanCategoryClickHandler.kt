/*
 * Handles a tap on a plan category by recording it as selected and narrowing the shown plans to
 * that category.
 */
package com.zaldaVia.features.billpayments.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.zaldaVia.features.billpayments.model.RechargePlans
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentViewModel

internal class PlanCategoryClickHandler(
    private val selectedPlanCategory: MutableState<String?>,
    private val billPaymentViewModel: BillPaymentViewModel,
    private val filteredPlanList: SnapshotStateList<RechargePlans>
) : (String) -> Unit {

    override operator fun invoke(category: String) {
        selectedPlanCategory.value = category
        // If the view model has no plan list yet, the selection still changes but the shown plans
        // stay as they were.
        billPaymentViewModel.planList.value?.let { plans ->
            filteredPlanList.clear()
            filteredPlanList.addAll(plans.filter { it.planName == selectedPlanCategory.value })
        }
    }
}
