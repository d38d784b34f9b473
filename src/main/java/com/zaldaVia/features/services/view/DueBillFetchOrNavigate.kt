/*
 * Handles a tap on a due bill by starting a bill fetch or opening a screen, based on the bill's
 * latest paid recharge. When that recharge is marked for fetching, it is stored in billStripItem
 * before fetchBillDetail is called, so the FetchBillSuccess handler can build its navigation
 * arguments from it. Otherwise it navigates: MOBILE, DATACARD and DTH modes go to the prepaid
 * plans screen, and other modes go to the fetch bill screen with a provider argument. Without a
 * latest paid bill it does nothing.
 */
package com.zaldaVia.features.services.view

import androidx.compose.runtime.MutableState
import com.google.gson.Gson
import com.zaldaVia.common.ComposeUtils
import com.zaldaVia.features.billpayments.model.FetchBillRequest
import com.zaldaVia.features.billpayments.model.Recharge
import com.zaldaVia.features.billpayments.model.ServiceProvider
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentViewModel
import com.zaldaVia.features.services.data.response.DueBill
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav

class DueBillFetchOrNavigate(
    private val item: DueBill,
    private val billStripItem: MutableState<Recharge?>,
    private val billPaymentViewModel: BillPaymentViewModel,
    private val context: DashboardActivity
) : () -> Unit {

    override fun invoke() {
        val latestPaidBill = item.latestPaidBill ?: return
        // Mode matching is exact and case-sensitive, so a null or lowercase mode falls through to
        // the later branches.
        if (latestPaidBill.mode == "MOBILE" || latestPaidBill.mode == "DATACARD" || latestPaidBill.mode == "DTH") {
            if (latestPaidBill.isFetch == true) {
                billStripItem.value = latestPaidBill
                billPaymentViewModel.fetchBillDetail(
                    FetchBillRequest(
                        operatorId = latestPaidBill.operatorId,
                        subscriptionDetails = latestPaidBill.fieldInfo,
                    )
                )
            } else {
                AppNav.PrepaidPlansAndOperatorScreen.navigate(
                    context = context,
                    name = latestPaidBill.accountName ?: "",
                    number = latestPaidBill.accountNumber ?: "",
                    rechargeType = latestPaidBill.mode.orEmpty(),
                    recharge = latestPaidBill
                )
            }
        } else if (latestPaidBill.isFetch == true) {
            // As above, billStripItem must be set before the fetch, or the success handler sees
            // the previous item or null.
            billStripItem.value = latestPaidBill
            billPaymentViewModel.fetchBillDetail(
                FetchBillRequest(
                    operatorId = latestPaidBill.operatorId,
                    subscriptionDetails = latestPaidBill.fieldInfo,
                )
            )
        } else {
            // The provider goes as UTF-8 encoded Gson JSON with billFetch false, and a null due
            // amount is sent as "0.0".
            context.navigateTo(
                AppNav.RechargeFetchBillScreen,
                ComposeUtils.encodedPair(
                    Charsets.UTF_8, Gson().toJson(
                        ServiceProvider(
                            operatorId = latestPaidBill.operatorId,
                            operatorName = latestPaidBill.serviceProvider,
                            additionalFieldInfo = latestPaidBill.fieldInfo,
                            billFetch = false,
                        )
                    ), "key_provider"
                ),
                "key_recharge_type" to latestPaidBill.mode,
                "amount" to (item.amount ?: 0.0).toString()
            )
        }
    }

}
