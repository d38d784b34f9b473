/*
 * Renders the operator and circle selector for a prepaid recharge, feeding it the current
 * operator, circle, contact name and number, recharge type and the display image URL. Taps on the
 * operator or the circle go to PrepaidPlansOperatorPick or PrepaidPlansCircleLocationPick, each
 * built from the shared state holders, the sheet opener and the view model.
 */
package com.zaldaVia.features.billpayments.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import com.zaldaVia.features.billpayments.model.DisplayDetails
import com.zaldaVia.features.billpayments.model.RechargePlans
import com.zaldaVia.features.billpayments.model.ServiceProvider
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentViewModel
import com.zaldaVia.mobile.R

internal class SelectOperatorAndCircleItem(
    private val selectedOperator: State<ServiceProvider?>,
    private val selectedCircleLocation: State<String?>,
    private val name: String, private val number: String,
    private val rechargeType: String, private val displayDetails: MutableState<DisplayDetails?>,
    private val selectedPlan: MutableState<RechargePlans?>, private val openSheet: (OperatorAndCircleBottomSheet) -> Unit,
    private val prepaidServiceProviderResponse: State<ArrayList<ServiceProvider>?>,
    private val billPaymentViewModel: BillPaymentViewModel
) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The value reads of operator, circle and display details subscribe this item to them, and
        // both pickers are rebuilt on each recomposition; a null displayDetails passes a null
        // image URL.
        SelectOperatorAndCircleView(
            selectedOperator.value,
            selectedCircleLocation.value,
            name,
            number,
            stringResource(R.string.prepaid),
            rechargeType,
            displayDetails.value?.defaultImageUrl,
            openOperatorBottomSheet = PrepaidPlansOperatorPick(
                selectedPlan, openSheet, prepaidServiceProviderResponse, displayDetails,
                billPaymentViewModel
            ),
            openCircleBottomSheet = PrepaidPlansCircleLocationPick(selectedPlan,
                billPaymentViewModel,selectedOperator, openSheet, selectedCircleLocation,rechargeType, number)
        )
    }
}
