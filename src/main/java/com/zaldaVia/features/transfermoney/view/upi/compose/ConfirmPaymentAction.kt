/*
 * Decides what confirming a payment does. If the selected card is not a wallet, it starts a card
 * payment. Otherwise it requests money, opens a verification sheet before paying, or sends the
 * user to add money. The choice depends on the payment source and on the top-up amount the view
 * model derives from the wallet balance.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

import android.app.Activity
import android.content.Context
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.transfermoney.model.UpiData
import com.zaldaVia.features.transfermoney.view.transfertobank.compose.WalletBottomSheet
import com.zaldaVia.features.transfermoney.view.upi.compose.state.SendAndRequestMoneyUpiScreenState
import com.zaldaVia.features.transfermoney.view.upi.viewmodel.SendRequestAndSavedCardsViewModel
import com.zaldaVia.utils.DialogUtils
import kotlin.math.ceil
import kotlin.math.roundToInt

class ConfirmPaymentAction(
    private val viewModel: SendRequestAndSavedCardsViewModel,
    private val walletBalance: Double,
    private val upiData: UpiData,
    private val screenState: SendAndRequestMoneyUpiScreenState,
    private val openSheet: (WalletBottomSheet) -> Unit,
    private val context: Context,
    private val closeSheet: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // A null selected card does not equal false, so it falls into the wallet branch, as a
        // wallet card does.
        if (viewModel.cardListState.value.selectedCard?.isWallet() == false) {

            viewModel.initiateCardPayment()

        } else {

            // A top-up amount of zero or less means the balance covers the payment.
            val amount = viewModel.getAddMoneyAmount(walletBalance)

            // Request-money flows skip the balance check and pass false, whereas
            // RequestMoneyAction passes true.
            if (upiData.paymentSource == "UPI_REQUEST_MONEY") {

                viewModel.requestMoney(false)

            } else if (amount <= .0) {

                // The sheet hands back the entered value, starts the payment with a
                // progress-dialog hook, then closes the sheet.
                screenState.openTwoFASheet(openSheet) {
                    viewModel.initiatePayment(it) {
                        DialogUtils.showProgress(context as? Activity, "")
                    }
                    closeSheet()
                }
            } else {
                // The top-up is rounded up to a whole number, so 12.3 becomes 13.
                AppNav.AddMoney.navigate(
                    context, "SCAN_AND_PAY",
                    viewModel.qrDetailState.value.amountText,
                    ceil(amount).roundToInt().toString(),
                    false
                )

            }
        }
    }
}
