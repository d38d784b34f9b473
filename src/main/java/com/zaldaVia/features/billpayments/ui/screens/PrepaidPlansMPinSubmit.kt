/*
 * Handles the entered MPIN on the prepaid plans screen. It closes the PIN sheet and clears any
 * earlier MPIN error and limit state. It then picks which static field list goes with the payment,
 * depending on recharge type and whether a plan was chosen. Finally it builds a prepaid bill-pay
 * request from the operator, circle, number and plan, and hands it to the view model's billPay.
 */
package com.zaldaVia.features.billpayments.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.zaldaVia.features.billpayments.model.FieldInfo
import com.zaldaVia.features.billpayments.model.Recharge
import com.zaldaVia.features.billpayments.model.RechargePlans
import com.zaldaVia.features.billpayments.model.ServiceProvider
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentViewModel

internal class PrepaidPlansMPinSubmit(
    val closeSheet: () -> Unit,
    val invalidMPInErrorMessage: MutableState<String?>,
    val isMPinLimitReached: MutableState<Boolean>,
    val rechargeType: String,
    val selectedOperator: State<ServiceProvider?>,
    val recharge: Recharge?,
    val billPaymentViewModel: BillPaymentViewModel,
    val selectedPlan: MutableState<RechargePlans?>,
    val selectedCircleLocation: State<String?>,
    val number: String,
) : (String) -> Unit {
    override fun invoke(mPin: String) {
        closeSheet()
        // Error state is reset before the new request is sent, so results from the earlier attempt
        // are not shown against this one.
        invalidMPInErrorMessage.value = null
        isMPinLimitReached.value = false
        var staticFields = listOf<FieldInfo>()
        if (rechargeType == "DTH") {
            // Operators without additional fields fall back to the recharge's own fields
            if (selectedOperator.value?.additionalFieldInfo.isNullOrEmpty())
                // When the DTH operator does have additional fields, staticFields stays the empty
                // list.
                staticFields = recharge?.fieldInfo ?: listOf()

        } else {
            staticFields = billPaymentViewModel.serviceProvidersResponse.value?.staticFieldInfo ?: listOf()
            // With no plan chosen, the recharge's own fields replace the provider's static fields;
            // for example a non-DTH recharge without a plan sends recharge.fieldInfo.
            if (selectedPlan.value == null)
                staticFields = (recharge?.fieldInfo ?: listOf())
        }
        // Despite its name, this holds the selected plan; with no plan both rechargeAmount and
        // rechargePlan below are null.
        val operator = selectedPlan.value
        val circle = selectedCircleLocation.value
        val request = getBillPayRequest(
            serviceProvider = selectedOperator.value,
            staticFieldInfo = staticFields,
            rechargeNumber = number,
            rechargeLocation = circle,
            rechargeAmount = operator?.amount,
            txnMpin = mPin,
            rechargeType = rechargeType,
            isPrepaid = true,
            rechargePlan = operator
        )
        billPaymentViewModel.billPay(request)
    }
}
