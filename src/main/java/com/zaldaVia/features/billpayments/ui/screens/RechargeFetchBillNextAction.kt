package com.zaldaVia.features.billpayments.ui.screens

import android.content.Context

import com.zaldaVia.features.billpayments.model.FieldInfo
import com.zaldaVia.features.billpayments.model.ServiceProvider
import com.zaldaVia.features.billpayments.ui.screens.state.RechargeFetchBillState
import com.zaldaVia.features.billpayments.viewmodel.FetchBillViewModel
import com.zaldaVia.features.store.model.AppNav

import kotlin.collections.getOrNull

/**
 * Next action of the recharge fetch bill screen.
 *
 * For DTH it copies the entered value into the provider's first additional field
 * and opens the prepaid plans and operator screen; otherwise it either requests
 * the debit info (providers without bill fetch) or fetches the bill.
 */
internal class RechargeFetchBillNextAction(

    private val rechargeType: String,
    private val fetchBillViewModel: FetchBillViewModel,
    private val serviceProvider: ServiceProvider?,
    private val context: Context,
    private val screenState: RechargeFetchBillState
) : () -> Unit {

    override fun invoke() {
        if (rechargeType == "DTH") {
            // With no field info, the operator value falls back to an empty string.
            val fieldInfo: FieldInfo? = fetchBillViewModel.fieldInfoList.getOrNull(0)
            val operatorValue = fieldInfo?.value ?: ""
            // This write happens only when a provider with at least one additional field is
            // present.
            serviceProvider?.additionalFieldInfo?.getOrNull(0)?.value = operatorValue
            AppNav.PrepaidPlansAndOperatorScreen.navigate(
                context,
                serviceProvider?.operatorName ?: "",
                operatorValue,
                "DTH",
                serviceProvider = serviceProvider
            )
        } else {
            // Only an explicit false takes the debit-info path; a null provider or a null flag
            // falls through to fetchBill.
            if (screenState.serviceProvider.value?.billFetch == false) {
                // The button is disabled before the debit-info request starts.
                screenState.isButtonEnable.value = false
                screenState.callDebitInfo()
            } else {
                screenState.fetchBill()
            }
        }
    }
}
