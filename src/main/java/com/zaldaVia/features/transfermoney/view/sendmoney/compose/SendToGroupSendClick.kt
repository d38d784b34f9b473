/*
 * Handles the group send button. It sums every member's amount from the view model and shows a
 * popup if the total exceeds the group limit. Otherwise it builds a DebitInfoResponse from the
 * wallet balance and opens the order summary sheet. The keyboard is hidden only when the limit
 * check passes.
 */
package com.zaldaVia.features.transfermoney.view.sendmoney.compose

import android.content.Context
import androidx.compose.runtime.MutableState
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.utils.hideKeyboard
import com.zaldaVia.features.transfermoney.viewmodel.TransferMoneyViewModel
import com.zaldaVia.model.DebitInfoResponse
import com.zaldaVia.utils.DialogUtils

internal class SendToGroupSendClick(
    private val viewModel: TransferMoneyViewModel,
    private val maxGroupSendLimit: MutableState<Int>,
    private val context: Context,
    private val maxGroupSendLimitErrorMesage: MutableState<String>,
    private val walletBalance: MutableState<Double?>,
    private val debitInfoResponse: MutableState<DebitInfoResponse?>,
    private val showOrderSummaryBottomSheet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        var amountTotal: Int = 0
        // A missing amount counts as 0, and an empty map gives a total of 0.
        viewModel.groupMemberAndAmount.keys.forEach {
            amountTotal += viewModel.groupMemberAndAmount[it] ?: 0
        }
        if (amountTotal > maxGroupSendLimit.value) {
            DialogUtils.showBottomPopUp(
                context as DashboardActivity,
                maxGroupSendLimitErrorMesage.value
            )
            return
        } else {
            // With no known balance, nothing is set and the sheet stays closed. The balance is
            // truncated: a total of 500 with a balance of 320.7 gives a net payable of 180 and a
            // usable balance of 320, while a balance of 600 gives 0 and 500.
            walletBalance.value?.let { eWalletBalance ->
                debitInfoResponse.value = DebitInfoResponse(
                    totalTxnAmount = amountTotal.toDouble(),
                    walletBalance = eWalletBalance.toInt().toDouble(),
                    netPayableAmount = (if (amountTotal > eWalletBalance.toInt()) amountTotal - eWalletBalance.toInt() else 0.0).toDouble(),
                    walletBalanceUsable = (if (amountTotal > eWalletBalance.toInt()) eWalletBalance.toInt() else amountTotal.toDouble()).toDouble()

                )
                showOrderSummaryBottomSheet.value = true
            }
        }
        hideKeyboard(context)
    }
}
