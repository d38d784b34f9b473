/*
 * Opens a payment summary sheet that splits the transfer total between the wallet balance and the
 * money still to be added. From the wallet balance and the fee response it builds a
 * DebitInfoResponse and passes it to openSheet along with a continue handler. Continuing either
 * starts the add-money flow for the shortfall, or clears MPIN error state and shows the MPIN
 * sheet.
 */
package com.zaldaVia.features.transfermoney.view.transfertobank.compose

import android.content.Context

import androidx.compose.runtime.MutableState

import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.enums.LaunchType
import com.zaldaVia.features.billpayments.ui.screens.onAddMoneyClicked
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.model.DebitInfoResponse
import com.zaldaVia.model.ProcessingFeesResponse
import com.zaldaVia.utils.AppUtils

private class SummarySheetAction(
    private val walletBalance: MutableState<Int?>,
    private val processingFeesResponse: MutableState<ProcessingFeesResponse?>,
    private val openSheet: (WalletBottomSheet) -> Unit,
    private val context: Context,
    private val analyticsHelper: AnalyticsHelper,
    private val appUtils: AppUtils,
    private val isMPinLimitReached: MutableState<Boolean?>,
    private val invalidMPInErrorMessage: MutableState<String?>,
    private val showMpinSheet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Nothing happens until both the wallet balance and the fee response are non-null.
        walletBalance.value?.let { wbalance ->
            processingFeesResponse.value?.let { feesResponse ->
                val wallet = wbalance
                // The shortfall is the part the wallet can't cover. For example, a total of 150.0
                // with a wallet of 100 gives 50.0, and a total of 80.0 gives 0.0.
                val amountToBeAdded = if (feesResponse.totalDeductionAmount > wallet) {
                    feesResponse.totalDeductionAmount - wallet
                } else 0.0
                // The wallet covers at most the total: 100.0 in the first example above and 80.0
                // in the second.
                val walletUsed = if (feesResponse.totalDeductionAmount > wallet) {
                    wallet.toDouble()
                } else feesResponse.totalDeductionAmount
                // walletBalanceUsable holds the wallet portion actually used, while walletBalance
                // holds the full balance.
                val response = DebitInfoResponse(
                    totalTxnAmount = feesResponse.totalDeductionAmount,
                    walletBalance = wallet.toDouble(),
                    walletBalanceUsable = walletUsed,
                    netPayableAmount = amountToBeAdded
                )
                // On continue, the activity's dismissBottomSheet flag is set before either branch
                // runs, so the summary sheet closes first.
                openSheet(
                    WalletBottomSheet.SummaryBottomSheet(
                        debitInfoResponse = response,
                        onContinueClicked = {
                            (context as DashboardActivity).dismissBottomSheet.value = true

                            if (feesResponse.totalDeductionAmount > wallet) {
                                // Uses the same comparison as the shortfall, so this branch runs
                                // exactly when amountToBeAdded is above zero.
                                onAddMoneyClicked(
                                    analyticsHelper = analyticsHelper,
                                    appUtils = appUtils,
                                    context = context,
                                    amount = amountToBeAdded,
                                    purchaseAmount = feesResponse.totalDeductionAmount,
                                    launchType = LaunchType.BILL_PAYMENT
                                )
                            } else {
                                // Clears the limit flag and error message left by any earlier
                                // attempt, so the new MPIN sheet starts without them.
                                isMPinLimitReached.value = false
                                invalidMPInErrorMessage.value = null

                                showMpinSheet.value = true
                            }
                        }
                    )
                )
            }
        }
    }
}
