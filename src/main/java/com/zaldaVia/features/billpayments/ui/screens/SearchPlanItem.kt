/*
 * Renders the plan search field inside a lazy list and connects its text changes to a
 * SearchTextChangeHandler that shares this item's search text, category view flag, category list,
 * selection and filtered plan list.
 */
package com.zaldaVia.features.billpayments.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.zaldaVia.features.billpayments.model.RechargePlans
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentViewModel

internal class SearchPlanItem(
    private val lazyColumn: LazyListScope,
    private val searchText: MutableState<String?>,
    private val showPlanCategoryView: MutableState<Boolean>,
    private val billPaymentViewModel: BillPaymentViewModel,
    private val planCategoryList: SnapshotStateList<String>,
    private val selectedPlanCategory: MutableState<String?>,
    private val filteredPlanList: SnapshotStateList<RechargePlans>
) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The current text is read during composition, so every change the handler writes to
        // searchText recomposes the field with the new value.
        SearchPlanView(lazyColumn, searchText.value, SearchTextChangeHandler(searchText,
            showPlanCategoryView, billPaymentViewModel, planCategoryList, selectedPlanCategory, filteredPlanList))
    }
}
