/*
 * Wraps the plan-change click in an object that can be passed wherever a no-argument callback is
 * expected, holding the screen state and view model it needs. Nothing runs at construction; each
 * call hands all ten captured values to changePlanClicked.
 */
package com.zaldaVia.features.billpayments.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.zaldaVia.features.billpayments.model.RechargePlans
import com.zaldaVia.features.billpayments.model.ServiceProvider
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentViewModel

internal class ChangePlanAction(
    private val searchText: MutableState<String?>,
    private val selectedPlan: MutableState<RechargePlans?>,
    private val billPaymentViewModel: BillPaymentViewModel,
    private val showPlanCategoryView: MutableState<Boolean>,
    private val rechargeType: String,
    private val selectedCircleLocation: State<String?>,
    private val number: String,
    private val selectedOperator: State<ServiceProvider?>,
    private val filteredPlanList: SnapshotStateList<RechargePlans>,
    private val selectedPlanCategory: MutableState<String?>
) : () -> Unit {
    /**
     * Forwards the captured values in the order of changePlanClicked's parameters, so adding a
     * field means matching that order here.
     */
    override operator fun invoke() {
        changePlanClicked(
            searchText, selectedPlan, billPaymentViewModel,
            showPlanCategoryView, rechargeType, selectedCircleLocation,
            number, selectedOperator, filteredPlanList, selectedPlanCategory
        )
    }
}
