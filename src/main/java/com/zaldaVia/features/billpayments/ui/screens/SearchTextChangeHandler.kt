/*
 * Reacts to each edit of the plan search text by switching between category browsing and an amount
 * search over the view model's plans.
 */
package com.zaldaVia.features.billpayments.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.zaldaVia.features.billpayments.model.RechargePlans
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentViewModel

internal class SearchTextChangeHandler(
    private val searchText: MutableState<String?>,
    private val showPlanCategoryView: MutableState<Boolean>,
    private val billPaymentViewModel: BillPaymentViewModel,
    private val planCategoryList: SnapshotStateList<String>,
    private val selectedPlanCategory: MutableState<String?>,
    private val filteredPlanList: SnapshotStateList<RechargePlans>
) : (String) -> Unit {

    override operator fun invoke(value: String) {
        // When the view model has no plan list, only this text and the category view flag below
        // change.
        searchText.value = value
        if (value.isEmpty()) {
            showPlanCategoryView.value = true
            // Empty search: rebuild the category list and show the plans of the first category
            billPaymentViewModel.planList.value?.let { plans ->
                planCategoryList.clear()
                // toSet keeps first-seen order, so plan names Data, Talktime, Data give the
                // categories Data, Talktime.
                planCategoryList.addAll(plans.map { it.planName }.toSet().toList())
                // With no plans the selection becomes null and the filter below keeps nothing.
                selectedPlanCategory.value = plans.getOrNull(0)?.planName
                filteredPlanList.clear()
                filteredPlanList.addAll(plans.filter { it.planName == selectedPlanCategory.value })
            }
        } else {
            showPlanCategoryView.value = false
            // Search matches plans whose amount contains the typed text
            billPaymentViewModel.planList.value?.let { plans ->
                filteredPlanList.clear()
                // Category list and selection are left as they were; typing 19 keeps plans of
                // amount 199 and 1999 but drops 299.
                filteredPlanList.addAll(plans.filter { it.amount.toString().contains(value) })
            }
        }
    }
}
