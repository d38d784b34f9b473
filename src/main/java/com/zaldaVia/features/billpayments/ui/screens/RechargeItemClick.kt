/*
 * Handles a tap on one recent recharge entry and picks one of three routes by recharge type and
 * whether the entry supports bill fetch. DTH entries open the prepaid plans and operator screen
 * with the stored account name and number, using empty strings when these are null. Entries that
 * support bill fetch are saved into recentRechargeItem, and a bill fetch is then requested through
 * the view model. All other entries go straight to the fetch-bill screen with a ServiceProvider
 * built from the entry and passed as JSON.
 */
package com.zaldaVia.features.billpayments.ui.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import com.google.gson.Gson
import com.zaldaVia.common.ComposeUtils
import com.zaldaVia.features.billpayments.model.FetchBillRequest
import com.zaldaVia.features.billpayments.model.Recharge
import com.zaldaVia.features.billpayments.model.ServiceProvider
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentViewModel
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import kotlin.text.Charsets

class RechargeItemClick(
    private val rechargeType: String,
    private val item: Recharge,
    private val context: Context,
    private val recentRechargeItem: MutableState<Recharge?>,
    private val billPaymentViewModel: BillPaymentViewModel,
) : () -> Unit {
    override fun invoke() {
        // This is an exact, case-sensitive match, so any other value, such as "dth", takes the
        // bill path.
        if (rechargeType == "DTH") {
            AppNav.PrepaidPlansAndOperatorScreen.navigate(
                context,
                item.accountName ?: "",
                item.accountNumber ?: "",
                rechargeType,
                item
            )
        } else {
            // isFetch is nullable, so null counts as false. Such an entry goes to the direct
            // navigation below, which sets billFetch to false and uses 0.00 when the amount is
            // null.
            if (item.isFetch == true) {
                // The entry is stored before the request starts. The fetch request itself carries
                // only the operator id and field info.
                recentRechargeItem.value = item
                billPaymentViewModel.fetchBillDetail(
                    FetchBillRequest(
                        item.operatorId,
                        item.fieldInfo
                    )
                )
            } else {
                (context as DashboardActivity).navigateTo(
                    AppNav.RechargeFetchBillScreen,
                    ComposeUtils.encodedPair(
                        Charsets.UTF_8,
                        Gson().toJson(
                            ServiceProvider(
                                operatorId = item.operatorId,
                                operatorName = item.serviceProvider,
                                additionalFieldInfo = item.fieldInfo,
                                billFetch = false,
                            )
                        ),
                        "key_provider"
                    ),
                    "key_recharge_type" to rechargeType,
                    "amount" to (item.amount ?: 0.00).toString(),
                )
            }
        }
    }
}
