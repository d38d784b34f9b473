/*
 * Handles a choice of payment option on the add-money screen. It first records the selection in
 * the shared screen state, or clears it. Options that are not backend-driven then route by payment
 * type. UPI either launches an activity with the amount, when the amount fits the collect-flow
 * limit, or opens UPI ID entry. Card opens the virtual card screen, with repeated taps suppressed.
 * Net banking passes the whole bank list as URL-encoded JSON. The UPI ID and card branches cast
 * the context to DashboardActivity.
 */
package com.zaldaVia.features.addmoney.view

import android.content.Context
import androidx.compose.runtime.MutableState
import com.google.gson.Gson
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.walletpayment.model.WalletPaymentOptions
import com.zaldaVia.features.walletpayment.utils.WalletPaymentMode
import com.zaldaVia.utils.DeepLinkUtils
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class PaymentMethodSelectionAction(
    private val screenState: AddMoneyScreenState,
    private val paymentMode: String,
    private val context: Context,
    private val itemClicked: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val paymentFlow: String
) : (WalletPaymentOptions, Boolean) -> Unit {
    override fun invoke(paymentOption: WalletPaymentOptions, isSelected: Boolean) {
        if (isSelected) {
            // A missing display title is stored as an empty string, so the name state never
            // receives null.
            screenState.selectedPaymentMethodName.value = paymentOption.displayTitle ?: ""
            screenState.selectedPaymentMethodType.value = paymentMode
            screenState.selectedPaymentOption.value = paymentOption
        } else {
            screenState.onPaymentOptionUnselect()
        }
        // Backend options only change the selection; navigation happens only for the other
        // options, and unlisted payment types do nothing more.
        if (!paymentOption.backendPaymentOption) {
            when (paymentOption.paymentType) {
                WalletPaymentMode.MODE_UPI -> {
                    val maxAmountForUpiCollectFlow =
                        screenState.maxAmountForUpiCollectFlow.value
                    // A null limit or an empty value gives 0.0, so the check below fails and UPI
                    // ID entry opens. For example, a limit of "2000" with amount 500 launches the
                    // activity.
                    val maxAmount =
                        if (maxAmountForUpiCollectFlow?.value.isNullOrEmpty()) 0.0 else maxAmountForUpiCollectFlow?.value?.toDouble()
                    // The amount must be positive and no more than the limit, so an amount of 0
                    // always goes to UPI ID entry.
                    if (screenState.amount.value > 0 && screenState.amount.value <= maxAmount!!) {
                        screenState.onPaymentOptionUnselect()
                        val startForResultActivityIntent =
                            DeepLinkUtils.getStoreActivityIntent(
                                context,
                                62
                            )
                        // The launched activity receives the entered amount and a launch_from
                        // marker naming the add-money origin.
                        startForResultActivityIntent.putExtra(
                            "amount",
                            screenState.amount.value
                        )
                        startForResultActivityIntent.putExtra(
                            "launch_from",
                            "key_add_money"
                        )
                        context.startActivity(
                            startForResultActivityIntent
                        )
                    } else {
                        (context as DashboardActivity).navigateTo(
                            AppNav.EnterUpiIdWallet
                        )
                    }
                }

                WalletPaymentMode.MODE_CREDIT_DEBIT_CARD -> {
                    // Ignore repeated taps for 500 ms
                    if (!itemClicked.value) {
                        // The flag is set synchronously, before the coroutine starts, so taps
                        // during the delay are dropped. If the scope is cancelled during the
                        // delay, the flag stays true.
                        itemClicked.value = true
                        scope.launch {
                            delay(500)
                            itemClicked.value = false
                        }
                        // With no saved-card response or key, the literal "key_razor_pay_key" is
                        // passed instead.
                        val razorpayKey =
                            screenState.saveCardResponse.value?.razorpayKey
                                ?: "key_razor_pay_key"

                        // The card permission flag and error message are passed as null when no
                        // transaction limit response is held.
                        AppNav.AddVirtualCardScreenWallet.navigate(
                            context as DashboardActivity,
                            razorpayKey,
                            paymentFlow,
                            screenState.transactionLimitResponse.value?.ccAddMoneyAllowed,
                            screenState.transactionLimitResponse.value?.ccAddMoneyErrorMessage
                        )
                    }
                }

                // The full bank list is serialized with Gson and then URL-encoded, so the JSON
                // reaches the navigation call as one encoded string; an empty list encodes "[]".
                WalletPaymentMode.MODE_NET_BANKING -> {
                    AppNav.ViewAllBanks.navigate(
                        context,
                        URLEncoder.encode(
                            Gson().toJson(allBankListAddMoney),
                            StandardCharsets.UTF_8.name()
                        )
                    )
                }

                else -> {
                }
            }
        }
    }

}
