/*
 * Click handler for a recent recharge entry that either asks the bill-payment view model to fetch
 * the bill or goes straight to the prepaid plans screen with the entry, depending on the entry's
 * isFetch flag.
 */
package com.zaldaVia.features.billpayments.ui.screens

import android.content.Context

import androidx.compose.runtime.MutableState

import com.zaldaVia.features.billpayments.model.FetchBillRequest
import com.zaldaVia.features.billpayments.model.Recharge
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentViewModel
import com.zaldaVia.features.store.model.AppNav

internal class RechargeLandingRechargeClick(
    private val rechargeType: String,
    private val item: Recharge,
    private val recentRechargeItem: MutableState<Recharge?>,
    private val billPaymentViewModel: BillPaymentViewModel,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        // Only MOBILE and DATACARD recharge types react, and for any other type the click does
        // nothing.
        if (rechargeType == "MOBILE" || rechargeType == "DATACARD") {
            if (item.isFetch == true) {
                // The tapped entry is recorded in shared state before the fetch is requested,
                // while an isFetch of false or null skips this and navigates with the entry
                // instead.
                recentRechargeItem.value = item
                val fetchBillRequest =
                    FetchBillRequest(item.operatorId, item.fieldInfo)
                billPaymentViewModel.fetchBillDetail(fetchBillRequest)
            } else AppNav.PrepaidPlansAndOperatorScreen.navigate(
                context,
                item.accountName ?: "",
                item.accountNumber ?: "",
                rechargeType,
                item
            )
        }
    }
}
