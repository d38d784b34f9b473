/*
 * Shows the currently selected plan as a single detail entry in the plans list. On back press it
 * runs ChangePlanAction, which receives the shared search, category, operator, circle, number and
 * filtered-list state. Any changes it makes to that state are what the list screen reads next.
 */
package com.zaldaVia.features.billpayments.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.zaldaVia.features.billpayments.model.RechargePlans
import com.zaldaVia.features.billpayments.model.ServiceProvider
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentViewModel

/**
 * All constructor fields are state holders shared with the surrounding list. None of them is
 * copied, so writes made by the back action reach the same objects the list observes.
 */
internal class PrepaidPlansDetailItem(
    private val selectedPlan: MutableState<RechargePlans?>,
    private val thisColumn: ColumnScope,
    private val searchText: MutableState<String?>,
    private val billPaymentViewModel: BillPaymentViewModel,
    private val showPlanCategoryView: MutableState<Boolean>,
    private val rechargeType: String,
    private val selectedCircleLocation: State<String?>,
    private val number: String,
    private val selectedOperator: State<ServiceProvider?>,
    private val filteredPlanList: SnapshotStateList<RechargePlans>,
    private val selectedPlanCategory: MutableState<String?>,
) {
    /**
     * The LazyItemScope is accepted so the list can call this inside item { }.
     */
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The plan comes from selectedPlan.value, read during composition. The scope passed is the
        // outer ColumnScope, not the lazy item scope.
        DetailView(
            plans = selectedPlan.value,
            scope = thisColumn,
            onBackPressed = ChangePlanAction(
                searchText = searchText,
                selectedPlan = selectedPlan,
                billPaymentViewModel = billPaymentViewModel,
                showPlanCategoryView = showPlanCategoryView,
                rechargeType = rechargeType,
                selectedCircleLocation = selectedCircleLocation,
                number = number,
                selectedOperator = selectedOperator,
                filteredPlanList = filteredPlanList,
                selectedPlanCategory = selectedPlanCategory,
            )
        )
    }
}
