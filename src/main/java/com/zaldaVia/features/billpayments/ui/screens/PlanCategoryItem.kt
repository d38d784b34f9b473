/*
 * Renders the row of plan categories inside a lazy list, showing the current selection and routing
 * taps to a PlanCategoryClickHandler that shares this item's selection, category list and filtered
 * plan list.
 */
package com.zaldaVia.features.billpayments.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.zaldaVia.features.billpayments.model.RechargePlans
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentViewModel

internal class PlanCategoryItem(
    private val selectedPlanCategory: MutableState<String?>,
    private val planCategoryList: SnapshotStateList<String>,
    private val billPaymentViewModel: BillPaymentViewModel,
    private val filteredPlanList: SnapshotStateList<RechargePlans>
) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Reading selectedPlanCategory.value here makes the item recompose when a tap changes the
        // selection.
        PlanCategoryView(
            selectedPlanCategory.value,
            planCategoryList,
            PlanCategoryClickHandler(selectedPlanCategory, billPaymentViewModel, filteredPlanList)
        )
    }
}
