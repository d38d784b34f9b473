/*
 * Builds the prepaid recharge screen's lazy list from shared state. The header with the wallet
 * balance and the operator-and-circle selector are always added. While no plan is selected, the
 * list adds a search item, an optional category row, and the filtered plans, whose clicks go to
 * PlanClickHandler. Once selectedPlan holds a value, those items are replaced by one detail item
 * whose back action is ChangePlanAction. The same MutableState and SnapshotStateList objects go to
 * every child, so a change made by one child is seen by the others.
 */
package com.zaldaVia.features.billpayments.ui.screens

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.billpayments.model.DisplayDetails
import com.zaldaVia.features.billpayments.model.RechargePlans
import com.zaldaVia.features.billpayments.model.ServiceProvider
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentViewModel
import com.zaldaVia.utils.AppUtils

/**
 * The many constructor parameters are the screen's state holders, passed through unchanged to the
 * child item builders.
 */
internal class PrepaidPlansLazyListContent(
    private val selectedPlan: MutableState<RechargePlans?>,
    private val showPlanCategoryView: MutableState<Boolean>,
    private val filteredPlanList: SnapshotStateList<RechargePlans>,
    private val walletBalance: MutableState<Double?>,
    private val analyticsHelper: AnalyticsHelper,
    private val appUtils: AppUtils,
    private val context: Context,
    private val selectedOperator: State<ServiceProvider?>,
    private val selectedCircleLocation: State<String?>,
    private val name: String,
    private val number: String,
    private val rechargeType: String,
    private val displayDetails: MutableState<DisplayDetails?>,
    private val openSheet: (OperatorAndCircleBottomSheet) -> Unit,
    private val prepaidServiceProviderResponse: State<ArrayList<ServiceProvider>?>,
    private val billPaymentViewModel: BillPaymentViewModel,
    private val searchText: MutableState<String?>,
    private val planCategoryList: SnapshotStateList<String>,
    private val selectedPlanCategory: MutableState<String?>,
    private val thisColumn: ColumnScope,
) : Function1<LazyListScope, Unit> {
    /**
     * The order of the calls sets the order of items: header, selector, then either the browse
     * items or the detail item.
     */
    override operator fun invoke(lazyColumn: LazyListScope) {
        // Each child builder is constructed and then invoked with the current LazyItemScope as
        // this.
        lazyColumn.item {
            PrepaidPlansHeaderContent(
                walletBalance = walletBalance,
                analyticsHelper = analyticsHelper,
                appUtils = appUtils,
                context = context
            )(this)
        }

        // The selector receives selectedPlan as well as operator and circle state, so it can act
        // on the plan that is currently chosen.
        lazyColumn.item {
            SelectOperatorAndCircleItem(
                selectedOperator = selectedOperator,
                selectedCircleLocation = selectedCircleLocation,
                name = name,
                number = number,
                rechargeType = rechargeType,
                displayDetails = displayDetails,
                selectedPlan = selectedPlan,
                openSheet = openSheet,
                prepaidServiceProviderResponse = prepaidServiceProviderResponse,
                billPaymentViewModel = billPaymentViewModel,
            )(this)
        }

        // selectedPlan.value picks the mode. A null value means browsing plans, and any value
        // means showing one plan's details.
        if (selectedPlan.value == null) {
            lazyColumn.item {
                // SearchPlanItem receives the LazyListScope itself as well as its own item scope.
                SearchPlanItem(
                    lazyColumn = lazyColumn,
                    searchText = searchText,
                    showPlanCategoryView = showPlanCategoryView,
                    billPaymentViewModel = billPaymentViewModel,
                    planCategoryList = planCategoryList,
                    selectedPlanCategory = selectedPlanCategory,
                    filteredPlanList = filteredPlanList,
                )(this)
            }
            // The category row is added only while showPlanCategoryView is true. Otherwise the
            // list goes straight from search to plans.
            if (showPlanCategoryView.value) {
                lazyColumn.item {
                    PlanCategoryItem(
                        selectedPlanCategory = selectedPlanCategory,
                        planCategoryList = planCategoryList,
                        billPaymentViewModel = billPaymentViewModel,
                        filteredPlanList = filteredPlanList,
                    )(this)
                }
            }
            // planListView is handed the LazyListScope directly instead of being wrapped in item {
            // }, so it adds its own entries. Selecting a plan through PlanClickHandler writes to
            // selectedPlan, which is the value checked above.
            planListView(
                filteredPlanList = filteredPlanList,
                lazyListScope = lazyColumn,
                onPlanSelected = PlanClickHandler(
                    selectedPlan = selectedPlan,
                    billPaymentViewModel = billPaymentViewModel,
                )
            )
        } else {
            // In detail mode only this item follows the selector. The search field, the categories
            // and the plan list are not added.
            lazyColumn.item {
                PrepaidPlansDetailItem(
                    selectedPlan = selectedPlan,
                    thisColumn = thisColumn,
                    searchText = searchText,
                    billPaymentViewModel = billPaymentViewModel,
                    showPlanCategoryView = showPlanCategoryView,
                    rechargeType = rechargeType,
                    selectedCircleLocation = selectedCircleLocation,
                    number = number,
                    selectedOperator = selectedOperator,
                    filteredPlanList = filteredPlanList,
                    selectedPlanCategory = selectedPlanCategory,
                )(this)
            }
        }
    }
}
